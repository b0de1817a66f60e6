// Stand-in for the TV device's native DtvSatelliteApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import java.util.List;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;

public class DtvSatelliteApi {
    private static DtvSatelliteApi sInstance;
    private final java.util.Map<Integer, Boolean> mSearchSeclect_natives = new java.util.HashMap<Integer, Boolean>();
    private SatelliteAntennaInfo mSatelliteAntennaInfo;
    private int mUserSelectedSatelliteId;
    private boolean mScanning;
    private final java.util.Map<Integer, SatelliteInfo> mSatelliteInfos = new java.util.HashMap<Integer, SatelliteInfo>();
    public static DtvSatelliteApi getInstance() {
        if (sInstance == null) {
            sInstance = new DtvSatelliteApi();
        }
        return sInstance;
    }
    public SatelliteAntennaInfo getSatelliteAntennaInfo() { return mSatelliteAntennaInfo; }
    public List<SatelliteBandInfo> getSatelliteBandFreqList(int p0) { return null; }
    public SatelliteInfo getSatelliteInfo_native(int p0) { return mSatelliteInfos.get(p0); }
    public List<SatelliteInfo> getSatelliteListByOperator(int p0) { return null; }
    public List<SatelliteOperatorInfo> getSatelliteOperatorList() { return null; }
    public List<SatelliteIdInfo> getSearchedSatelliteInfoList() { return null; }
    public int getUserSelectedSatelliteId() { return mUserSelectedSatelliteId; }
    public boolean isScanning_native() { return mScanning; }
    public int lockSatellite(int p0) { return 0; }
    public int setSatelliteAntennaInfo(SatelliteAntennaInfo value) { mSatelliteAntennaInfo = value; return 0; }
    public int setSatelliteBandFreq(int p0, int p1, int p2) { return 0; }
    public int setSatelliteInfo(int key, SatelliteInfo value) { mSatelliteInfos.put(key, value); return 0; }
    public int setSearchSeclect_native(int key, boolean value) { mSearchSeclect_natives.put(key, value); return 0; }
    public int setUserSelectedSatelliteId(int value) { mUserSelectedSatelliteId = value; return 0; }
    public int startSatelliteAutoScan(int p0, int p1, int p2) { mScanning = true; return 0; }
    public int startSatelliteManualScan(int p0, int p1, int p2, int p3, int p4) { mScanning = true; return 0; }
    public int stopScan_native() { mScanning = false; return 0; }
}
