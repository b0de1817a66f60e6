/*
 * Shows a small TV pop-up menu whose items depend on extras in the launching intent, then acts on
 * the chosen item. onCreate reads the menu type, an optional media item and a log flag, and checks
 * whether that item is already favorited. It then calls one build method, which fills the MenuView
 * with items whose ids 1 to 8 are the cases handled in onMenuItemClick. Favorite and history
 * actions go to the listener created at the end of onCreate, while log and play actions are
 * handled here. The activity closes itself when stopped or on back, without a transition
 * animation.
 */
package tv.fun.orange.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.common.device.StrategyConfig;
import app.player.logcat.LogCaptureHelper;
import app.player.logcat.LogcatMenuItem;
import app.media.click.MediaClickHelper;
import app.menu.favorite.FavoriteMenuListener;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.commonres.menu.MenuView;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.storage.db.HandleDbManager;

public class MenuActivity extends BaseUMActivity implements MenuView.OnMenuItemListener{

    public final static String LOGCAT_ICON = "\ue700";

    public MenuView menuView;
    public int menuType;
    /**
     * Set only when the intent carries FUN_MENU_MEDIA_DATA; otherwise null, and clicks pass that
     * null on to the listener.
     */
    public FunMenuConstant.MediaExtendLimtParcelable mediaExtend;
    /**
     * Result of the database lookup in onCreate; stays false in multi mode or for templates
     * outside the three checked groups.
     */
    public boolean favorited = false;
    /**
     * Read from FUN_MENU_LOGCAT_DATA with a default of 0; buildPlayerMenu and buildLogcatMenu both
     * test it.
     */
    public int logcatData = 0;
    public String actionTemplate;
    /**
     * Created only after the menu is built, so each listener call is guarded against null.
     */
    public OnMenuItemListener listener;

    @Override
    public void onMenuItemClick(MenuView.MenuItem item, View view) {
        // The ids come from the build methods below. The favorite menu uses 1 and 2, the recommend
        // menu 1 and 3, the history menu 4, 5 and 8, and the log menus 6 and 7.
        switch (item.id){
            case 1://清空全部
                if (listener!=null){
                    listener.deleteAllFavorite(mediaExtend);
                }
                break;
            case 2://取消收藏
                if (listener!=null){
                    listener.unFavorite(mediaExtend);
                }
                break;
            case 3://加入收藏
                if (listener!=null){
                    listener.addToFavorite(mediaExtend);
                }
                break;
            case 4://删除单个历史
                if (listener!=null){
                    // The history kind follows the menu type. MENU_HISTORY_TAB (2) deletes from
                    // short history (1), MENU_LONG_HISTORY_TAB (5) deletes from long history (0),
                    // and any other type does nothing.
                    if (menuType==FunMenuConstant.MENU_HISTORY_TAB){
                        listener.deleteHistory(mediaExtend,FunMenuConstant.HISTORY_TYPE_SHORT);
                    }else if (menuType==FunMenuConstant.MENU_LONG_HISTORY_TAB){
                        listener.deleteHistory(mediaExtend,FunMenuConstant.HISTORY_TYPE_LONG);
                    }
                }
                break;
            case 5://清空全部历史
                if (listener!=null){
                    if (menuType==FunMenuConstant.MENU_LONG_HISTORY_TAB){
                        listener.deleteAllHistory(FunMenuConstant.HISTORY_TYPE_LONG);
                    }else if (menuType==FunMenuConstant.MENU_HISTORY_TAB){
                        listener.deleteAllHistory(FunMenuConstant.HISTORY_TYPE_SHORT);
                    }
                }
                break;
            case 6://日志录制
                // The cast holds because both places that create id 6 build a LogcatMenuItem; the
                // menu closes right after toggling.
                LogcatMenuItem logcatMenuItem = (LogcatMenuItem) item;
                logcatMenuItem.toggleLogCapture();
                finish();
                break;
            case 7://日志导出
                // Export is skipped when StrategyConfig.onlyuseP2pLite() is true, but the menu
                // still closes.
                if(!StrategyConfig.onlyuseP2pLite()){
                    LogCaptureHelper.exportLogToUsb(this);
                }
                finish();
                break;
            case 8:
                // Converts the parcel copy back to a MediaExtend for MediaClickHelper; unlike the
                // log cases, the menu stays open here.
                MediaClickHelper.handleMediaClick(this, FunMenuConstant.toMediaExtend(mediaExtend));
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Passing zero for both the enter and exit resources disables the close animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses the menu dialog
        // style.
        setTheme(R.style.tv_fun_menu_dialog);
        setContentView(R.layout.app_tv_fun_menu);

        menuView = findViewById(R.id.tv_fun_menu);
        menuView.setOnMenuItemListener(this);
        Log.d("FunMenu", "onCreate mMenuView is " + menuView);
        // MENU_DEFAULT is kept when the extra is missing.
        menuType = FunMenuConstant.MENU_DEFAULT;
        Intent intent = getIntent();
        if (intent.hasExtra(FunMenuConstant.FUN_MENU_TYPE)) {
            menuType = intent.getIntExtra(FunMenuConstant.FUN_MENU_TYPE, FunMenuConstant.MENU_DEFAULT);
        }
        intent.getIntExtra(FunMenuConstant.FUN_MENU_USER_TYPE, 0);

        Log.d("FunMenu", "onCreate menuType is " + menuType);
        boolean isMultiMode = false;
        if (intent.hasExtra(FunMenuConstant.FUN_MENU_MEDIA_DATA)) {
            mediaExtend= intent.getParcelableExtra(FunMenuConstant.FUN_MENU_MEDIA_DATA);
            actionTemplate=mediaExtend.getAction_template();
            // An empty or null name counts as multi mode and skips the favorite lookup.
            isMultiMode= TextUtils.isEmpty(mediaExtend.getName());
            if (!isMultiMode) {
                // Each template group is looked up by a different key, always together with the
                // template. Topic templates use the topic id, play templates use the media id, and
                // anchors use the anchor id turned into a string.
                if("mtopic".equalsIgnoreCase(actionTemplate)
                        ||"vtopic".equalsIgnoreCase(actionTemplate)
                        ||"mextopic".equalsIgnoreCase(actionTemplate)){//专辑
                    favorited = HandleDbManager.getInstance().hasMediaById(mediaExtend.getTopic_id(),mediaExtend.getAction_template());
                }else if("vplay".equalsIgnoreCase(actionTemplate)
                        ||"mplay".equalsIgnoreCase(actionTemplate)
                        ||"mplay_mi".equalsIgnoreCase(actionTemplate)){
                    favorited = HandleDbManager.getInstance().hasMediaById(mediaExtend.getMedia_id(),mediaExtend.getAction_template());
                }else if("anchor".equalsIgnoreCase(actionTemplate)){
                    favorited = HandleDbManager.getInstance().hasMediaById(String.valueOf(mediaExtend.getAnchor_id()),mediaExtend.getAction_template());
                }
            }
        }
        if (intent.hasExtra(FunMenuConstant.FUN_MENU_LOGCAT_DATA)) {
            logcatData = intent.getIntExtra(FunMenuConstant.FUN_MENU_LOGCAT_DATA, 0);
        }

        Log.d("FunMenu", "mediainfo mediaid is " + (mediaExtend!=null?mediaExtend.getMedia_id():null));
        // Types without a case here leave the MenuView without items being set by this activity.
        switch (menuType) {
            case FunMenuConstant.MENU_DEFAULT:
                buildPlayerMenu(menuView, actionTemplate, isMultiMode, favorited);
                break;
            case FunMenuConstant.MENU_CAN_UNFAVORITE:
            case FunMenuConstant.MENU_LONG_FAVORITE_TAB:
                buildFavoriteMenu(menuView, actionTemplate);
                break;
            case FunMenuConstant.MENU_HISTORY_TAB:
            case FunMenuConstant.MENU_LONG_HISTORY_TAB:
                buildHistoryMenu(menuView);
                break;
            case FunMenuConstant.MENU_RECOMMEND_ANCHOR:
                buildRecommendMenu(menuView, actionTemplate);
                break;
            case FunMenuConstant.MENU_LOGCAT:
                buildLogcatMenu(menuView);
                break;
        }
        listener=new FavoriteMenuListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Closes the menu as soon as it is no longer visible, so it is not shown again when the
        // user comes back.
        finish();
    }

    @Override
    public void onBackPressed() {
        Log.i("FunMenu", "onBackPressed");
        finish();
    }

    /**
     * Only logcatData shapes this list. Any value of 0 or more gives a single log record item with
     * id 6, and a negative value gives an empty menu.
     */
    public final void buildPlayerMenu(MenuView menuView, String action_template, boolean isMultiMode, boolean favorite) {
        List<MenuView.MenuItem> actionItems = new ArrayList<>();
        // 只追加日志录制项
        if (logcatData >= 0) {
            actionItems.add(new LogcatMenuItem(menuView, 6));
        }
        menuView.setMenu(actionItems);
    }

    public final void buildFavoriteMenu(MenuView menuView, String action_template) {
        List<MenuView.MenuItem> actionItems = new ArrayList<>();
        // The first label depends on the template. "anchor" gives unfollow, a template accepted by
        // MediaConstant.isCollectTemplate gives unfavorite, and anything else gives remove like.
        String[] items = new String[]{"anchor".equalsIgnoreCase(action_template)?"取消关注":MediaConstant.isCollectTemplate(action_template)?"取消收藏":"取消赞", "清空全部"};
        String[] icons = new String[]{"\ue6b4", "\ue63b"};
        int[] ids = new int[]{2, 1};
        // items, icons and ids are parallel arrays indexed together, so items and icons need at
        // least ids.length entries; the other builders follow the same pattern.
        for (int i = 0; i < ids.length; ++i) {
            actionItems.add(new MenuView.MenuItem(ids[i], icons[i], items[i]));
        }
        menuView.setMenu(actionItems);
    }

    public final void buildHistoryMenu(MenuView menuView) {
        List<MenuView.MenuItem> actionItems = new ArrayList<>();
        String[] items = new String[]{"播放", "删除单个", "清空全部"};
        String[] icons = new String[]{"\ue6bd", "\ue6b6", "\ue63b"};
        // Ids 8, 4 and 5 map to play, delete one and clear all in onMenuItemClick.
        int[] ids = new int[]{8, 4, 5};
        for (int i = 0; i < ids.length; ++i) {
            actionItems.add(new MenuView.MenuItem(ids[i], icons[i], items[i]));
        }

        menuView.setMenu(actionItems);
    }

    public final void buildRecommendMenu(MenuView menuView, String action_template) {
        List<MenuView.MenuItem> actionItems = new ArrayList<>();
        String[] items = new String[]{"关注", "清空全部"};
        String[] icons = new String[]{"\ue6b5", "\ue63b"};
        // Id 3 adds the item to favorites and id 1 clears all favorites, both through the
        // listener.
        int[] ids = new int[]{3, 1};
        for (int i = 0; i < ids.length; ++i) {
            actionItems.add(new MenuView.MenuItem(ids[i], icons[i], items[i]));
        }
        menuView.setMenu(actionItems);
    }

    public final void buildLogcatMenu(MenuView menuView) {
        List<MenuView.MenuItem> actionItems = new ArrayList<>();
        actionItems.add(new LogcatMenuItem(menuView, 6));
        // With logcatData 0 the menu has the record toggle plus USB export (id 7); any other value
        // shows only the toggle.
        if (logcatData == 0) {
            String[] items = {"导入U盘"};
            String[] icons = new String[]{"\ue69b"};
            int[] ids = new int[]{7};
            for (int i = 0; i < ids.length; ++i) {
                actionItems.add(new MenuView.MenuItem(ids[i], icons[i], items[i]));
            }
        }
        menuView.setMenu(actionItems);
    }

    /**
     * Implemented by FavoriteMenuListener, which onCreate assigns. onMenuItemClick calls these
     * methods with the menu's media item and, for history, a HISTORY_TYPE value chosen from the
     * menu type.
     */
    public interface OnMenuItemListener{
        /**
         * 取消收藏
         */
        void unFavorite(FunMenuConstant.MediaExtendLimtParcelable mediaItem);

        /**
         * 添加到收藏
         */
        void addToFavorite(FunMenuConstant.MediaExtendLimtParcelable mediaItem);

        /**
         * 清空全部收藏
         */
        void deleteAllFavorite(FunMenuConstant.MediaExtendLimtParcelable mediaItem);

        /**
         * 删除历史视频
         * @param type 使用历史 0 长  1 短
         */
        void deleteHistory(FunMenuConstant.MediaExtendLimtParcelable mediaItem,int type);

        /**
         * 清空历史记录
         * @param type 使用历史 0 长  1 短
         */
        void deleteAllHistory(int type);
    }
}
