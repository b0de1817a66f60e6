/*
 * Hosts a topic page in one fragment container and picks one of four fragment types from the
 * topic's data. When the static cachedData is set, onCreate builds the page from it directly.
 * Otherwise loadSpecial fetches JSON with JsonLoader under a LoadingBar: the inner callback stores
 * the parsed result in mediaObject in OnLoadResult, and OnLoadEnd then chooses and shows the
 * fragment on the UI thread. Key events go through whichever fragment sits in
 * R.id.special_fragment, and onNewIntent clears that fragment and reloads.
 */
package tv.fun.orange.media.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import app.api.url.UrlBuilder;
import app.core.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SpecialObject;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.utils.BackgroundHelper;

@Route(path = "/media/special")
public class SpecialActivity extends BaseUMActivity {

    /**
     * Result code set on back press when a player fragment exists, with its play index and
     * position as extras.
     */
    public static final int ONRESULT_CODE = 0x7d0;
    /**
     * Static, so it outlives any one activity instance; when non-null, onCreate builds the page
     * from it without a network load, and onDestroy clears it.
     */
    public static SpecialMediaData cachedData;
    public Context context;
    public String url;
    /**
     * When true, loadSpecial builds the URL from topicId and accepts an empty url.
     */
    public boolean isYouku = false;
    public String topicId;

    public SpecialNormalFragment normalFragment;
    public SpecialPlayerFragment playerFragment;
    public SpecialAutoPlayFragment autoPlayFragment;
    public SpecialTvPlayerFragment tvPlayerFragment;
    public View errorView;
    public TextView reloadButton;

    /**
     * Written by the inner callback's OnLoadResult and read by its OnLoadEnd; the load result
     * passes between them through this field.
     */
    public SpecialMediaObject mediaObject;
    /**
     * Kept so the LoadingBar's cancel and timeout handlers can stop the running load.
     */
    public JsonLoader jsonLoader;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The activity's own handling runs first, and the fragment's answer is then combined with
        // it.
        boolean handled = super.dispatchKeyEvent(event);

        Fragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) fragment = fm.findFragmentById(R.id.special_fragment);
        if (fragment == null) return handled;

        // A normal fragment that declines the event gets it again through forwardKeyEvent, but
        // only if the activity didn't handle it either; auto-play and TV player fragments get no
        // key events here.
        if (fragment instanceof SpecialNormalFragment) {
            SpecialNormalFragment specialFragment = (SpecialNormalFragment) fragment;
            if (specialFragment.dispatchKeyEvent(event)) handled = true;
            else if (!handled) specialFragment.forwardKeyEvent(event);
        } else if (fragment instanceof SpecialPlayerFragment) {
            SpecialPlayerFragment playFragment = (SpecialPlayerFragment) fragment;
            if (playFragment.dispatchKeyEvent(event)) {
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        Log.d("SpecialActivity", "onBackPressed");
        // Only the vertical player fragment reports its play index and position back to the
        // caller; the other layouts set no result here.
        if (playerFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("index", playerFragment.getCurrentPlayIndex());
            intent.putExtra("position", playerFragment.getCurrentPosition());
            setResult(ONRESULT_CODE, intent);
        }
        // If the super call throws IllegalStateException, the activity is finished directly so
        // that back still closes it.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_special_activity);
        setNeedShake(false);
        context = this;
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        url = getIntent().getStringExtra("url");
        Log.e("SpecialActivity", "==onCreate==" + url);
        isYouku = getIntent().getBooleanExtra("is_youku", false);
        topicId = getIntent().getStringExtra("topic_id");
        // index and position resume playback in the cached vertical-player path; a missing extra
        // gives 0.
        int index = getIntent().getIntExtra("index", 0);
        int position = getIntent().getIntExtra("position", 0);



        Log.e("SpecialActivity", "==onCreate==" + url + "==index:" + index + "==position:" + position);

        // Cached path: auto_play 1 shows the auto-play fragment; a vtopic type with a vertical
        // display template shows the player fragment at the restored index and position.
        if (cachedData != null) {
            String dtype = cachedData.getType();
            String dlayout = cachedData.getDisplay_template();
            int auto = cachedData.getAuto_play();
            Log.i("SpecialActivity", "onCreate type:"+dtype+", display_template:"+dlayout+", auto_play:"+auto );
            MediaConstant.setMtype(cachedData.getMtype());

            if (auto == 1) {
                autoPlayFragment = new SpecialAutoPlayFragment();
                autoPlayFragment.setPlayData(cachedData, null, false, isYouku);
                replaceFragment(autoPlayFragment, R.id.special_fragment);
                return;
            } else if ("vtopic".equals(dtype) &&
                    "vertical".equals(dlayout)) {

                // The cached data is wrapped in a SpecialMediaObject and a SpecialObject the same
                // way OnLoadEnd wraps a network result; pic_template "still" picks STILL, and
                // anything else picks POSTER.
                SpecialObject specialObject = new SpecialObject();
                SpecialMediaObject cyObject = new SpecialMediaObject();
                cyObject.setData(cachedData);
                specialObject.setSpecialObject(cyObject);
                if ("still".equals(cachedData.getPic_template())) {
                    specialObject.setPicType(SpecialObject.PicType.STILL);
                } else {
                    specialObject.setPicType(SpecialObject.PicType.POSTER);
                }

                playerFragment = new SpecialPlayerFragment();
                playerFragment.setSpecialData(specialObject, url, true);
                playerFragment.setPlaybackPosition(index, position);
                replaceFragment(playerFragment, R.id.special_fragment);
                return;
            }

        } else {
            // No cache, so the page is fetched with the url from the intent.
            loadSpecial(url);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("SpecialActivity", "onDestroy");
        super.onDestroy();
        // isActivityBg is set to true here and back to false in onResume.
        isActivityBg = true;
        cachedData = null;    //需要清除掉，否则进入新专辑会直接加载该专辑
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) fragment = fm.findFragmentById(R.id.special_fragment);
        // With no fragment shown, the key goes straight to the default handling.
        if (fragment == null) return super.onKeyUp(keyCode, event);

        // Each fragment type has its own key-up hook; a true answer consumes the event, otherwise
        // the default handling runs.
        if (fragment instanceof SpecialNormalFragment) {
            SpecialNormalFragment fragment1 = (SpecialNormalFragment) fragment;
            if (fragment1.isMenuKey(keyCode, event)) return true;
        } else if (fragment instanceof SpecialPlayerFragment) {
            SpecialPlayerFragment fragment1 = (SpecialPlayerFragment) fragment;
            if (fragment1.onMenuKeyUp(keyCode, event)) return true;
        } else if (fragment instanceof SpecialAutoPlayFragment) {
            SpecialAutoPlayFragment fragment1 = (SpecialAutoPlayFragment) fragment;
            if (fragment1.handleKeyUp(keyCode, event)) return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old fragment is removed before the new topic loads, so the container is empty while
        // the LoadingBar is up.
        removeCurrentFragment();

        // getIntent() returns the original intent unless setIntent is called, so the new intent
        // is stored first and its url is read.
        setIntent(intent);
        url = getIntent().getStringExtra("url");
        loadSpecial(url);
    }

    @Override
    public void onPause() {
       super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityBg = false;
    }

    /**
     * Does nothing for a null fragment, a negative container id or a finishing activity.
     */
    public final void replaceFragment(Fragment fragment, int tagId) {
        if (fragment == null || tagId < 0 ||isFinishing()) {
            return;
        }
        // An instance that is already attached is first removed in its own transaction, so the
        // replace below can place it again.
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(tagId, fragment);
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, as can happen when a load ends in the background; such a commit may be
            // lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    public final void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public final void loadSpecial(String url) {
        // A non-Youku load needs a url; a Youku load may go ahead without one.
        if (!isYouku && TextUtils.isEmpty(url)) {
            Log.e("SpecialActivity", "enterSpecial ulr invalid!");
            return;
        }

        String urlTmp = url;
        // Youku: a non-empty topicId replaces the url with UrlBuilder's topic URL, and an empty
        // topicId leaves the passed url as it is. Otherwise buildPageUrl receives the url together
        // with 1 and 60.
        if (isYouku) {
            if (!TextUtils.isEmpty(topicId)) {
                urlTmp = UrlBuilder.getYoukuTopicUrl(topicId);
            }
        } else {
            urlTmp = MediaConstant.buildPageUrl(url, 1, 60);
        }

        // The LoadingBar stays up until OnLoadEnd dismisses it; its cancel handler stops the load
        // and closes the activity.
        LoadingBar.getInstance().show(this, true, new LoadingBar.LoadingDataObserver() {

            @Override
            public void onCancelListener() {
                if (getJsonLoader(SpecialActivity.this) != null) {
                    getJsonLoader(SpecialActivity.this).cancel();
                }
                finish();
            }

            @Override
            public void onTimeoutListener() {
                if (getJsonLoader(SpecialActivity.this) != null) {
                    getJsonLoader(SpecialActivity.this).cancel();
                }
                SpecialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReloadView(SpecialActivity.this);
                    }
                });
            }
        });

        // Uses the inner SpecialDataCallback below, which writes into this activity, not the
        // listener-package class of the same name. Each call replaces the field, so the cancel
        // handlers reach only the latest loader.
        jsonLoader = new JsonLoader(new SpecialDataCallback(), urlTmp);
        jsonLoader.start();
    }

    /**
     * Handles the topic load for this activity: OnLoadResult decides whether the body is usable
     * and stores it in mediaObject, and OnLoadEnd builds the matching fragment.
     */
    private class SpecialDataCallback implements JsonLoadObserver {

        @Override
        public void OnLoadStart() {
        }

        @Override
        public boolean OnLoadResult(String url, String body) {
            try {
                mediaObject = JSON.parseObject(body, SpecialMediaObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Usable means data is present, with at least one item, and retCode equals "200"
            // ignoring case.
            if (mediaObject != null && mediaObject.getData() != null &&
                    mediaObject.getData().getItems() != null &&
                    mediaObject.getData().getItems().length > 0 &&
                    "200".equalsIgnoreCase(mediaObject.getRetCode())) {

                // For mextopic with auto_play 2, only items whose action_template is mplay or
                // vtopic are kept; e.g. templates [mplay, web, vtopic] become [mplay, vtopic], and
                // if none match, the result is refused with false.
                if ("mextopic".equals(mediaObject.getData().getType())) {
                    if (2 == mediaObject.getData().getAuto_play()) {
                        MediaExtend[] items = mediaObject.getData().getItems();
                        List<MediaExtend> list = new ArrayList<>();
                        for (int i = 0; i < items.length; i++) {
                            MediaExtend item = items[i];
                            if ("mplay".equals(item.getAction_template())
                                || "vtopic".equals(item.getAction_template())) {
                                list.add(item);
                            }
                        }

                        // The kept items are copied into a new array that replaces the original
                        // items in the data.
                        if (list.size() > 0) {
                            items = new MediaExtend[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                items[i] = list.get(i);
                            }
                            mediaObject.getData().setItems(items);
                        } else {
                            return false;
                        }
                    }
                }
                return true;

            } else {
                // A 404 retCode shows a toast saying the topic was taken down and removes the
                // stored record for this url through storeRecord.
                if (mediaObject != null && "404".equalsIgnoreCase(mediaObject.getRetCode())) {
                    GlobalApplication.getInstance().showToastText("很抱歉，该专题下架了，去看一下其他影片吧");
                    storeRecordFor(SpecialActivity.this, url);
                }
                return false;
            }
        }

        @Override
        public void OnLoadError(String msg) {

        }

        @Override
        public void OnLoadEnd(StateCode code) {
            // The LoadingBar is dismissed for every end code; only SUCCESS goes on to build a
            // fragment.
            LoadingBar.getInstance().dismiss();
            if (code == StateCode.SUCCESS) {
                SpecialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideError(SpecialActivity.this);

                        SpecialObject object = new SpecialObject();
                        // Reads the mediaObject that OnLoadResult stored, so it relies on that
                        // call having run first with a usable body.
                        object.setSpecialObject(getMediaObject(SpecialActivity.this));
                        if ("still".equals(getMediaObject(SpecialActivity.this).getData().getPic_template())) {
                            object.setPicType(SpecialObject.PicType.STILL);
                        } else {
                            object.setPicType(SpecialObject.PicType.POSTER);
                        }

                        String type = getMediaObject(SpecialActivity.this).getData().getType();
                        String dLayout = getMediaObject(SpecialActivity.this).getData().getDisplay_template();
                        int auto_play = getMediaObject(SpecialActivity.this).getData().getAuto_play();

                        Log.i("SpecialActivity", "type:" + type+", display_template:"+dLayout + ", auto_play:"+ auto_play);
                        // setMtype is called before any fragment is created, as in the cached path
                        // of onCreate.
                        MediaConstant.setMtype(getMediaObject(SpecialActivity.this).getData().getMtype());

                        // Choice order: auto_play 1 gives auto-play and 2 gives the TV player;
                        // otherwise vtopic with a vertical display template gives the player
                        // fragment, and anything else gives the normal fragment. E.g. vtopic,
                        // vertical and auto_play 1 still gets auto-play.
                        if (auto_play == 1) {
                            setAutoPlayFragment(SpecialActivity.this, new SpecialAutoPlayFragment());
                            getAutoPlayFragment(SpecialActivity.this).setPlayData(getMediaObject(SpecialActivity.this).getData(),
                                    getUrl(SpecialActivity.this), false, isYouku(SpecialActivity.this));
                            showFragment(SpecialActivity.this, getAutoPlayFragment(SpecialActivity.this), R.id.special_fragment);
                        } else if (auto_play == 2) {
                            setTvPlayerFragment(SpecialActivity.this, new SpecialTvPlayerFragment());
                            getTvPlayerFragment(SpecialActivity.this).setSpecialMediaData(getMediaObject(SpecialActivity.this).getData(), isYouku(SpecialActivity.this));
                            showFragment(SpecialActivity.this, getTvPlayerFragment(SpecialActivity.this), R.id.special_fragment);
                        } else {
                            if ("vtopic".equals(type) &&
                                    "vertical".equals(dLayout)) {
                                setPlayerFragment(SpecialActivity.this, new SpecialPlayerFragment());
                                getPlayerFragment(SpecialActivity.this).setSpecialData(object, getUrl(SpecialActivity.this), true);
                                showFragment(SpecialActivity.this, getPlayerFragment(SpecialActivity.this), R.id.special_fragment);
                            } else {
                                setNormalFragment(SpecialActivity.this, new SpecialNormalFragment());
                                getNormalFragment(SpecialActivity.this).setSpecialObject(object);
                                showFragment(SpecialActivity.this, getNormalFragment(SpecialActivity.this), R.id.special_fragment);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes whatever fragment sits in the container; the transaction is committed even when it
     * is empty.
     */
    public final void removeCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            Fragment fragment = fm.findFragmentById(R.id.special_fragment);
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment != null) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Uses the text between the first '=' and any second one as the key, e.g. "...?id=42" gives
     * "42". The url must contain '=', or sp[1] throws ArrayIndexOutOfBoundsException.
     */
    public final void storeRecord(String url) {
        String[] sp = url.split("=");
        HandleDbManager.getInstance().removeSpecialInfo(sp[1]);
    }

    /**
     * The error view is inflated from its ViewStub on the first call only, and the reload button
     * is wired at that time; later calls just make it visible again.
     */
    public final void showErrorView() {
        if (errorView == null) {
            ViewStub stub = findViewById(R.id.stub);
            errorView = stub.inflate();
            reloadButton = errorView.findViewById(R.id.reload);
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("SpecialActivity", "reload data");
                    // Reload repeats loadSpecial with the current url, which shows the LoadingBar
                    // again; a successful load then hides this view through hideError.
                    reloadSpecial(SpecialActivity.this, getUrl(SpecialActivity.this));
                }
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The static helpers below give the inner callback and the anonymous handlers access to this
     * activity's fields and methods. Each getter returns its field, and each setter stores its
     * argument and returns it.
     */
    public static JsonLoader getJsonLoader(SpecialActivity activity) {
        return activity.jsonLoader;
    }

    public static void showReloadView(SpecialActivity activity) {
        activity.showErrorView();
    }

    public static SpecialPlayerFragment getPlayerFragment(SpecialActivity activity) {
        return activity.playerFragment;
    }

    public static SpecialPlayerFragment setPlayerFragment(SpecialActivity activity, SpecialPlayerFragment psa) {
        activity.playerFragment = psa;
        return psa;
    }

    public static SpecialNormalFragment getNormalFragment(SpecialActivity activity) {
        return activity.normalFragment;
    }

    public static SpecialNormalFragment setNormalFragment(SpecialActivity activity, SpecialNormalFragment psa) {
        activity.normalFragment = psa;
        return psa;
    }

    public static void reloadSpecial(SpecialActivity activity, String url) {
        activity.loadSpecial(url);
    }

    public static SpecialMediaObject getMediaObject(SpecialActivity activity) {
        return activity.mediaObject;
    }

    public static SpecialMediaObject setMediaObject(SpecialActivity activity, SpecialMediaObject mediaObject) {
        activity.mediaObject = mediaObject;
        return mediaObject;
    }

    public static void storeRecordFor(SpecialActivity activity, String url) {
        activity.storeRecord(url);
    }

    public static void hideError(SpecialActivity activity) {
        activity.hideErrorView();
    }

    public static SpecialAutoPlayFragment getAutoPlayFragment(SpecialActivity activity) {
        return activity.autoPlayFragment;
    }

    public static SpecialAutoPlayFragment setAutoPlayFragment(SpecialActivity activity, SpecialAutoPlayFragment psa) {
        activity.autoPlayFragment = psa;
        return psa;
    }

    public static String getUrl(SpecialActivity activity) {
        return activity.url;
    }

    public static boolean isYouku(SpecialActivity activity) {
        return activity.isYouku;
    }

    public static void showFragment(SpecialActivity activity, Fragment fragment, int tagId) {
        activity.replaceFragment(fragment, tagId);
    }

    public static SpecialTvPlayerFragment getTvPlayerFragment(SpecialActivity activity) {
        return activity.tvPlayerFragment;
    }

    public static SpecialTvPlayerFragment setTvPlayerFragment(SpecialActivity activity, SpecialTvPlayerFragment psa) {
        activity.tvPlayerFragment = psa;
        return psa;
    }
}
