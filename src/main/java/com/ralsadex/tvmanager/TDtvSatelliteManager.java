/*
 * Wraps a DVB-S scanner taken from the TV channel manager and passes each call straight to it,
 * returning the scanner's results unchanged. One shared instance is built lazily by getInstance,
 * using the context of the first caller. The setters for antenna, band frequency, satellite info
 * and search selection change the scanner's state, and that state is in place when an auto or
 * manual scan is started. isScanning polls the scanner's status, and stopScan halts the scan.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;

import java.util.List;

import tvos.tv.TManager;
import tvos.tv.channel.TDVBSScanner;
import tvos.tv.channel.TEnScanStatus;
import tvos.tv.channel.TEnTunerType;

public class TDtvSatelliteManager {
    public static final String TAG = "TDtvSatelliteManager";

    public static TDtvSatelliteManager sInstance;
    public Context mContext;
    public TDVBSScanner mTSatelliteScanner;

    /**
     * Values for the scanMode argument of startAutoScan.
     */
    public static int SCAN_MODE_ALL = 0;//Blind Scan
    public static int SCAN_MODE_NETWORK = 1;//Network scan


    /**
     * Values for the scanChannel argument of startAutoScan.
     */
    public static int SCAN_CHANNEL_ALL = 0;//Scan all program
    public static int SCAN_CHANNEL_FREE = 1;//Scan FTA program

    public TDtvSatelliteManager(Context context) {
        mContext = context;
        // The cast assumes that createScanner returns a TDVBSScanner for TUNER_DVBS; any other
        // type throws ClassCastException here, and no instance is stored.
        mTSatelliteScanner = (TDVBSScanner)TManager.getInstance(context).getChannelManager().createScanner(TEnTunerType.TUNER_DVBS);
    }

    /**
     * Only the first caller's context is used; a context passed on a later call is ignored. The
     * second null check inside the lock stops two threads that both passed the first check from
     * creating two scanners.
     */
    public static TDtvSatelliteManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TDtvSatelliteManager.class) {
                if (sInstance == null) {
                    sInstance = new TDtvSatelliteManager(context);
                }
            }
        }
        return sInstance;
    }

    public SatAntennaInfo getAntennaInfo(){
        return mTSatelliteScanner.getAntennaInfo();
    }

    public List<SatBandInfo> getBandFreqList(int nIndex){
        return mTSatelliteScanner.getBandFreqList(nIndex);
    }

    public List<SatOperatorInfo> getOperatorList(){
        return mTSatelliteScanner.getOperatorList();
    }

    public SatInfo getSateInfo(int nIndex){
        return mTSatelliteScanner.getSateInfo(nIndex);
    }

    public List<SatInfo> getSateListByOperator(int nOperatorId){
        return mTSatelliteScanner.getSateListByOperator(nOperatorId);
    }

    public List<SatIdInfo> getSearchedList(){
        return mTSatelliteScanner.getSearchedList();
    }

    public int getSelectedChanenelSatId(){
        return mTSatelliteScanner.getSelectedChanenelSatId();
    }

    public int setAntennaInfo(SatAntennaInfo satAntennaInfo){
        return mTSatelliteScanner.setAntennaInfo(satAntennaInfo);
    }

    public int setBandFreq(int nSatId, int nBandId, int nFrequency){
        return mTSatelliteScanner.setBandFreq(nSatId,nBandId,nFrequency);
    }

    public int setSateInfo(int nSatId, SatInfo satinfo){
        return mTSatelliteScanner.setSateInfo(nSatId,satinfo);
    }

    /**
     * Passes the satellite id and the flag unchanged to the scanner's addSearchSatellite and
     * returns its result.
     */
    public int setSearchSeclect(int nSatId, boolean isSelect){
        return mTSatelliteScanner.addSearchSatellite(nSatId,isSelect);
    }

    public int setSelectedChanenelSatId(int nSatId){
        return mTSatelliteScanner.setSelectedChanenelSatId(nSatId);
    }

    public int lock(int index){
        return mTSatelliteScanner.lock(index);
    }


    //scanChannel SCAN_CHANNEL_ALL or SCAN_CHANNEL_FREE
    //scanMode    SCAN_MODE_ALL or SCAN_MODE_NETWORK
    public int startAutoScan(int scanChannel, int scanMode, int networkId) {

        // Parameters are pushed to the scanner before the scan is started. The method returns a
        // constant 0, which does not show whether the scan actually began.
        mTSatelliteScanner.setAutoScanParameter(scanChannel, scanMode, networkId);
        mTSatelliteScanner.startDtvAutoScan();
        return 0;
    }

    public int startManualScan(int freq, int symbolRate, int zigZag, int channelId) {
        // This overload fixes programNumber at 0 and otherwise behaves like the five-argument form
        // below.
        int programNumber = 0;
        mTSatelliteScanner.setManulScanParameter(freq, symbolRate, zigZag, channelId, programNumber);
        // null is passed as the argument to startDtvManualScan, and 0 is returned whatever the
        // scan does.
        mTSatelliteScanner.startDtvManualScan(null);
        return 0;
    }

    public int startManualScan(int freq, int symbolRate, int zigZag, int channelId, int programNumber) {
        mTSatelliteScanner.setManulScanParameter(freq, symbolRate, zigZag, channelId, programNumber);
        mTSatelliteScanner.startDtvManualScan(null);
        return 0;
    }

    public boolean isScanning(){
        // True only when the status equals STATUS_SCANNING; any other status gives false.
        return (mTSatelliteScanner.getStatus()==TEnScanStatus.STATUS_SCANNING);
    }

    public int stopScan() {
        mTSatelliteScanner.stop();
        return 0;
    }

}
