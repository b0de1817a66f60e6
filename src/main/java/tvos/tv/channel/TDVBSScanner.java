/*
 * Passes satellite, band, operator and antenna calls straight to DtvSatelliteProxy and returns its
 * results unchanged. Auto scan, manual scan, stop and status are overridden, so they use the
 * satellite proxy and not TvScanApi. Both scans look up the user-selected satellite id first and
 * read its settings, so a satellite should be selected before a scan starts.
 */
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
 * API through DtvSatelliteProxy; a manual scan starts with the parameters set last.
 */
public class TDVBSScanner extends TScanner {
    private final DtvSatelliteProxy mSatellite = DtvSatelliteProxy.getInstance();
    /**
     * Five slots, in the order setManulScanParameter takes them: frequency, symbol rate, zigZag,
     * channelId, programNumber. Until that setter runs they are all zero, so a manual scan with no
     * transponder sends frequency 0 and symbol rate 0.
     */
    private int[] mManualScanParameter = new int[5];
    public SatAntennaInfo getAntennaInfo() { return mSatellite.getSatelliteAntennaInfo(); }
    public List<SatBandInfo> getBandFreqList(int bandIndex) { return mSatellite.getSatelliteBandFreqList(bandIndex); }
    public List<SatOperatorInfo> getOperatorList() { return mSatellite.getSatelliteOperatorList(); }
    public SatInfo getSateInfo(int satelliteId) { return mSatellite.getSatelliteInfo(satelliteId); }
    public List<SatInfo> getSateListByOperator(int operatorId) { return mSatellite.getSatelliteListByOperator(operatorId); }
    public List<SatIdInfo> getSearchedList() { return mSatellite.getSearchedSatelliteInfoList(); }
    public int getSelectedChanenelSatId() { return mSatellite.getUserSelectedSatelliteId(); }
    public int setAntennaInfo(SatAntennaInfo value) { return mSatellite.setSatelliteAntennaInfo(value); }
    public int setBandFreq(int bandIndex, int bandFreq, int freq) { return mSatellite.setSatelliteBandFreq(bandIndex, bandFreq, freq); }
    public int setSateInfo(int key, SatInfo value) { return mSatellite.setSatelliteInfo(key, value); }
    public int addSearchSatellite(int index, boolean select) { return mSatellite.setSearchSeclect(index, select); }
    public int setSelectedChanenelSatId(int value) { return mSatellite.setUserSelectedSatelliteId(value); }
    public int lock(int satelliteId) { return mSatellite.lockSatellite(satelliteId); }
    /** Scan channel (all or free-to-air), mode (blind or network) and network id: the device's auto scan takes none of them. */
    public void setAutoScanParameter(int scanChannel, int scanMode, int networkId) { }
    /** The device scans the selected satellite at its scan frequency and symbol rate. */
    public void startDtvAutoScan() {
        // If the selected id has no satellite info, the lookup gives null and no scan starts;
        // nothing tells the caller.
        SatInfo sat = mSatellite.getSatelliteInfo(mSatellite.getUserSelectedSatelliteId());
        if (sat != null) {
            mSatellite.startSatelliteAutoScan(sat.getSatelliteId(), sat.getScanFreq(), sat.getSymbolRate());
        }
    }
    /**
     * Replaces the whole array; startDtvManualScan reads the frequency and symbol rate from it.
     */
    public void setManulScanParameter(int freq, int symbolRate, int zigZag, int channelId, int programNumber) { mManualScanParameter = new int[] {freq, symbolRate, zigZag, channelId, programNumber}; }
    /**
     * The device scans the transponder's frequency (the one set last when none is given) at the
     * symbol rate set last, with the selected satellite's polarization, LNB frequency and DiSEqC input.
     */
    public void startDtvManualScan(TTransponder transponder) {
        int[] p = mManualScanParameter;
        SatInfo sat = mSatellite.getSatelliteInfo(mSatellite.getUserSelectedSatelliteId());
        if (sat != null) {
            // Polarization, LNB frequency type and DiSEqC input go over as enum ordinals. Example:
            // a transponder at 11000 after setManulScanParameter(10000, 27500, ...) sends 11000
            // and 27500; with no transponder it sends 10000 and 27500.
            mSatellite.startSatelliteManualScan(transponder != null ? transponder.getFrquency() : p[0], p[1],
                    sat.getPolarization().ordinal(), sat.getLnbFreqType().ordinal(), sat.getDiseqcInput().ordinal());
        }
    }
    /**
     * Stops through the satellite proxy; unlike TScanner.stop, it sends no ATV or DTV stop to
     * TvScanApi.
     */
    public void stop() { mSatellite.stopScan(); }
    /**
     * Maps the proxy's scanning flag to two states, so this scanner never reports completed,
     * paused or error.
     */
    public TEnScanStatus getStatus() { return mSatellite.isScanning() ? TEnScanStatus.STATUS_SCANNING : TEnScanStatus.STATUS_STOPPED; }
}
