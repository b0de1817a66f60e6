/*
 * Routes TV channel-scan requests to the platform scanner and transponder that match the channel
 * manager's current tuner type. The constructor builds one scanner and one transponder per
 * supported tuner type and keeps them for the life of the instance. Every public call looks the
 * tuner type up again, so a change of tuner type redirects later calls without rebuilding
 * anything. dtvSetScanOption pushes one DtvScanOption into all of those objects at once, and the
 * manual and ARIB antenna scans pass the configured transponder back into the scanner, so options
 * must be set before those scans start. When no scanner matches the tuner type, the scanner work
 * is skipped, and the boolean DTV commands still report true.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;

import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TATSCScanner;
import tvos.tv.channel.TATSCTransponder;
import tvos.tv.channel.TCQAMScanner;
import tvos.tv.channel.TCQAMTransponder;
import tvos.tv.channel.TDTMBScanner;
import tvos.tv.channel.TDTMBTransponder;
import tvos.tv.channel.TDVBCScanner;
import tvos.tv.channel.TDVBCTransponder;
import tvos.tv.channel.TDVBTScanner;
import tvos.tv.channel.TDVBTTransponder;
import tvos.tv.channel.TEnScanSource;
import tvos.tv.channel.TEnScanStatus;
import tvos.tv.channel.TEnScanType;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TISDBCScanner;
import tvos.tv.channel.TISDBCTransponder;
import tvos.tv.channel.TISDBSScanner;
import tvos.tv.channel.TISDBSTransponder;
import tvos.tv.channel.TISDBScanner;
import tvos.tv.channel.TISDBTransponder;
import tvos.tv.channel.TScanner;
import tvos.tv.channel.TTransponder;
import tvos.tv.impl.TChannelManagerInner;
import tvos.tv.impl.TManagerInner;

public class TTvScanManager {
    public static final String TAG = "TTvScanManager";
    /**
     * Ordinals start at 0, so -1 can never equal any of the TUNER_* values below.
     */
    public static final int TUNER_INVALID = -1;
    /**
     * These values are EnTCLDtvType ordinals, so reordering or inserting constants in that enum
     * changes every value here and any stored or compared tuner number.
     */
    public static final int TUNER_DVBC = EnTCLDtvType.EN_TCL_DVBC.ordinal();
    public static final int TUNER_DTMB = EnTCLDtvType.EN_TCL_DTMB.ordinal();
    public static final int TUNER_DVBT = EnTCLDtvType.EN_TCL_DVBT.ordinal();
    public static final int TUNER_ATSC = EnTCLDtvType.EN_TCL_ATSC.ordinal();
    public static final int TUNER_DVBT2 = EnTCLDtvType.EN_TCL_DVBT2.ordinal();
    public static final int TUNER_DVBS = EnTCLDtvType.EN_TCL_DVBS.ordinal();
    public static final int TUNER_CQAM = EnTCLDtvType.EN_TCL_CQAM.ordinal();
    public static final int TUNER_ISDB = EnTCLDtvType.EN_TCL_ISDB.ordinal();
    public static final int TUNER_ISDB_C = EnTCLDtvType.EN_TCL_ISDB_C.ordinal();
    public DtvScanOption mDtvScanOption;
    public EnTCLDtvType mDtvType;
    /**
     * Shared instance created lazily by getInstance; the constructor is public, so direct
     * construction yields a separate object with its own scanners and transponders.
     */
    public static TTvScanManager sInstance = null;
    public Context mContext = null;
    public TManagerInner mTManager;
    public TChannelManagerInner mTChannelManager;
    public Tuner mTuner;
    public TDVBCScanner mTDVBCScanner;
    public TISDBScanner mTISDBScanner;
    public TISDBCScanner mTISDBCScanner;
    public TDVBTScanner mTDVBTScanner;
    public TDTMBScanner mTDTMBScanner;
    public TCQAMScanner mTCQAMScanner;
    public TATSCScanner mTATSCScanner;
    public TISDBSScanner mTISDBSScanner;

    public TDVBCTransponder mTDVBCTransponder;
    public TISDBTransponder mTISDBTransponder;
    public TISDBCTransponder mTISDBCTransponder;
    public TDVBTTransponder mTDVBTTransponder;
    public TDTMBTransponder mTDTMBTransponder;
    public TATSCTransponder mTATSCTransponder;
    public TCQAMTransponder mTCQAMTransponder;
    public TISDBSTransponder mTISDBSTransponder;

    /**
     * Copied from the scan option in dtvSetScanOption; in this class it is only read for log
     * messages.
     */
    public int mAntennaType = 0;

    /**
     * Double-checked locking creates the instance once; the context of the first caller is the one
     * kept, and contexts passed on later calls are ignored.
     */
    public static TTvScanManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TTvScanManager.class) {
                if (null == sInstance) {
                    sInstance = new TTvScanManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the whole set of per-type objects up front, so the lookup methods only pick among
     * existing fields and never create anything.
     */
    public TTvScanManager(Context context) {// create TTvScanManager() and TChannelManager
        this.mContext = context;
        this.mTManager = (TManagerInner) TManager.getInstance(context);
        this.mTuner = Tuner.getInstance();
        this.mTChannelManager = (TChannelManagerInner) mTManager.getChannelManager();
        // Each cast assumes createScanner returns the concrete class for the requested type; any
        // other class would make construction fail with ClassCastException.
        this.mTDVBCScanner = (TDVBCScanner) this.mTChannelManager.createScanner(TEnTunerType.TUNER_DVBC);
        this.mTISDBScanner = (TISDBScanner) this.mTChannelManager.createScanner(TEnTunerType.TUNER_ISDB);
        this.mTISDBCScanner = (TISDBCScanner) this.mTChannelManager.createScanner(TEnTunerType.TUNER_ISDB_C);
        this.mTDVBTScanner = (TDVBTScanner) this.mTChannelManager.createScanner(TEnTunerType.TUNER_DVBT);
        this.mTDTMBScanner = (TDTMBScanner) this.mTChannelManager.createScanner(TEnTunerType.TUNER_DTMB);
        this.mTCQAMScanner = (TCQAMScanner) this.mTChannelManager.createScanner(TEnTunerType.TUNER_CQAM);
        this.mTATSCScanner = (TATSCScanner) this.mTChannelManager.createScanner(TEnTunerType.TUNER_ATSC);
        this.mTISDBSScanner = (TISDBSScanner) this.mTChannelManager.createScanner(TEnTunerType.TUNER_ISDB_S);

        // Transponders come from a static factory rather than the channel manager, and each is
        // later attached to its matching scanner in dtvSetScanOption.
        this.mTDVBCTransponder = (TDVBCTransponder) TTransponder.createTransponder(TEnTunerType.TUNER_DVBC);
        this.mTISDBTransponder = (TISDBTransponder) TTransponder.createTransponder(TEnTunerType.TUNER_ISDB);
        this.mTISDBCTransponder = (TISDBCTransponder) TTransponder.createTransponder(TEnTunerType.TUNER_ISDB_C);
        this.mTDVBTTransponder = (TDVBTTransponder) TTransponder.createTransponder(TEnTunerType.TUNER_DVBT);
        this.mTDTMBTransponder = (TDTMBTransponder) TTransponder.createTransponder(TEnTunerType.TUNER_DTMB);
        this.mTATSCTransponder = (TATSCTransponder) TTransponder.createTransponder(TEnTunerType.TUNER_ATSC);
        this.mTCQAMTransponder = (TCQAMTransponder) TTransponder.createTransponder(TEnTunerType.TUNER_CQAM);
        this.mTISDBSTransponder = (TISDBSTransponder) TTransponder.createTransponder(TEnTunerType.TUNER_ISDB_S);
    }

    /**
     * Picks the scanner field for the tuner type reported by the channel manager at the time of
     * the call; the ATV and DTV entry points all go through here.
     */
    private TScanner getScannerByCurrentTunerType() {
        TEnTunerType type = this.mTChannelManager.getCurrentTunerType();
        TScanner currentScaner = null;
        TUtils.logd(TAG, "in getScannerByCurrentTunerType(),type=" + type);
        // The DVBC and ISDB tests are separate ifs ahead of the else-if chain. For DVBC the chain
        // then matches nothing, so mTDVBCScanner is kept; any type outside the eight listed leaves
        // the result null.
        if (type == TEnTunerType.TUNER_DVBC) {
            currentScaner = mTDVBCScanner;
        }

        if (type == TEnTunerType.TUNER_ISDB) {
            currentScaner = mTISDBScanner;
        }

        if (type == TEnTunerType.TUNER_ISDB_C) {
            currentScaner = mTISDBCScanner;
        } else if (type == TEnTunerType.TUNER_DVBT) {
            currentScaner = this.mTDVBTScanner;
        } else if (type == TEnTunerType.TUNER_DTMB) {
            currentScaner = this.mTDTMBScanner;
        } else if (type == TEnTunerType.TUNER_CQAM) {
            currentScaner = this.mTCQAMScanner;
        } else if (type == TEnTunerType.TUNER_ATSC) {
            currentScaner = this.mTATSCScanner;
        } else if (type == TEnTunerType.TUNER_ISDB_S) {
            currentScaner = this.mTISDBSScanner;
        }
        return currentScaner;
    }

    /**
     * Mirrors getScannerByCurrentTunerType, so a scanner and the transponder returned here always
     * belong to the same tuner type when read back to back.
     */
    private TTransponder getTransponderByCurrentTunerType() {
        TEnTunerType type = this.mTChannelManager.getCurrentTunerType();
        TTransponder currentTransponder = null;
        TUtils.logd(TAG, "in getScannerByCurrentTunerType(),type=" + type);
        if (type == TEnTunerType.TUNER_DVBC) {
            currentTransponder = this.mTDVBCTransponder;
        }

        if (type == TEnTunerType.TUNER_ISDB) {
            currentTransponder = this.mTISDBTransponder;
        }

        if (type == TEnTunerType.TUNER_ISDB_C) {
            currentTransponder = this.mTISDBCTransponder;
        } else if (type == TEnTunerType.TUNER_DVBT) {
            currentTransponder = this.mTDVBTTransponder;
        } else if (type == TEnTunerType.TUNER_DTMB) {
            currentTransponder = this.mTDTMBTransponder;
        } else if (type == TEnTunerType.TUNER_CQAM) {
            currentTransponder = this.mTCQAMTransponder;
        } else if (type == TEnTunerType.TUNER_ATSC) {
            currentTransponder = this.mTATSCTransponder;
        } else if (type == TEnTunerType.TUNER_ISDB_S) {
            currentTransponder = this.mTISDBSTransponder;
        }
        return currentTransponder;
    }

    /**
     * Returns true even when no scanner matches, so the result says nothing about whether an
     * update scan began.
     */
    public boolean atvAutoUpdateSan() {
        TUtils.logd(TAG, "enter atvAutoUpdateSan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.startAtvUpdateScan();
        }
        return true;
    }

    /**
     * Unlike the DTV commands, the scanner's own result is returned, and false when no scanner
     * matches.
     */
    public boolean atvCancelSaveProgram() {
        TScanner currentScaner = null;
        boolean ret = false;
        currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            ret = currentScaner.atvCancelSaveProgram();
        }
        return ret;
    }

    public boolean atvReplaceProgram() {
        TScanner currentScaner = null;
        boolean ret = false;
        currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            ret = currentScaner.atvReplaceProgram();
        }
        return ret;
    }

    public boolean atvSaveProgram() {
        TScanner currentScaner = null;
        boolean ret = false;
        currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            ret = currentScaner.atvSaveProgram();
        }
        return ret;
    }

    /**
     * Sets the advance scan type before starting, because startDtvAutoScan runs whatever type the
     * scanner currently holds.
     */
    public boolean dtvAdvanceScan() {
        TUtils.logd(TAG, "enter dtvAdvanceScan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.setScanType(TEnScanType.TYPE_ADVANCE);
            currentScaner.startDtvAutoScan();
        }
        return true;
    }

    /**
     * Hands the current-type transponder to the scanner; its frequency and symbol rate are
     * whatever dtvSetScanOption last stored.
     */
    public boolean dtvAntennaForArib() {
        TUtils.logd(TAG, "antennaJP enter dtvAntennaForArib(),mAntennaType=" + this.mAntennaType);
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            TTransponder trans = getTransponderByCurrentTunerType();
            currentScaner.startDtvAntennaForArib(trans);
        }
        return true;
    }

    /**
     * The only start command here that also sets the scan source, to DTV; the other auto scans
     * keep the source the scanner already has.
     */
    public boolean dtvAutoUpdateSan() {
        TUtils.logd(TAG, "enter dtvAutoUpdateSan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.setScanSource(TEnScanSource.SOURCE_DTV);
            currentScaner.setScanType(TEnScanType.TYPE_UPDATE);
            currentScaner.startDtvAutoScan();
        }
        return true;
    }

    public boolean dtvCancelAllScan() {
        TUtils.logd(TAG, "enter dtvCancelAllScan()");
        this.dtvStopScan();
        return true;
    }

    // Fast Scan Type
    public boolean dtvFastScan() {
        // Fast scan is run as the NIT scan type on the current scanner.
        TUtils.logd(TAG, "enter dtvFastScan(),mAntennaType=" + this.mAntennaType);
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.setScanType(TEnScanType.TYPE_NIT);
            currentScaner.startDtvAutoScan();
        }
        return true;
    }

    // Full Scan Type
    public boolean dtvFullScan() {
        // Same start path as the fast scan, differing only in the scan type set before
        // startDtvAutoScan.
        TUtils.logd(TAG, "enter dtvFullScan(),mAntennaType=" + this.mAntennaType);
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.setScanType(TEnScanType.TYPE_FULL);
            currentScaner.startDtvAutoScan();
        }
        return true;
    }

    /**
     * Manual scan tunes the single transponder configured by dtvSetScanOption; calling this first
     * uses the factory defaults of that transponder.
     */
    public boolean dtvManualScan() {
        TUtils.logd(TAG, "enter dtvManualScan(),mAntennaType=" + this.mAntennaType);
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            TTransponder trans = getTransponderByCurrentTunerType();
            currentScaner.startDtvManualScan(trans);
        }
        return true;
    }

    /**
     * Pause and resume act on the scanner of the current tuner type, so a tuner type change
     * between the two calls reaches a different scanner.
     */
    public boolean dtvPauseScan() {
        TUtils.logd(TAG, "enter dtvPauseScan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.pause();
        }
        return true;
    }

    public boolean dtvResumeScan() {
        TUtils.logd(TAG, "enter dtvResumeScan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.resume();
        }
        return true;
    }

    // Auto Scan Type
    public boolean dtvScanForArib() {
        // No scan type is set here, so the scan runs with the type set by earlier calls, such as
        // the ARIB branch of dtvSetScanOption for the ISDB and ISDB-S scanners.
        TUtils.logd(TAG, "enter dtvScanForArib(),mAntennaType=" + this.mAntennaType);
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.startDtvAutoScan();
        }
        return true;
    }

    /**
     * Writes one option set into every scanner and transponder, whatever the current tuner type,
     * so a later tuner type switch needs no new call. dtvScanOption must not be null, since its
     * getters are called directly.
     */
    public void dtvSetScanOption(DtvScanOption dtvScanOption) {
        TUtils.logd(TAG, "in dtvSetScanOption(" + dtvScanOption + "),current scanner=" + getScannerByCurrentTunerType());
        // set running params to transponder for calling startDtvManualScan
        mTDVBCTransponder.setFrquency(dtvScanOption.getFreq());
        mTISDBTransponder.setFrquency(dtvScanOption.getFreq());
        mTISDBCTransponder.setFrquency(dtvScanOption.getFreq());
        mTDVBTTransponder.setFrquency(dtvScanOption.getFreq());
        mTDTMBTransponder.setFrquency(dtvScanOption.getFreq());
        // Frequency and symbol rate go to the five DVB-C, ISDB, ISDB-C, DVB-T and DTMB
        // transponders; the ATSC and CQAM transponders get neither.
        mTDVBCTransponder.setSymbolRate(dtvScanOption.getSymRate());
        mTISDBTransponder.setSymbolRate(dtvScanOption.getSymRate());
        mTISDBCTransponder.setSymbolRate(dtvScanOption.getSymRate());
        mTDVBTTransponder.setSymbolRate(dtvScanOption.getSymRate());
        mTDTMBTransponder.setSymbolRate(dtvScanOption.getSymRate());
        // The constellation is applied only on the DVB-C side, to both the transponder used by
        // manual scan and the scanner used by auto scan.
        mTDVBCTransponder.setQAMType(dtvScanOption.getCabConstelType());
        //for dvbc auto scan set
        mTDVBCScanner.setQAMType(dtvScanOption.getCabConstelType());
        // The from/to range plus the symbol rate bound the auto scan on these five scanners, the
        // same five that receive a network id below.
        mTDVBCScanner.setDtvScanFrequency(
                dtvScanOption.getmScanFreqFrom(),
                dtvScanOption.getmScanFreqTo(),
                dtvScanOption.getSymRate());
        mTDVBCScanner.setOperatorID(dtvScanOption.mOperatorID);
        mTISDBScanner.setDtvScanFrequency(
                dtvScanOption.getmScanFreqFrom(),
                dtvScanOption.getmScanFreqTo(),
                dtvScanOption.getSymRate());
        mTISDBCScanner.setDtvScanFrequency(
                dtvScanOption.getmScanFreqFrom(),
                dtvScanOption.getmScanFreqTo(),
                dtvScanOption.getSymRate());
        mTDVBTScanner.setDtvScanFrequency(
                dtvScanOption.getmScanFreqFrom(),
                dtvScanOption.getmScanFreqTo(),
                dtvScanOption.getSymRate());
        mTDTMBScanner.setDtvScanFrequency(
                dtvScanOption.getmScanFreqFrom(),
                dtvScanOption.getmScanFreqTo(),
                dtvScanOption.getSymRate());
        mTDVBCScanner.setNetworkId(dtvScanOption.networkId);
        mTISDBScanner.setNetworkId(dtvScanOption.networkId);
        mTISDBCScanner.setNetworkId(dtvScanOption.networkId);
        mTDVBTScanner.setNetworkId(dtvScanOption.networkId);
        mTDTMBScanner.setNetworkId(dtvScanOption.networkId);

        // ATSC and CQAM take a channel number instead of a frequency range.
        mTATSCScanner.setScanChannel(dtvScanOption.channelNumber);
        mTCQAMScanner.setScanChannel(dtvScanOption.channelNumber);
        // Attaching the configured transponders lets the scanners use the values set above; the
        // ISDB-S transponder is attached only inside the ARIB branch.
        mTDVBCScanner.setTransponder(mTDVBCTransponder);
        mTISDBScanner.setTransponder(mTISDBTransponder);
        mTISDBCScanner.setTransponder(mTISDBCTransponder);
        mTDVBTScanner.setTransponder(mTDVBTTransponder);
        mTDTMBScanner.setTransponder(mTDTMBTransponder);
        mTCQAMScanner.setTransponder(mTCQAMTransponder);
        mTATSCScanner.setTransponder(mTATSCTransponder);

        mAntennaType = dtvScanOption.getAntennaType();
        // ISDB-S setup and the explicit scan type run only when the ARIB flag is on; otherwise
        // those two scanners keep their earlier settings.
        if(TUtils.getAribFlag()) {
            mTISDBSTransponder.setFrquency(dtvScanOption.getFreq());
            mTISDBSTransponder.setSymbolRate(dtvScanOption.getSymRate());
            mTISDBSScanner.setDtvScanFrequency(
                    dtvScanOption.getmScanFreqFrom(),
                    dtvScanOption.getmScanFreqTo(),
                    dtvScanOption.getSymRate());
            mTISDBSScanner.setNetworkId(dtvScanOption.networkId);
            // mScanType is 1-based, TEnScanType values are 0-based
            mTISDBScanner.setScanType(TEnScanType.values()[dtvScanOption.mScanType - 1]);
            // An mScanType of 0 or below, or above the number of TEnScanType constants, makes this
            // indexing throw ArrayIndexOutOfBoundsException, and the ISDB-S transponder below is
            // then left unattached.
            mTISDBSScanner.setScanType(TEnScanType.values()[dtvScanOption.mScanType - 1]);
            mTISDBSScanner.setTransponder(mTISDBSTransponder);
        }
    }

    /**
     * dtvCancelAllScan, endAtvAutoScan and endAtvManualScan all end in this same stop call on the
     * current scanner.
     */
    public boolean dtvStopScan() {
        TUtils.logd(TAG, "enter dtvStopScan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.stop();
        }
        return true;
    }

    // for super type
    public boolean dtvSuperManagerScan() {
        // Super scan follows the auto-scan path with the super scan type.
        TUtils.logd(TAG, "enter dtvSuperManagerScan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.setScanType(TEnScanType.TYPE_SUPER);
            currentScaner.startDtvAutoScan();
        }
        return true;
    }

    /**
     * ATV and DTV share one scanner per tuner type, so ending an ATV scan stops whatever scan that
     * scanner is running.
     */
    public void endAtvAutoScan() {
        TUtils.logd(TAG, "enter endAtvAutoScan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.stop();
        }
    }

    public void endAtvManualScan() {
        TUtils.logd(TAG, "enter endAtvManualScan()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.stop();
        }
    }

    /**
     * Returns 0 when no scanner matches, which callers cannot tell apart from a country with no
     * operators.
     */
    public int getDtvOperatorCount(int countryId) {
        TUtils.logd(TAG, "enter getDtvOperatorCount()");
        int count = 0;
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            count = currentScaner.getDtvOperatorCount(countryId);
        }
        return count;
    }

    /**
     * Returns null, not an empty list, when no scanner matches the current tuner type, so callers
     * must null-check.
     */
    public List<SatOperatorInfo> getDtvOperatorList(int countryId) {
        TUtils.logd(TAG, "enter getDtvOperatorList()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            return currentScaner.getDtvOperatorList(countryId);
        }
        return null;

    }

    /**
     * Maps scanner status to an int code: stopped gives 3, completed 0, scanning 1, and error or
     * any other status -1. With no matching scanner the status stays STOPPED, so the result is 3.
     */
    public int getScanState() {
        TEnScanStatus enScanStatus = TEnScanStatus.STATUS_STOPPED;
        TUtils.logd(TAG, "enter getScanState()");
        int ret = -1;
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            enScanStatus = currentScaner.getStatus();
        }
        if (enScanStatus == TEnScanStatus.STATUS_STOPPED) {
            ret = 3;
        } else if (enScanStatus == TEnScanStatus.STATUS_COMPLEMTED) {
            ret = 0;
        } else if (enScanStatus == TEnScanStatus.STATUS_SCANNING) {
            ret = 1;
        } else if (enScanStatus == TEnScanStatus.STATUS_ERROR) {
            ret = -1;
        }

        TUtils.logd(TAG, "getScanState()=" + ret + ",enScanStatus=" + enScanStatus);
        return ret;
    }

    /**
     * Reads the mode from the shared Tuner object rather than from the channel manager used by the
     * scan lookups.
     */
    public int getTunerMode() {
        return this.mTuner.getTuner();
    }

    /**
     * Only the scanning status counts; paused, completed or missing scanners all give false.
     */
    public boolean isScanning() {
        TEnScanStatus enScanStatus = TEnScanStatus.STATUS_STOPPED;
        boolean ret = true;
        TUtils.logd(TAG, "enter isScanning()");
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            enScanStatus = currentScaner.getStatus();
        }
        if (enScanStatus == TEnScanStatus.STATUS_SCANNING) {
            ret = true;
        } else {
            ret = false;
        }

        TUtils.logd(TAG, "leaving isScanning()=" + ret + ",enScanStatus=" + enScanStatus);
        return ret;
    }

    public void setSystemCountry(EnTCLMemberCountry tclMemberCountry) {
    }

    /**
     * Always returns true; the Tuner call's outcome is not checked.
     */
    public boolean setTunerMode(int tunerMode) {
        this.mTuner.setTuner(tunerMode);
        return true;
    }

    /**
     * Both arguments appear only in the log; the scanner starts its ATV auto scan with no range or
     * table.
     */
    public void startAtvAutoScan(int u8FreqTableIdx, int scanMode) {
        TUtils.logd(TAG, "enter startAtvAutoScan(" + u8FreqTableIdx + "," + scanMode + "),mAntennaType=" + this.mAntennaType);
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.startAtvAutoScan();
        }
    }

    public void startAtvAutoScanForAu(int startFreq, int endFreq, boolean orderOrUnordered) {
        TUtils.logd(TAG, "enter startAtvAutoScanForAu(" + startFreq + "," + endFreq + "," + orderOrUnordered + "),mAntennaType=" + this.mAntennaType);
        // startFreq and endFreq arrive in startAtvAutoScan as its table index and mode, so they,
        // like orderOrUnordered, only reach the log.
        this.startAtvAutoScan(startFreq, endFreq);
    }

    /**
     * Frequency and fine-tune mode pass straight to the current scanner; nothing happens when no
     * scanner matches.
     */
    public void startAtvFineTune(int freq, EnTCLFineTuneMode tclFineTuneMode) {
        TUtils.logd(TAG, "enter startAtvFineTune(" + freq + "," + tclFineTuneMode + "),mAntennaType=" + this.mAntennaType);
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.startAtvFineTune(freq, tclFineTuneMode);
        }
    }

    /**
     * Frequency and mode pass unchanged to the current scanner's ATV manual scan.
     */
    public void startAtvManualScan(int freq, int mode) {
        TUtils.logd(TAG, "enter startAtvManualScan(" + freq + "," + mode + "),mAntennaType=" + this.mAntennaType);
        TScanner currentScaner = getScannerByCurrentTunerType();
        if (currentScaner != null) {
            currentScaner.startAtvManualScan(freq, mode);
        }
    }
}
