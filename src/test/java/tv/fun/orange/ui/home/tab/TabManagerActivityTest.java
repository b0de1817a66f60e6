package tv.fun.orange.ui.home.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.customize.DeviceStrategyImpl;

/** Tab management: the shown tabs are listed, locked ones apart, and a moved tab keeps its new place. */
@RunWith(RobolectricTestRunner.class)
public class TabManagerActivityTest {

    @Before
    public void setUp() {
        // What the app's start does when the manifest's Application runs.
        if (StrategyConfig.strategy == null) {
            StrategyConfig.setStrategy(new DeviceStrategyImpl());
        }
        GlobalApplication.getInstance().init(RuntimeEnvironment.getApplication());
        // The user has chosen no tabs yet; the tab list is the one the launch load keeps.
        OrangePrefs.getInstance().putString(TabManager.KEY_USER_TABS, "");
        String json = "{\"retCode\":\"200\",\"data\":{\"items\":["
                + "{\"type\":\"film\",\"name\":\"Film\",\"is_default\":1},"
                + "{\"type\":\"news\",\"name\":\"News\",\"is_default\":1},"
                + "{\"type\":\"live\",\"name\":\"Live\",\"is_off\":1}]}}";
        TabManager.INSTANCE.updateLocalAllTabData(json, JSON.parseObject(json, HomeTabDataObject.class).getData().getItems());
    }

    @Test
    public void movedTabIsSavedInItsNewPlace() {
        ActivityController<TabManagerActivity> controller = Robolectric.buildActivity(TabManagerActivity.class).setup();
        TabManagerActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.selectAdapter.getItemCount());
        assertEquals(1, activity.lockAdapter.getItemCount());
        assertTrue(activity.selectTabRecycler.hasFocus());

        // OK on the first shown tab starts moving it; right moves it behind the next one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(activity.editMode);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("live", "news", "film"), TabManager.INSTANCE.getDisplayedTabs());
    }
}
