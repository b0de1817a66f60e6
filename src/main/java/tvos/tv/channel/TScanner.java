/*
 * Runs channel scans on the device through TvScanApi. A DTV scan is built from state set
 * beforehand (type, source, frequency range, symbol rate, network id) plus an optional
 * transponder, so the setters must run before the start call. A flag records whether the last
 * start was analogue, and stop and getStatus use it to pick which device scan to address.
 * Tuner-specific scanners extend this class.
 */
package tvos.tv.channel;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

/**
 * A channel scan on one tuner: the ATV calls and the DTV scan commands go to TvScanApi; a DTV
 * scan carries this scanner's type, source and transponder.
 */
public class TScanner {
    private static final String TAG = "TScanner";
    /**
     * Protected, so subclasses can reach the scan API directly.
     */
    protected final TvScanApi mTvScanApi = TvScanApi.getInstance();
    /**
     * Defaults give a full scan of the DTV source until setScanType or setScanSource change them.
     */
    private TEnScanType mScanType = TEnScanType.TYPE_FULL;
    private TEnScanSource mScanSource = TEnScanSource.SOURCE_DTV;
    /**
     * True after any ATV start, false after any DTV start or a stop; getStatus reads the ATV or
     * DTV status by it.
     */
    private boolean mAtvScanning;
    private int mStartFrequency;
    private int mEndFrequency;
    private int mSymbolRate;
    private int mNetworkId;

    /** The frequency range and symbol rate that this scanner's DTV scans send to the device. */
    public int setDtvScanFrequency(int startFrequency, int endFrequency, int symbolRate) {
        mStartFrequency = startFrequency;
        mEndFrequency = endFrequency;
        mSymbolRate = symbolRate;
        // Always returns 0; the values take effect on the next DTV start.
        return 0;
    }

    public void setNetworkId(int networkId) {
        mNetworkId = networkId;
    }

    public void setScanType(TEnScanType type) {
        mScanType = type;
    }

    public void setScanSource(TEnScanSource source) {
        mScanSource = source;
    }

    private ScanParams buildParams(TTransponder transponder) {
        // Enums go out as ordinals, so reordering TEnScanType, TEnScanSource or TEnTunerType
        // changes what the device receives; for example TYPE_NIT becomes scanType 2. With no
        // transponder, tunerType and frequency keep whatever a new ScanParams holds.
        ScanParams params = new ScanParams();
        params.scanType = mScanType.ordinal();
        params.scanSource = mScanSource.ordinal();
        params.startFrequency = mStartFrequency;
        params.endFrequency = mEndFrequency;
        params.symbolRate = mSymbolRate;
        params.networkId = mNetworkId;
        if (transponder != null) {
            // A transponder with no tuner type sends -1.
            params.tunerType = transponder.mTunerType == null ? -1 : transponder.mTunerType.ordinal();
            params.frequency = transponder.mFrequency;
        }
        return params;
    }

    public void startDtvAutoScan() {
        TUtils.logd(TAG, "startDtvAutoScan type=" + mScanType);
        mAtvScanning = false;
        // Auto scan passes no transponder, so it carries no tuner type or single frequency.
        mTvScanApi.startDtvScan(buildParams(null));
    }

    public void startDtvManualScan(TTransponder transponder) {
        mAtvScanning = false;
        mTvScanApi.startDtvScan(buildParams(transponder));
    }

    public void startDtvAntennaForArib(TTransponder transponder) {
        mAtvScanning = false;
        // Builds the same parameters as a manual scan and sends the same start command.
        mTvScanApi.startDtvScan(buildParams(transponder));
    }

    public void startAtvAutoScan() {
        mAtvScanning = true;
        mTvScanApi.startAtvAutoScan();
    }

    public void startAtvManualScan(int startFreq, int endFreq) {
        mAtvScanning = true;
        mTvScanApi.startAtvManualScan(startFreq, endFreq);
    }

    public void startAtvUpdateScan() {
        mAtvScanning = true;
        mTvScanApi.startAtvUpdateScan();
    }

    /** Fine-tunes the analogue channel at freq in the mode's direction (its ordinal is the device's fine offset). */
    public void startAtvFineTune(int freq, EnTCLFineTuneMode mode) {
        // A null mode throws NullPointerException before the device call.
        mTvScanApi.startAtvFineTune(freq, mode.ordinal());
    }

    public boolean atvSaveProgram() {
        return mTvScanApi.atvSaveProgram();
    }

    public boolean atvCancelSaveProgram() {
        return mTvScanApi.atvCancelSaveProgram();
    }

    public boolean atvReplaceProgram() {
        return mTvScanApi.atvReplaceProgram();
    }

    public void pause() {
        // Pause and resume address only the DTV scan, whatever mAtvScanning holds.
        mTvScanApi.pauseDtvScan();
    }

    public void resume() {
        mTvScanApi.resumeDtvScan();
    }

    public void stop() {
        // The ATV stop is sent only when the last start was analogue; the DTV stop is sent every
        // time. Clearing the flag makes getStatus read the DTV status afterwards.
        if (mAtvScanning) {
            mAtvScanning = false;
            mTvScanApi.stopAtvScan();
        }
        mTvScanApi.stopDtvScan();
    }

    public TEnScanStatus getStatus() {
        return mAtvScanning ? mTvScanApi.getAtvScanStatus() : mTvScanApi.getDtvScanStatus();
    }

    public int getDtvOperatorCount(int satelliteId) {
        return mTvScanApi.getDtvOperatorCount(satelliteId);
    }

    public List<SatOperatorInfo> getDtvOperatorList(int satelliteId) {
        // A null list from the device comes back as null and an empty one as an empty list; each
        // entry is copied into a new SatOperatorInfo with id, network id and name.
        List<SatelliteOperatorInfo> list = mTvScanApi.getDtvOperatorList(satelliteId);
        if (list == null) {
            return null;
        }
        List<SatOperatorInfo> result = new ArrayList<SatOperatorInfo>();
        for (SatelliteOperatorInfo info : list) {
            SatOperatorInfo op = new SatOperatorInfo();
            op.setId(info.getOperatorId());
            op.setNetworkId(info.getNetworkId());
            op.setName(info.getOperatorName());
            result.add(op);
        }
        return result;
    }
}
