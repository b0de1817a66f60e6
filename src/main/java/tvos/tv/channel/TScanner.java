package tvos.tv.channel;

import java.util.List;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;

public class TScanner {
    public void startAtvUpdateScan() { }
    public boolean atvCancelSaveProgram() { return false; }
    public boolean atvReplaceProgram() { return false; }
    public boolean atvSaveProgram() { return false; }
    public void startDtvAutoScan() { }
    public void startDtvAntennaForArib(TTransponder p0) { }
    public void startDtvManualScan(TTransponder p0) { }
    public void pause() { }
    public void resume() { }
    public void stop() { }
    public int getDtvOperatorCount(int p0) { return 0; }
    public List<SatOperatorInfo> getDtvOperatorList(int p0) { return null; }
    public TEnScanStatus getStatus() { return null; }
    public void startAtvAutoScan() { }
    public void startAtvFineTune(int p0, EnTCLFineTuneMode p1) { }
    public void startAtvManualScan(int p0, int p1) { }
    public void setScanType(TEnScanType p0) { }
    public void setScanSource(TEnScanSource p0) { }
}
