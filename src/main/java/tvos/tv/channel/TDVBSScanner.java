package tvos.tv.channel;

import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import java.util.List;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;

public class TDVBSScanner extends TScanner {
    private final java.util.Map<Integer, SatInfo> mSateInfos = new java.util.HashMap<Integer, SatInfo>();
    private int mSelectedChanenelSatId;
    private List<SatOperatorInfo> mOperatorList;
    private SatAntennaInfo mAntennaInfo;
    private List<SatIdInfo> mSearchedList;
    public SatAntennaInfo getAntennaInfo() { return mAntennaInfo; }
    public List<SatBandInfo> getBandFreqList(int p0) { return null; }
    public List<SatOperatorInfo> getOperatorList() { return mOperatorList; }
    public SatInfo getSateInfo(int p0) { return mSateInfos.get(p0); }
    public List<SatInfo> getSateListByOperator(int p0) { return null; }
    public List<SatIdInfo> getSearchedList() { return mSearchedList; }
    public int getSelectedChanenelSatId() { return mSelectedChanenelSatId; }
    public int setAntennaInfo(SatAntennaInfo value) { mAntennaInfo = value; return 0; }
    public int setBandFreq(int p0, int p1, int p2) { return 0; }
    public int setSateInfo(int key, SatInfo value) { mSateInfos.put(key, value); return 0; }
    public int addSearchSatellite(int p0, boolean p1) { return 0; }
    public int setSelectedChanenelSatId(int value) { mSelectedChanenelSatId = value; return 0; }
    public int lock(int p0) { return 0; }
    public void setAutoScanParameter(int p0, int p1, int p2) { }
    public void startDtvAutoScan() { }
    public void setManulScanParameter(int p0, int p1, int p2, int p3, int p4) { }
    public void startDtvManualScan(Object p0) { }
    public void stop() { }
}
