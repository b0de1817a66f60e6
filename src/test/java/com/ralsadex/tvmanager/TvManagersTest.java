/*
 * Exercises the TV manager singletons (channel, scan, satellite, alarm) through the AutoRunService
 * that hosts them. Robolectric shadows sit in place of the device's scan and satellite natives.
 * Each test marks boot as completed and clears the cached singletons, then creates the service,
 * gets a manager for the application, drives it, and checks what reached the shadows or the device
 * APIs. The shadows keep their last call's arguments in static fields, which the tests read back
 * after each call. The channel test seeds the proxy's DVB-C list directly, so the manager's lists
 * come from those two channels.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.ScanCommon;
import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tosapi.utility.PropertyApi;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCL22KHzSwitch;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLDiseqcInput;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLLnbFreq;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLPolarization;
import com.ralsadex.tvmanager.vo.EnTCLSatellitePosition;
import com.ralsadex.tvmanager.vo.EnTCLToneBurst;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvservice.AutoRunService;
import com.ralsadex.tvservice.proxy.TvChannelProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;
import java.util.List;

import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.rating.TContentRating;

/** The TV managers that other apps use, over the TV service started as the device starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TvManagersTest.ScanDevice.class, TvManagersTest.SatelliteDevice.class})
public class TvManagersTest {
    // The Robolectric application, fetched again in each setup and passed to every getInstance
    // call.
    private Application app;

    @Before
    public void startTvService() {
        // Sets sys.boot_completed to 1 before any service is created, so the code runs as on a
        // device that has finished booting.
        ShadowSystemProperties.override("sys.boot_completed", "1");
        // These singletons are static and would otherwise carry the previous test's instance, with
        // its service and channel lists, into this one. Clearing them makes each getInstance build
        // a new instance against the current application.
        TvChannelProxy.sInstance = null;
        TTvChannelManager.sInstance = null;
        TTvScanManager.sInstance = null;
        TDtvSatelliteManager.sInstance = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** The channel manager finds "tcl_tv" by name; its lists by type come from the device's channels (DVB-C tuner). */
    @Test
    public void channelListsByTypeFromTheDevicesChannels() {
        // The service is created before the manager is obtained; the assertion below shows the
        // manager then holds this service's tclTvService.
        AutoRunService service = Robolectric.buildService(AutoRunService.class).create().get();
        TvChannelProxy proxy = TvChannelProxy.getInstance(app);
        // Two DVB-C channels go straight into the proxy's cached list: service type 1 for News and
        // 2 for Music (see channel()).
        proxy.mChannelListDVBC.add(channel(11, 1, "News", 474000));
        proxy.mChannelListDVBC.add(channel(12, 2, "Music", 482000));

        TTvChannelManager manager = TTvChannelManager.getInstance(app);
        assertSame(service.tclTvService, manager.mService);

        // EN_CHANNEL_ALL returns both in list order, so index 1 is Music at 482000. Its
        // antennaType carries the DVB-C tuner ordinal set in deliveryType.
        List<ProgramInfo> all = manager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL, false);
        assertEquals(2, all.size());
        assertEquals(482000, all.get(1).freq);
        assertEquals(TEnTunerType.TUNER_DVBC.ordinal(), all.get(1).antennaType);
        // The radio list keeps only the channel with service type 2, reported as EN_TCL_RADIO.
        List<ProgramInfo> radio = manager.getChannelList(EnTCLChanelListType.EN_CHANNEL_RADIO, false);
        assertEquals(1, radio.size());
        assertEquals("Music", radio.get(0).programName);
        assertEquals(EnTCLMemberServiceType.EN_TCL_RADIO, radio.get(0).serviceType);
    }

    /** A DTV scan carries the options set before it; a fine tune its direction. */
    @Test
    public void scansHandTheirSettingsToTheDevice() {
        // Only the service's creation is needed here; the scan manager reaches the device through
        // TvScanApi, which ScanDevice shadows.
        Robolectric.buildService(AutoRunService.class).create();
        TTvScanManager scan = TTvScanManager.getInstance(app);
        DtvScanOption option = new DtvScanOption();
        option.setmScanFreqFrom(114000);
        option.setmScanFreqTo(858000);
        option.setSymRate(6875);
        option.networkId = 9;
        // The option is set before dtvFullScan. The start command's ScanParams, caught by
        // ScanDevice, should carry 114000 to 858000, symbol rate 6875 and network 9.
        scan.dtvSetScanOption(option);
        scan.dtvFullScan();
        assertEquals(114000, ScanDevice.started.startFrequency);
        assertEquals(858000, ScanDevice.started.endFrequency);
        assertEquals(6875, ScanDevice.started.symbolRate);
        assertEquals(9, ScanDevice.started.networkId);

        // Fine tune DOWN is expected to reach fineTune_native as the enum's ordinal in the offset
        // argument.
        scan.startAtvFineTune(175250, EnTCLFineTuneMode.EN_TCL_FINE_TUNE_DOWN);
        assertEquals(EnTCLFineTuneMode.EN_TCL_FINE_TUNE_DOWN.ordinal(), ScanDevice.fineOffset);
    }

    /**
     * A satellite scan tunes the selected satellite as it was set up: an auto scan its scan frequency
     * and symbol rate, a manual scan the given frequency under its polarization, LNB and DiSEqC input.
     */
    @Test
    public void satelliteScansTuneTheSelectedSatellite() {
        Robolectric.buildService(AutoRunService.class).create();
        TDtvSatelliteManager satellite = TDtvSatelliteManager.getInstance(app);
        SatInfo sat = new SatInfo();
        sat.setSatelliteId(3);
        sat.setScanFreq(11747);
        sat.setSymbolRate(27500);
        sat.setPolarization(EnTCLPolarization.EN_TCL_POLARIZATION_VERTICAL);
        sat.setLnbFreqType(EnTCLLnbFreq.EN_TCL_LNB_FREQ_9750);
        sat.setDiseqcInput(EnTCLDiseqcInput.EN_TCL_SATELLITE_DISEQC_COM_B);
        sat.setPosition(EnTCLSatellitePosition.EN_TCL_SATELLITE_POSITION_NONE);
        sat.setTone22KHzSwitch(EnTCL22KHzSwitch.EN_TCL_22KHZ_AUTO);
        sat.setToneBurst(EnTCLToneBurst.EN_TCL_TONE_BURST_NONE);
        // The satellite info is stored under id 3 and id 3 is then selected; both scans below use
        // the selected satellite's settings.
        satellite.setSateInfo(3, sat);
        satellite.setSelectedChanenelSatId(3);

        // The auto scan sends satellite id, scan frequency and symbol rate, giving {3, 11747,
        // 27500}; the scan-type constants and 0 are not passed on to the native.
        satellite.startAutoScan(TDtvSatelliteManager.SCAN_CHANNEL_FREE, TDtvSatelliteManager.SCAN_MODE_ALL, 0);
        assertArrayEquals(new int[]{3, 11747, 27500}, SatelliteDevice.autoScan);
        // The manual scan takes frequency 12188 and symbol rate 27500 from its arguments. It takes
        // polarization, LNB and DiSEqC input from the selected satellite, each sent as its enum's
        // ordinal.
        satellite.startManualScan(12188, 27500, 0, 5);
        assertArrayEquals(new int[]{12188, 27500, EnTCLPolarization.EN_TCL_POLARIZATION_VERTICAL.ordinal(),
                EnTCLLnbFreq.EN_TCL_LNB_FREQ_9750.ordinal(), EnTCLDiseqcInput.EN_TCL_SATELLITE_DISEQC_COM_B.ordinal()}, SatelliteDevice.manualScan);
    }

    /** A power-on time is set on a device whose stored power-on time is still its default. */
    @Test
    public void powerOnTimeIsSetFromTheDefault() {
        Robolectric.buildService(AutoRunService.class).create();
        // Puts 0 in sita.dtv.clock_poweron first, so the set below starts from that stored value;
        // 90000 must then be accepted and read back.
        PropertyApi.getInstance().set("sita.dtv.clock_poweron", "0");
        TTvAlarmManager alarm = TTvAlarmManager.getInstance(app);
        assertTrue(alarm.setClockPowerOnTime(90000));
        assertEquals(90000, alarm.getClockPowerOnTime());
    }

    /** Removing a blocked BR_TV rating lifts its own lock: the age rating the age lock, a content rating the content lock. */
    @Test
    public void removingABrazilianRatingLiftsItsOwnLock() {
        Robolectric.buildService(AutoRunService.class).create();
        // Uses the manager's TChannelManager directly; the lock levels are read back from
        // TvLockApi.
        TChannelManager channels = TTvChannelManager.getInstance(app).mTChannelManager;
        TvLockApi lock = TvLockApi.getInstance();
        // Blocking BR_TV_16 with sub-rating BR_TV_D sets both locks: age level 5 and content level
        // 1.
        channels.addBlockedRating(TContentRating.createRating("", "BR_TV", "BR_TV_16", Arrays.asList("BR_TV_D")));
        assertEquals(5, lock.getParentalControlRating());
        assertEquals(1, lock.getContentLockLevel());

        // Removing BR_TV_16 with no sub-ratings clears only the age level; the content lock from
        // BR_TV_D stays at 1.
        channels.removeBlockedRating(TContentRating.createRating("", "BR_TV", "BR_TV_16", null));
        assertEquals(0, lock.getParentalControlRating());
        assertEquals(1, lock.getContentLockLevel());

        // Re-blocking BR_TV_16 brings age 5 back. Removing BR_TV_18 with BR_TV_D then clears only
        // the content lock, so the age lock set by BR_TV_16 stays.
        channels.addBlockedRating(TContentRating.createRating("", "BR_TV", "BR_TV_16", null));
        channels.removeBlockedRating(TContentRating.createRating("", "BR_TV", "BR_TV_18", Arrays.asList("BR_TV_D")));
        assertEquals(5, lock.getParentalControlRating());
        assertEquals(0, lock.getContentLockLevel());
    }

    /** The device's satellite scans, as far as this test reads them: what each was started with. */
    @Implements(DtvSatelliteApi.class)
    public static class SatelliteDevice {
        /**
         * Arguments of the last startSatelliteAutoScan call (satellite id, frequency, symbol
         * rate). The field is static so the test can read it without the shadow instance.
         */
        static int[] autoScan;
        /**
         * Arguments of the last manual scan in call order: frequency, symbol rate, polarization,
         * LNB frequency, DiSEqC input.
         */
        static int[] manualScan;

        @Implementation
        protected int startSatelliteAutoScan(int satelliteId, int frequency, int symbolRate) {
            autoScan = new int[]{satelliteId, frequency, symbolRate};
            return 0;
        }

        @Implementation
        protected int startSatelliteManualScan(int frequency, int symbolRate, int polarization, int lnbFreq, int diseqcInput) {
            manualScan = new int[]{frequency, symbolRate, polarization, lnbFreq, diseqcInput};
            return 0;
        }
    }

    // Builds a DVB-C channel record for the proxy's list. deliveryType always holds the DVB-C
    // tuner ordinal, which the manager reports as antennaType.
    private static DvbChannelInfo channel(int id, int serviceType, String name, int frequency) {
        DvbChannelInfo info = new DvbChannelInfo();
        info.channelId = id;
        info.serviceType = serviceType;
        info.serviceName = name;
        info.frequency = frequency;
        info.deliveryType = TEnTunerType.TUNER_DVBC.ordinal();
        return info;
    }

    /** The device's scan natives, as far as this test reads them: the scan started and the fine offset. */
    @Implements(TvScanApi.class)
    public static class ScanDevice {
        /**
         * ScanParams of the last SCAN_START command; other commands are not recorded.
         */
        static ScanParams started;
        /**
         * -1 until a fine tune arrives, a value no enum ordinal can have, so a tune that never
         * reaches the native fails the assertion.
         */
        static int fineOffset = -1;

        @Implementation
        protected int sendCommandToDtvScan_native(int command, ScanParams params) {
            if (command == ScanCommon.SCAN_START) {
                started = params;
            }
            // Returns 1 for every command; the test reads only what was recorded.
            return 1;
        }

        @Implementation
        protected int fineTune_native(int frequency, int offset) {
            fineOffset = offset;
            return 0;
        }
    }
}
