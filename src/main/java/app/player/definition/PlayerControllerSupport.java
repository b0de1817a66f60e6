/*
 * Shared player-menu helper. It maps definition codes to display names, holds the aspect-ratio
 * menus for the two player types, and picks the menu matching the player type a frame layout
 * reports. The menus and names are filled in static initializers when the class loads, before
 * getInstance can return; the instance methods only read them.
 */
package app.player.definition;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.GlobalApplication;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.controller.MoreMenuView;

@SuppressLint("LongLogTag")
public class PlayerControllerSupport {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile PlayerControllerSupport instance;

    /**
     * These codes are the values carried by youkuRatioMenu entries; orangeRatioMenu uses the
     * separate literals 5, 7 and 8.
     */
    public static int ratioFull = 1;
    public static int ratio16x9 = 2;
    public static int ratio4x3 = 3;
    public static int ratioOrigin = 0;

    /**
     * 清晰度对应的描述名称
     */
    public static HashMap<Integer, String> definitionNames = new HashMap<>();

    static {
        // Codes 1 to 7 are the only ones with names; any other code makes getDefinitionName log
        // and return null.
        definitionNames.put(1, "普清");
        definitionNames.put(2, "高清");
        definitionNames.put(3, "超清");
        definitionNames.put(4, "1080P");
        definitionNames.put(5, "4K");
        definitionNames.put(6, "自动");
        definitionNames.put(7, "杜比");
    }

    public static PlayerControllerSupport getInstance() {
        if (instance == null) {
            synchronized (PlayerControllerSupport.class) {
                if (instance == null) {
                    instance = new PlayerControllerSupport();
                }
            }
        }
        return instance;
    }

    public static List<MoreMenuView.AspectRatioInfo> youkuRatioMenu = new ArrayList<>();
    public static List<MoreMenuView.AspectRatioInfo> orangeRatioMenu = new ArrayList<>();

    static {
        // Resource strings are read through GlobalApplication while the class loads, so the
        // application must exist before this class is first used.
        youkuRatioMenu.add(new MoreMenuView.AspectRatioInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_youku_ratio_origin), ratioOrigin));
        youkuRatioMenu.add(new MoreMenuView.AspectRatioInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_youku_ratio_full), ratioFull));
        youkuRatioMenu.add(new MoreMenuView.AspectRatioInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_ratio_16_9), ratio16x9));
        youkuRatioMenu.add(new MoreMenuView.AspectRatioInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_ratio_4_3), ratio4x3));

        orangeRatioMenu.add(new MoreMenuView.AspectRatioInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_ratio_scale), 5));
        orangeRatioMenu.add(new MoreMenuView.AspectRatioInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_ratio_16_9), 7));
        orangeRatioMenu.add(new MoreMenuView.AspectRatioInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_ratio_4_3), 8));
    }

    /**
     * Returns null when the player is of neither type or its list is empty. The shared static list
     * itself is returned, so a caller that edits it changes the menu for every later call.
     */
    public List<MoreMenuView.AspectRatioInfo> getRatioMenu(AbsPlayerFrameLayout playerFrameLayout) {
        if (isYoukuPlayer(playerFrameLayout)) {
            if (youkuRatioMenu != null && youkuRatioMenu.size() > 0) {
                return youkuRatioMenu;
            }
        } else if (isOrangePlayer(playerFrameLayout)) {
            if (orangeRatioMenu != null && orangeRatioMenu.size() > 0) {
                return orangeRatioMenu;
            }
        }
        return null;
    }

    public String getDefinitionName(int definition) {
        if (!definitionNames.containsKey(definition)) {
            Log.i("PlayerControllerViewSupport", "mYoukuSupportDefinitions not contains key:" + definition);
            return null;
        }
        return definitionNames.get(definition);
    }

    public boolean isOrangePlayer(AbsPlayerFrameLayout playerFrameLayout) {
        // Calling equals on the constant means a null player type gives false instead of throwing;
        // a null playerFrameLayout still throws.
        return AbsPlayerFrameLayout.CurrentPlayerType.PLAYER_TYPE_ORANGE.equals(playerFrameLayout.getCurrentPlayerType());
    }

    public boolean isYoukuPlayer(AbsPlayerFrameLayout playerFrameLayout) {
        return AbsPlayerFrameLayout.CurrentPlayerType.PLAYER_TYPE_YOUKU.equals(playerFrameLayout.getCurrentPlayerType());
    }

}
