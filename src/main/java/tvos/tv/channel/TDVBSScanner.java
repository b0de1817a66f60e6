package tvos.tv.channel;

import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import java.util.List;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvservice.proxy.DtvSatelliteProxy;

/**
 * The DVB-S scanner: satellites, antenna and the satellite scans go to the device's satellite
 * API through DtvSatelliteProxy; a scan starts with the parameters set last.
 */
public class TDVBSScanner extends TScanner {
    private final DtvSatelliteProxy mSatellite = DtvSatelliteProxy.getInstance();
    private int[] mAutoScanParameter = new int[3];
    private int[] mManualScanParameter = new int[5];
    public SatAntennaInfo getAntennaInfo() { return mSatellite.getSatelliteAntennaInfo(); }
    public List<SatBandInfo> getBandFreqList(int p0) { return mSatellite.getSatelliteBandFreqList(p0); }
    public List<SatOperatorInfo> getOperatorList() { return mSatellite.getSatelliteOperatorList(); }
    public SatInfo getSateInfo(int p0) { return mSatellite.getSatelliteInfo(p0); }
    public List<SatInfo> getSateListByOperator(int p0) { return mSatellite.getSatelliteListByOperator(p0); }
    public List<SatIdInfo> getSearchedList() { return mSatellite.getSearchedSatelliteInfoList(); }
    public int getSelectedChanenelSatId() { return mSatellite.getUserSelectedSatelliteId(); }
    public int setAntennaInfo(SatAntennaInfo value) { return mSatellite.setSatelliteAntennaInfo(value); }
    public int setBandFreq(int p0, int p1, int p2) { return mSatellite.setSatelliteBandFreq(p0, p1, p2); }
    public int setSateInfo(int key, SatInfo value) { return mSatellite.setSatelliteInfo(key, value); }
    public int addSearchSatellite(int p0, boolean p1) { return mSatellite.setSearchSeclect(p0, p1); }
    public int setSelectedChanenelSatId(int value) { return mSatellite.setUserSelectedSatelliteId(value); }
    public int lock(int p0) { return mSatellite.lockSatellite(p0); }
    public void setAutoScanParameter(int p0, int p1, int p2) { mAutoScanParameter = new int[] {p0, p1, p2}; }
    public void startDtvAutoScan() {
        int[] p = mAutoScanParameter;
        mSatellite.startSatelliteAutoScan(p[0], p[1], p[2]);
    }
    public void setManulScanParameter(int p0, int p1, int p2, int p3, int p4) { mManualScanParameter = new int[] {p0, p1, p2, p3, p4}; }
    public void startDtvManualScan(TTransponder p0) {
        int[] p = mManualScanParameter;
        mSatellite.startSatelliteManualScan(p[0], p[1], p[2], p[3], p[4]);
    }
    public void stop() { mSatellite.stopScan(); }
    public TEnScanStatus getStatus() { return mSatellite.isScanning() ? TEnScanStatus.STATUS_SCANNING : TEnScanStatus.STATUS_STOPPED; }
}
