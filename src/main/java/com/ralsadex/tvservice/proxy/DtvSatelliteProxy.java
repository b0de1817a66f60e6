/*
 * Adapts the platform satellite API to the tvmanager value objects. Each getter calls the shared
 * DtvSatelliteApi handle, copies the returned model fields into new vo objects and turns raw
 * integer codes into enum constants by index. Each setter does the reverse with ordinal() before
 * passing the model down. The scan, lock and selection calls forward their arguments and return
 * the API's int result unchanged. The API handle is a static field that the constructor fills in,
 * so it is set once getInstance() has built the proxy.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;
import com.ralsadex.tvmanager.vo.EnTCL22KHzSwitch;
import com.ralsadex.tvmanager.vo.EnTCLDiseqcInput;
import com.ralsadex.tvmanager.vo.EnTCLLnbFreq;
import com.ralsadex.tvmanager.vo.EnTCLPolarization;
import com.ralsadex.tvmanager.vo.EnTCLSatelliteAntennaType;
import com.ralsadex.tvmanager.vo.EnTCLSatellitePosition;
import com.ralsadex.tvmanager.vo.EnTCLToneBurst;
import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class DtvSatelliteProxy {
    public static final String TAG = "DtvSatelliteProxy";
    /**
     * The constructor assigns this, not class loading, and every new instance reassigns it, so all
     * instances share whichever handle was fetched last.
     */
    public static DtvSatelliteApi dtvSatelliteApi;
    public static DtvSatelliteProxy sInstance = null;

    public DtvSatelliteProxy() {
        dtvSatelliteApi = DtvSatelliteApi.getInstance();
    }

    /**
     * Creates the instance lazily, checking for null both outside and inside a class-level lock.
     * Concurrent first calls through this method therefore build at most one proxy, although the
     * public constructor can still create others.
     */
    public static DtvSatelliteProxy getInstance() {
        if (sInstance == null) {
            synchronized (DtvSatelliteProxy.class) {
                if (sInstance == null) {
                    sInstance = new DtvSatelliteProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null, after logging, when the API gives no antenna info. Otherwise the raw antenna
     * type is used as an index into EnTCLSatelliteAntennaType.values(), so raw 1 becomes the
     * second declared constant, and a code outside the enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public SatAntennaInfo getSatelliteAntennaInfo() {
        SatAntennaInfo satAntennaInfoTV = null;
        SatelliteAntennaInfo satAntennaInfo = dtvSatelliteApi.getSatelliteAntennaInfo();
        if (satAntennaInfo != null) {
            satAntennaInfoTV = new SatAntennaInfo();
            satAntennaInfoTV.setAntennaType(EnTCLSatelliteAntennaType.values()[satAntennaInfo.getAntennaType()]);
            satAntennaInfoTV.setBandCount(satAntennaInfo.getBandCount());
            satAntennaInfoTV.setCurBandIndex(satAntennaInfo.getCurBandIndex());
            satAntennaInfoTV.setCurBandFreqIndex(satAntennaInfo.getCurBandFreqIndex());
        } else {
            TUtils.logd(TAG, "getSatelliteAntennaInfo fail!");
        }
        return satAntennaInfoTV;
    }

    /**
     * Returns null rather than an empty list when the API returns null or no entries, so callers
     * must null-check. Otherwise each entry's index and band frequency are copied into a new list
     * in the same order.
     */
    public List<SatBandInfo> getSatelliteBandFreqList(int bandIndex) {
        List<SatBandInfo> satBandInfoList = null;
        List<SatelliteBandInfo> satelliteBandInfoList = dtvSatelliteApi.getSatelliteBandFreqList(bandIndex);
        if (satelliteBandInfoList != null && satelliteBandInfoList.size() > 0) {
            satBandInfoList = new ArrayList<SatBandInfo>();
            for (int i = 0; i < satelliteBandInfoList.size(); i++) {
                SatBandInfo satBandInfoTV = new SatBandInfo();
                satBandInfoTV.setIndex(satelliteBandInfoList.get(i).getIndex());
                satBandInfoTV.setBandFreq(satelliteBandInfoList.get(i).getBandFreq());
                satBandInfoList.add(satBandInfoTV);
            }
        }
        return satBandInfoList;
    }

    public SatInfo getSatelliteInfo(int satelliteId) {
        SatInfo satInfoTV = null;
        SatelliteInfo satInfo = dtvSatelliteApi.getSatelliteInfo_native(satelliteId);
        if (satInfo != null) {
            satInfoTV = new SatInfo();

            satInfoTV.setSatelliteId(satInfo.getSatelliteId());
            satInfoTV.setSatelliteName(satInfo.getSatelliteName());
            satInfoTV.setSelected(satInfo.getSelectFlg());
            satInfoTV.setLnbPower(satInfo.getLnbPower());
            // Each raw code below is an index into the matching enum's declared order, the same
            // mapping that setSatelliteInfo reverses with ordinal(). Reordering any of these enums
            // changes the meaning in both directions, and an out-of-range code throws
            // ArrayIndexOutOfBoundsException.
            satInfoTV.setPosition(EnTCLSatellitePosition.values()[satInfo.getPosition()]);
            satInfoTV.setLnbFreqType(EnTCLLnbFreq.values()[satInfo.getlnbFreq()]);
            satInfoTV.setDiseqcInput(EnTCLDiseqcInput.values()[satInfo.getDiseqcInput()]);
            satInfoTV.setTone22KHzSwitch(EnTCL22KHzSwitch.values()[satInfo.getTone22KHz()]);
            satInfoTV.setToneBurst(EnTCLToneBurst.values()[satInfo.getToneBurst()]);
            satInfoTV.setScanFreq(satInfo.getScanFreq());
            satInfoTV.setSymbolRate(satInfo.getSymbolRate());
            satInfoTV.setPolarization(EnTCLPolarization.values()[satInfo.getPolariazation()]);
        }
        // Logs on every call, so a null result is recorded here too, unlike
        // getSatelliteAntennaInfo, which logs only on failure.
        TUtils.logd(TAG, "getSatelliteInfo(" + satelliteId + ")=" + satInfoTV);
        return satInfoTV;
    }

    /**
     * Applies the same field mapping as getSatelliteInfo to each element. A null or empty API list
     * gives null, and one out-of-range enum code in any element throws and discards the whole
     * result.
     */
    public List<SatInfo> getSatelliteListByOperator(int operatorId) {
        List<SatInfo> satInfoListTV = null;
        List<SatelliteInfo> satInfoList = dtvSatelliteApi.getSatelliteListByOperator(operatorId);
        if (satInfoList != null && satInfoList.size() > 0) {
            satInfoListTV = new ArrayList<SatInfo>();
            for (int i = 0; i < satInfoList.size(); i++) {
                SatInfo satInfoTV = new SatInfo();
                SatelliteInfo satInfo = satInfoList.get(i);
                satInfoTV.setSatelliteId(satInfo.getSatelliteId());
                satInfoTV.setSatelliteName(satInfo.getSatelliteName());
                satInfoTV.setSelected(satInfo.getSelectFlg());
                satInfoTV.setLnbPower(satInfo.getLnbPower());
                satInfoTV.setPosition(EnTCLSatellitePosition.values()[satInfo.getPosition()]);
                satInfoTV.setLnbFreqType(EnTCLLnbFreq.values()[satInfo.getlnbFreq()]);
                satInfoTV.setDiseqcInput(EnTCLDiseqcInput.values()[satInfo.getDiseqcInput()]);
                satInfoTV.setTone22KHzSwitch(EnTCL22KHzSwitch.values()[satInfo.getTone22KHz()]);
                satInfoTV.setToneBurst(EnTCLToneBurst.values()[satInfo.getToneBurst()]);
                satInfoTV.setScanFreq(satInfo.getScanFreq());
                satInfoTV.setSymbolRate(satInfo.getSymbolRate());
                satInfoTV.setPolarization(EnTCLPolarization.values()[satInfo.getPolariazation()]);
                satInfoListTV.add(satInfoTV);
            }
        }
        return satInfoListTV;
    }

    /**
     * Copies id, network id and name for each operator, in API order. No operators, or a null
     * list, gives null instead of an empty list.
     */
    public List<SatOperatorInfo> getSatelliteOperatorList() {
        List<SatOperatorInfo> satOperatorTVList = null;
        List<SatelliteOperatorInfo> satOperatorInfoList = dtvSatelliteApi.getSatelliteOperatorList();
        if (satOperatorInfoList != null && satOperatorInfoList.size() > 0) {
            satOperatorTVList = new ArrayList<SatOperatorInfo>();
            for (int i = 0; i < satOperatorInfoList.size(); i++) {
                SatOperatorInfo satOperatorTV = new SatOperatorInfo();
                satOperatorTV.setId(satOperatorInfoList.get(i).getOperatorId());
                satOperatorTV.setNetworkId(satOperatorInfoList.get(i).getNetworkId());
                satOperatorTV.setName(satOperatorInfoList.get(i).getOperatorName());
                satOperatorTVList.add(satOperatorTV);
            }
        }
        return satOperatorTVList;
    }

    /**
     * Copies only the id and name of each searched satellite. The size is read once before the
     * loop, and a null or empty API list again yields null.
     */
    public List<SatIdInfo> getSearchedSatelliteInfoList() {
        List<SatIdInfo> satIdTVList = null;
        List<SatelliteIdInfo> satIdInfoList = dtvSatelliteApi.getSearchedSatelliteInfoList();
        if (satIdInfoList != null && satIdInfoList.size() > 0) {
            satIdTVList = new ArrayList<SatIdInfo>();
            int satCount = satIdInfoList.size();
            for (int i = 0; i < satCount; i++) {
                SatIdInfo satIdInfoTV = new SatIdInfo();
                satIdInfoTV.setSatelliteId(satIdInfoList.get(i).getSatelliteId());
                satIdInfoTV.setSatelliteName(satIdInfoList.get(i).getSatelliteName());
                satIdTVList.add(satIdInfoTV);
            }
        }
        return satIdTVList;
    }

    public int getUserSelectedSatelliteId() {
        return dtvSatelliteApi.getUserSelectedSatelliteId();
    }

    public boolean isScanning() {
        return dtvSatelliteApi.isScanning_native();
    }

    public int lockSatellite(int satelliteId) {
        return dtvSatelliteApi.lockSatellite(satelliteId);
    }

    /**
     * Reverse of getSatelliteAntennaInfo: the antenna type enum is sent down as its ordinal. A
     * null argument or a null antenna type throws NullPointerException before the API is reached.
     */
    public int setSatelliteAntennaInfo(SatAntennaInfo satAntennaInfoTV) {
        SatelliteAntennaInfo satelliteAntennaInfo = new SatelliteAntennaInfo();
        satelliteAntennaInfo.setAntennaType(satAntennaInfoTV.getAntennaType().ordinal());
        satelliteAntennaInfo.setBandCount(satAntennaInfoTV.getBandCount());
        satelliteAntennaInfo.setCurBandIndex(satAntennaInfoTV.getCurBandIndex());
        satelliteAntennaInfo.setCurBandFreqIndex(satAntennaInfoTV.getCurBandFreqIndex());
        return dtvSatelliteApi.setSatelliteAntennaInfo(satelliteAntennaInfo);
    }

    public int setSatelliteBandFreq(int bandIndex, int bandFreq, int freq) {
        return dtvSatelliteApi.setSatelliteBandFreq(bandIndex, bandFreq, freq);
    }

    /**
     * The satelliteId parameter goes to the API as its first argument, while the object's own id
     * is copied into the model. Nothing here checks that the two agree. Any null enum field in
     * satInfoTV throws NullPointerException at its ordinal() call.
     */
    public int setSatelliteInfo(int satelliteId, SatInfo satInfoTV) {
        TUtils.logd(TAG, "in setSatelliteInfo info=" + satInfoTV);
        SatelliteInfo satelliteInfo = new SatelliteInfo();
        satelliteInfo.setSatelliteId(satInfoTV.getSatelliteId());
        satelliteInfo.setSatelliteName(satInfoTV.getSatelliteName());
        satelliteInfo.setSelectFlg(satInfoTV.isSelected());
        satelliteInfo.setLnbPower(satInfoTV.getLnbPower());
        satelliteInfo.setPosition(satInfoTV.getPosition().ordinal());
        satelliteInfo.setLnbFreq(satInfoTV.getLnbFreqType().ordinal());
        satelliteInfo.setDiseqcInput(satInfoTV.getDiseqcInput().ordinal());
        satelliteInfo.setTone22KHz(satInfoTV.getTone22KHzSwitch().ordinal());
        satelliteInfo.setToneBurst(satInfoTV.getToneBurst().ordinal());
        satelliteInfo.setScanFreq(satInfoTV.getScanFreq());
        satelliteInfo.setSymbolRate(satInfoTV.getSymbolRate());
        satelliteInfo.setPolarization(satInfoTV.getPolarization().ordinal());
        // Logs the converted model so the ordinals actually sent can be compared with the input
        // logged on entry.
        TUtils.logd(TAG, "in setSatelliteInfo satelliteInfo=" + satelliteInfo);
        return dtvSatelliteApi.setSatelliteInfo(satelliteId, satelliteInfo);
    }

    public int setSearchSeclect(int index, boolean select) {
        return dtvSatelliteApi.setSearchSeclect_native(index, select);
    }

    public int setUserSelectedSatelliteId(int satelliteId) {
        return dtvSatelliteApi.setUserSelectedSatelliteId(satelliteId);
    }

    /**
     * Forwards satellite id, frequency and symbol rate unchanged, with no range checks, and
     * returns the API's int result as given.
     */
    public int startSatelliteAutoScan(int satelliteId, int scanFrequency, int scanSymbolRate) {
        return dtvSatelliteApi.startSatelliteAutoScan(satelliteId, scanFrequency, scanSymbolRate);
    }

    /**
     * Polarization, LNB frequency and DiSEqC input arrive here as raw ints rather than enums,
     * while setSatelliteInfo encodes the same kinds of value with ordinal().
     */
    public int startSatelliteManualScan(int frequency, int symbolRate, int polarization, int lnbFreq, int diseqcInput) {
        return dtvSatelliteApi.startSatelliteManualScan(frequency, symbolRate, polarization, lnbFreq, diseqcInput);
    }

    /**
     * Calls the native stop method directly. The int result is the API's own and is not inspected
     * here.
     */
    public int stopScan() {
        return dtvSatelliteApi.stopScan_native();
    }
}
