package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.ScanCommon;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.ProgramInfo;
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

import java.util.List;

import tvos.tv.channel.TEnTunerType;

/** The TV managers that other apps use, over the TV service started as the device starts it. */
@RunWith(RobolectricTestRunner.class)
public class TvManagersTest {
    private Application app;

    @Before
    public void startTvService() {
        ShadowSystemProperties.override("sys.boot_completed", "1");
        TvChannelProxy.sInstance = null;
        TTvChannelManager.sInstance = null;
        TTvScanManager.sInstance = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** The channel manager finds "tcl_tv" by name; its lists by type come from the device's channels (DVB-C tuner). */
    @Test
    public void channelListsByTypeFromTheDevicesChannels() {
        AutoRunService service = Robolectric.buildService(AutoRunService.class).create().get();
        TvChannelProxy proxy = TvChannelProxy.getInstance(app);
        proxy.mChannelListDVBC.add(channel(11, 1, "News", 474000));
        proxy.mChannelListDVBC.add(channel(12, 2, "Music", 482000));

        TTvChannelManager manager = TTvChannelManager.getInstance(app);
        assertSame(service.tclTvService, manager.mService);

        List<ProgramInfo> all = manager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL, false);
        assertEquals(2, all.size());
        assertEquals(482000, all.get(1).freq);
        assertEquals(TEnTunerType.TUNER_DVBC.ordinal(), all.get(1).antennaType);
        List<ProgramInfo> radio = manager.getChannelList(EnTCLChanelListType.EN_CHANNEL_RADIO, false);
        assertEquals(1, radio.size());
        assertEquals("Music", radio.get(0).programName);
        assertEquals(EnTCLMemberServiceType.EN_TCL_RADIO, radio.get(0).serviceType);
    }

    /** A DTV scan carries the options set before it; a fine tune its direction; a satellite scan runs until stopped. */
    @Test
    @Config(shadows = ScanDevice.class)
    public void scansHandTheirSettingsToTheDevice() {
        Robolectric.buildService(AutoRunService.class).create();
        TTvScanManager scan = TTvScanManager.getInstance(app);
        DtvScanOption option = new DtvScanOption();
        option.setmScanFreqFrom(114000);
        option.setmScanFreqTo(858000);
        option.setSymRate(6875);
        option.networkId = 9;
        scan.dtvSetScanOption(option);
        scan.dtvFullScan();
        assertEquals(114000, ScanDevice.started.startFrequency);
        assertEquals(858000, ScanDevice.started.endFrequency);
        assertEquals(6875, ScanDevice.started.symbolRate);
        assertEquals(9, ScanDevice.started.networkId);

        scan.startAtvFineTune(175250, EnTCLFineTuneMode.EN_TCL_FINE_TUNE_DOWN);
        assertEquals(EnTCLFineTuneMode.EN_TCL_FINE_TUNE_DOWN.ordinal(), ScanDevice.fineOffset);

        TDtvSatelliteManager satellite = TDtvSatelliteManager.getInstance(app);
        satellite.setSelectedChanenelSatId(3);
        assertEquals(3, satellite.getSelectedChanenelSatId());
        satellite.startAutoScan(TDtvSatelliteManager.SCAN_CHANNEL_FREE, TDtvSatelliteManager.SCAN_MODE_ALL, 0);
        assertTrue(satellite.isScanning());
        satellite.stopScan();
        assertFalse(satellite.isScanning());
    }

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
        static ScanParams started;
        static int fineOffset = -1;

        @Implementation
        protected int sendCommandToDtvScan_native(int command, ScanParams params) {
            if (command == ScanCommon.SCAN_START) {
                started = params;
            }
            return 1;
        }

        @Implementation
        protected int fineTune_native(int frequency, int offset) {
            fineOffset = offset;
            return 0;
        }
    }
}
