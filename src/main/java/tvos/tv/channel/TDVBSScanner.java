package tvos.tv.channel;

import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import java.util.List;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;

public class TDVBSScanner extends TScanner {
    public SatAntennaInfo getAntennaInfo() { return null; }
    public List<SatBandInfo> getBandFreqList(int p0) { return null; }
    public List<SatOperatorInfo> getOperatorList() { return null; }
    public SatInfo getSateInfo(int p0) { return null; }
    public List<SatInfo> getSateListByOperator(int p0) { return null; }
    public List<SatIdInfo> getSearchedList() { return null; }
    public int getSelectedChanenelSatId() { return 0; }
    public int setAntennaInfo(SatAntennaInfo p0) { return 0; }
    public int setBandFreq(int p0, int p1, int p2) { return 0; }
    public int setSateInfo(int p0, SatInfo p1) { return 0; }
    public int addSearchSatellite(int p0, boolean p1) { return 0; }
    public int setSelectedChanenelSatId(int p0) { return 0; }
    public int lock(int p0) { return 0; }
    public void setAutoScanParameter(int p0, int p1, int p2) { }
    public void startDtvAutoScan() { }
    public void setManulScanParameter(int p0, int p1, int p2, int p3, int p4) { }
    public void startDtvManualScan(Object p0) { }
    public void stop() { }
}
