// Stand-in for the TV device's native DtvSatelliteApi (no device here): keeps the satellites, the one selected, the antenna, band frequencies and search selection it is given in memory and answers its lists from them; a scan start only marks it scanning until the scan stops, and locking a satellite tunes nothing.
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DtvSatelliteApi {
    private static DtvSatelliteApi sInstance;
    private final Map<Integer, Boolean> mSearchSeclect_natives = new TreeMap<Integer, Boolean>();
    private SatelliteAntennaInfo mSatelliteAntennaInfo;
    private int mUserSelectedSatelliteId;
    private boolean mScanning;
    private final Map<Integer, SatelliteInfo> mSatelliteInfos = new TreeMap<Integer, SatelliteInfo>();
    private final Map<Integer, Map<Integer, SatelliteBandInfo>> mBandFreqs = new TreeMap<Integer, Map<Integer, SatelliteBandInfo>>();
    public static DtvSatelliteApi getInstance() {
        if (sInstance == null) {
            sInstance = new DtvSatelliteApi();
        }
        return sInstance;
    }
    public SatelliteAntennaInfo getSatelliteAntennaInfo() { return mSatelliteAntennaInfo; }
    /** The band frequencies set for the key, by band index. */
    public List<SatelliteBandInfo> getSatelliteBandFreqList(int key) {
        Map<Integer, SatelliteBandInfo> bands = mBandFreqs.get(key);
        return bands == null ? new ArrayList<SatelliteBandInfo>() : new ArrayList<SatelliteBandInfo>(bands.values());
    }
    public SatelliteInfo getSatelliteInfo_native(int p0) { return mSatelliteInfos.get(p0); }
    /** No operator data is held on this host: no operator, and so no satellite of one. */
    public List<SatelliteInfo> getSatelliteListByOperator(int p0) { return new ArrayList<SatelliteInfo>(); }
    public List<SatelliteOperatorInfo> getSatelliteOperatorList() { return new ArrayList<SatelliteOperatorInfo>(); }
    /** The satellites selected for the search, with the names they were set up under. */
    public List<SatelliteIdInfo> getSearchedSatelliteInfoList() {
        List<SatelliteIdInfo> list = new ArrayList<SatelliteIdInfo>();
        for (Map.Entry<Integer, Boolean> e : mSearchSeclect_natives.entrySet()) {
            if (e.getValue()) {
                SatelliteIdInfo info = new SatelliteIdInfo();
                info.setSatelliteId(e.getKey());
                SatelliteInfo sat = mSatelliteInfos.get(e.getKey());
                info.setSatelliteName(sat == null ? null : sat.getSatelliteName());
                list.add(info);
            }
        }
        return list;
    }
    public int getUserSelectedSatelliteId() { return mUserSelectedSatelliteId; }
    public boolean isScanning_native() { return mScanning; }
    public int lockSatellite(int value) { return 0; }
    public int setSatelliteAntennaInfo(SatelliteAntennaInfo value) { mSatelliteAntennaInfo = value; return 0; }
    public int setSatelliteBandFreq(int key, int index, int bandFreq) {
        Map<Integer, SatelliteBandInfo> bands = mBandFreqs.get(key);
        if (bands == null) {
            bands = new TreeMap<Integer, SatelliteBandInfo>();
            mBandFreqs.put(key, bands);
        }
        SatelliteBandInfo band = new SatelliteBandInfo();
        band.setIndex(index);
        band.setBandFreq(bandFreq);
        bands.put(index, band);
        return 0;
    }
    public int setSatelliteInfo(int key, SatelliteInfo value) { mSatelliteInfos.put(key, value); return 0; }
    public int setSearchSeclect_native(int key, boolean value) { mSearchSeclect_natives.put(key, value); return 0; }
    public int setUserSelectedSatelliteId(int value) { mUserSelectedSatelliteId = value; return 0; }
    public int startSatelliteAutoScan(int p0, int p1, int p2) { mScanning = true; return 0; }
    public int startSatelliteManualScan(int p0, int p1, int p2, int p3, int p4) { mScanning = true; return 0; }
    public int stopScan_native() { mScanning = false; return 0; }
}
