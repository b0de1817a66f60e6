/*
 * Rotates one ViewSwitcher through up to four kinds of top-bar item (an ad, an activity, a stored
 * message and a viewing-path entry) and handles clicks on them. refreshMsg gathers one item per
 * kind into the shared messages map and sets the rotation interval. findDataFor picks the next
 * kind present in the fixed cycle AD, ACTIVITY, MSG, VIEWPATH. showNext binds that item into the
 * switcher's hidden view and flips to it. CycleHandler then calls cycleNext after each interval,
 * so the rotation keeps itself going. The constructor loads the data first, then installs the view
 * factory and shows the first item.
 */
package tv.fun.orange.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import activity.ActivitiesUtil;
import activity.ActionDataManager;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.device.StrategyConfig;
import app.dao.MessageDao;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.shared.core.widget.dialog.RateDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.R;
import tv.fun.orange.base.bean.ActionResultBean;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.common.webview.PreloadWebView;
import tv.fun.orange.commonres.widget.FocusImageView;
import tv.fun.orange.config.bean.OrangeConfig;
import tv.fun.orange.event.AdH5ClickEvent;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.storage.bean.message.MessageItemData;
import tv.fun.orange.ui.messageCenter.MessageCenterActivity;

public class TopMessageManager {


    /**
     * Drives the timed rotation: message 1000 advances the switcher and re-arms itself. The
     * manager is held only weakly, so once the manager is collected the handler skips the advance
     * but still keeps rescheduling.
     */
    public static class CycleHandler extends Handler {

        public final WeakReference<TopMessageManager> managerRef;
        public CycleHandler (TopMessageManager manager) {
            super();
            Log.d("TopMessageManager", "CycleHandler: ");
            managerRef = new WeakReference<TopMessageManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                TopMessageManager manager = managerRef.get();
                if (manager != null) {
                    manager.cycleNext();
                }
                // A pending tick is dropped before re-arming, because cycleNext may already have
                // queued one through showNext; this keeps only one tick in the queue.
                if (hasMessages(1000)) {
                    removeMessages(1000);
                }
                // The delay comes from the static msgDelayTime, which refreshMsg sets.
                sendEmptyMessageDelayed(1000, getMsgDelayTime());
            }
        }
    }

    /**
     * Holds at most one item per kind, keyed by MessageType. refreshMsg rebuilds it and
     * findDataFor reads it. Each value is an AdItemBean, ActionResultData, MessageItemData or
     * DetailData according to its key, and bindData and doOnClick cast it by that key.
     */
    public volatile Map<MessageType, Object> messages = new HashMap<>();

    /**
     * Weak, so the manager does not keep the view alive; every method that touches the switcher
     * returns quietly once the reference is cleared.
     */
    public WeakReference<ViewSwitcher> switcherRef;

    public CycleHandler cycleHandler;

    /**
     * The value string of each kind is only used in log lines.
     */
    public enum MessageType {
        MSG("消息"),
        VIEWPATH("收视路径"),
        AD("广告"),
        ACTIVITY("活动");
        public final String value;

        MessageType(String string) {
            value = string;
        }

        public String value() {
            return value;
        }
    }

    /**
     * Wraps one view made by the switcher factory; the switcher owns two such views. Each holder
     * keeps the type and data last bound to it, so clicks and cycleNext know what the view is
     * showing.
     */
    public static class MessageViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        public FocusImageView image;
        public LinearLayout messageLayout;
        public ImageView icon;
        public TextView text;
        public MessageType type;
        public Object data;

        public MessageViewHolder(View view) {
            image = (FocusImageView) view.findViewById(R.id.img_show);
            image.setOnClickListener(this);
            messageLayout = (LinearLayout) view.findViewById(R.id.txt_message_layout);
            messageLayout.setOnClickListener(this);
            icon = (ImageView) view.findViewById(R.id.txt_message_icon);
            text = (TextView) view.findViewById(R.id.message_txt);

            image.setOnFocusChangeListener(this);
        }

        /**
         * Text kinds (MSG, VIEWPATH) hide the image and show the icon and text; image kinds (AD,
         * ACTIVITY) do the reverse. The data must match the type, because it is cast without a
         * check.
         */
        public void bindData(MessageType type, Object data) {
            Log.d("TopMessageManager", "bindData: type is " + type.value());
            this.type = type;
            this.data = data;
            if (MessageType.MSG == type) {
                MessageItemData messageItemData = (MessageItemData) data;
                image.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.message_icon_selector);

                text.setVisibility(View.VISIBLE);
                // The message body is inserted into a format string resource.
                String resultSting = String.format(GlobalApplication.getApplication().getResources().getString(R.string.top_container_item_message_text),
                        messageItemData.getMessage());
                text.setText(resultSting);

            } else if (MessageType.VIEWPATH == type) {
                OrangeConfig.DetailData viewPathData = (OrangeConfig.DetailData) data;
                image.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ratings_selector);

                text.setVisibility(View.VISIBLE);
                text.setText(viewPathData.getView_path_text());

            } else if (MessageType.AD == type) {
                AdItemBean adItemData = (AdItemBean) data;
                image.setVisibility(View.VISIBLE);
                // GIF ads go through the GIF loader; all other ads load as sized static images.
                if (adItemData.isGifAd()) {
                    ImageLoadUtils.loadGifDefault(image.getContext(),
                            image, adItemData.getMaterial());
                } else {
                    ImageLoadUtils.loadImageSized(image.getContext(),
                            image, adItemData.getMaterial(), false, false, true);
                }
                messageLayout.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
            } else if (MessageType.ACTIVITY == type) {
                ActionResultBean.ActionResultData actionData = (ActionResultBean.ActionResultData) data;
                image.setVisibility(View.VISIBLE);
                if ("gif".equals(actionData.getImgType())) {
                    ImageLoadUtils.loadGifDefault(image.getContext(),
                            image, actionData.getActivityImg());
                } else {
                    ImageLoadUtils.loadImageSized(image.getContext(),
                            image, actionData.getActivityImg(), false, false, true);
                }
                // For h5 activities, the URL under key p1 in the JSON action params is preloaded
                // into the shared PreloadWebView before any click happens.
                if ("h5".equals(actionData.getActionType())) {
                    JSONObject actionParams = JSON.parseObject(actionData.getActionParams());
                    PreloadWebView.getInstance().preload(actionParams.getString("p1"));

                }
                messageLayout.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
            }

            // The focus drawable is set here only when Glide is not in use.
            if (!StrategyConfig.useGlide()) {
                image.setFocusDrawable(image.getContext().getResources(),
                        R.drawable.tv_fun_action_selector);
            }
        }

        public MessageType getType() {
            return type;
        }

        @Override
        public void onClick(View v) {
            // Both the image and the text layout forward here with whatever was last bound to this
            // holder.
            TopMessageManager.dispatchClick(v, type, data);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (view.getId() == R.id.img_show) {
                Log.e("TopMessageManager", "==顶部活动框焦点变化==" + hasFocus);
            }
        }
    }

    /**
     * Marks the tracker page as the top message area with an empty source, then acts by kind. Each
     * branch sends its own click report code.
     */
    public static void doOnClick(View view, MessageType type, Object data) {
        Log.d("TopMessageManager", "doOnClick: type " + type.value());
        ActivityActionTracker.getInstance().setPage(ActivityActionTracker.PAGE_TOP_MESSAGE);
        ActivityActionTracker.getInstance().setSource("");
        if (type == MessageType.AD) {
            AdItemBean itemData = (AdItemBean) data;

            // An ad acts only when it has a landing page. The click is handed off as an
            // AdH5ClickEvent on the default EventBus, so its subscribers do the opening.
            if (UrlBean.isLandAdverts(itemData.getFs_material_type(), itemData.getLink())) {
                //==顶部广告如果配置有落地页，现在跳转
                Log.d("TopMessageManager", "==顶部广告如果配置有落地页，现在跳转");
                ReportUtil.reportClick(null, null, "69", null, null, null);
                AdH5ClickEvent adH5ClickEvent = new AdH5ClickEvent(itemData.getAdId(), "ftv_child_inlet");
                EventBus.getDefault().post(adH5ClickEvent);
            }
        } else if (type == MessageType.ACTIVITY) {
            // handleOnClick receives the data before the null check; the click report is sent only
            // when the data is non-null.
            ActivitiesUtil.handleOnClick((ActionResultBean.ActionResultData) data);
            if (data != null) {
                ClickReportInfo eventBuilder = ClickReportInfo.getInstance();
                eventBuilder.setClickType("11");
                // The data is also cast to IActivitiesBean for its id, so the activity data must
                // implement that interface.
                eventBuilder.setContentId(((IActivitiesBean) data).getId());
                ReportUtil.reportClick(eventBuilder);
            }
        } else if (type == MessageType.MSG) {
            ReportUtil.reportClick(null, null, "68", null, null, null);
            Intent intent = new Intent(GlobalApplication.getApplication(), MessageCenterActivity.class);
            // The activity is started from the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.getApplication().startActivity(intent);
        } else if (type == MessageType.VIEWPATH) {
            ReportUtil.reportClick(null, null, "67", null, null, null);
            OrangeConfig.DetailData viewPathData = (OrangeConfig.DetailData) data;
            // The dialog opens only when an image is configured; a text-only viewing-path entry
            // does nothing on click.
            if (!TextUtils.isEmpty(viewPathData.getView_path_image())) {
                RateDialog rateDialog = new RateDialog(view.getContext(),
                        viewPathData.getView_path_image());
                rateDialog.show();
            } else {
                Log.d("TopMessageManager", "doOnClick: nothing to do ");
            }
        } else {
            Log.d("TopMessageManager", "doOnClick:  nothing to do");
        }
    }

    /**
     * Rotation interval in milliseconds, shared by every manager. It is -1 until refreshMsg runs,
     * and positive afterwards.
     */
    public static int msgDelayTime = -1;

    /**
     * Set by createInstance; each call replaces the previous manager.
     */
    public static volatile TopMessageManager instance;

    public static int getMsgDelayTime() {
        return msgDelayTime;
    }

    /**
     * The holder's click entry point; it forwards unchanged to doOnClick.
     */
    public static void dispatchClick(View view, MessageType type, Object data) {
        doOnClick(view, type, data);
    }
    /**
     * Order matters: refreshMsg fills messages and msgDelayTime before initSwitcher shows the
     * first item and schedules the first tick with that delay.
     */
    public TopMessageManager(ViewSwitcher switcher) {
        switcherRef = new WeakReference<ViewSwitcher>(switcher);
        cycleHandler = new CycleHandler(this);
        refreshMsg();
        initSwitcher();
    }

    public static TopMessageManager createInstance(ViewSwitcher switcher) {
        instance = new TopMessageManager(switcher);
        return instance;
    }

    /**
     * Returns {type, data} for the next kind present after the given one in the cycle AD ->
     * ACTIVITY -> MSG -> VIEWPATH -> AD, or null when the map is empty. A missing kind is skipped
     * by recursing with it, so on a non-empty map the walk stops within one lap; with a single
     * kind present it returns that same kind. Example: with only MSG and VIEWPATH present,
     * findDataFor(VIEWPATH) finds no AD and recurses with AD. That call finds no ACTIVITY and
     * recurses with ACTIVITY, which returns {MSG, msgData}.
     */
    public final Object[] findDataFor(MessageType type) {
        Log.d("TopMessageManager", "cycleData: type is " + type.value());
        if (messages == null || messages.size() == 0) {// 数据列表为空
            return null;
        }
        Object[] result = new Object[2];
        Object data = null;
        if (type == MessageType.AD) {
            if (messages.containsKey(MessageType.ACTIVITY)) {
                data = messages.get(MessageType.ACTIVITY);
                result[0] = MessageType.ACTIVITY;
                result[1] = data;
                return result;
            } else {
                return findDataFor(MessageType.ACTIVITY);
            }
        } else if (type == MessageType.ACTIVITY) {
            if (messages.containsKey(MessageType.MSG)) {
                data = messages.get(MessageType.MSG);
                result[0] = MessageType.MSG;
                result[1] = data;
                return result;
            } else {
                return findDataFor(MessageType.MSG);
            }
        } else if (type == MessageType.MSG) {
            if (messages.containsKey(MessageType.VIEWPATH)) {
                data = messages.get(MessageType.VIEWPATH);
                result[0] = MessageType.VIEWPATH;
                result[1] = data;
                return result;
            } else {
                return findDataFor(MessageType.VIEWPATH);
            }
        } else { // type = viewpath
            if (messages.containsKey(MessageType.AD)) {
                data = messages.get(MessageType.AD);
                result[0] = MessageType.AD;
                result[1] = data;
                return result;
            } else {
                return findDataFor(MessageType.AD);
            }
        }
    }

    public Map<MessageType, Object> getMessages() {
        return messages;
    }

    /**
     * Installs the factory that inflates each switcher child from top_message_ui and stores a
     * MessageViewHolder in its tag; showNext and cycleNext rely on that tag. It then shows the
     * first item.
     */
    public final void initSwitcher() {
        ViewSwitcher switcher = switcherRef.get();
        if (switcher != null) {
            switcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    ViewSwitcher switcher = switcherRef.get();
                    if (switcher != null) {
                        LayoutInflater i = LayoutInflater.from(switcher.getContext());
                        View view = i.inflate(R.layout.top_message_ui, switcher, false);
                        MessageViewHolder holder = new MessageViewHolder(view);
                        view.setTag(holder);
                        return view;
                    }
                    return null;
                }
            });
            // Starting the lookup from VIEWPATH makes AD the first candidate, so the rotation
            // opens with the ad when one exists.
            Object[] objects = findDataFor(MessageType.VIEWPATH);
            if (objects != null) {
                showNext((MessageType) objects[0], objects[1]);
            } else {
                Log.d("TopMessageManager", "initSwitcher: data == null");
            }
        }
    }


    /**
     * Reads the kind on the visible view and shows the kind after it. When nothing is found, the
     * switcher stays as it is and this method queues no tick, though CycleHandler re-arms anyway.
     */
    public final void cycleNext() {
        ViewSwitcher switcher = switcherRef.get();
        if (switcher != null) {
            MessageViewHolder holder = (MessageViewHolder) switcher.getCurrentView().getTag();
            Object[] objects = findDataFor(holder.getType());
            if (objects != null)
            showNext((MessageType)objects[0], objects[1]);
        }
    }

    /**
     * Animations are cleared so the swap is instant. The data is bound into the hidden view, which
     * then becomes the visible one. Each show restarts the countdown, so a refresh pushes the next
     * automatic advance a full interval away.
     */
    public final void showNext(final MessageType type,  final Object data) {
        ViewSwitcher switcher = switcherRef.get();
        if (switcher != null) {
            Log.d("TopMessageManager", "next: type " + type.value());
            switcher.setInAnimation(null);
            switcher.setOutAnimation(null);
            MessageViewHolder holder = (MessageViewHolder) switcher.getNextView().getTag();
            holder.bindData(type, data);
            switcher.showNext();
            if (cycleHandler.hasMessages(1000)) {
                cycleHandler.removeMessages(1000);
            }
            cycleHandler.sendEmptyMessageDelayed(1000, getMsgDelayTime());
        }

    }

    /**
     * Takes the first ad, the first top floating activity and the last message from
     * getMessagesAfter for the current time, plus the viewing-path config when it qualifies.
     */
    public void refreshMsg() {
        Log.d("TopMessageManager", "refreshMsg: ");
        ActionResultBean.ActionResultData actionData = null;
        AdItemBean adItemData = null;
        MessageItemData msgDataTmp = null;
        OrangeConfig.DetailData viewpathData = null;
        List<AdItemBean> adArray = GlobalDataManager.getInstance().getAdItems();
        if (adArray != null && adArray.size() > 0) {
            adItemData = adArray.get(0);
            Log.d("TopMessageManager", "refreshMsg: adArray is " + adArray.size());
        }

        List<ActionResultBean.ActionResultData> actionList = ActionDataManager
                .getInstance().getTopFloatingList();
        if (actionList != null && actionList.size() > 0) {
            actionData = actionList.get(0);
            Log.d("TopMessageManager", "refreshMsg: actionList " + actionList.size());
        }

        List<MessageItemData> msgList = MessageDao.getInstance()
                .getMessagesAfter(System.currentTimeMillis());
        if (msgList != null && msgList.size() > 0) {
            // The last element of the list is used, not the first.
            msgDataTmp = msgList.get(msgList.size() - 1);
            Log.d("TopMessageManager", "refreshMsg: msgData " + msgList.size());
        }

        OrangeConfig orangeConfig = GlobalDataManager.getInstance()
                .getOrangeConfig();
        if (orangeConfig != null && orangeConfig.getData() != null) {
            Log.d("TopMessageManager", "refreshMsg: orangeConfig");
            // The configured value is multiplied by 1000, so a setting of 10 gives 10000 ms. A
            // result of zero or below falls back to 300000 ms.
            msgDelayTime = orangeConfig.getData().getFloat_msg_time() * 1000;
            // The viewing path joins the rotation only when its enable flag equals 1 and its text
            // is non-empty.
            if (orangeConfig.getData().getView_path_enable() == 1
                    && !TextUtils.isEmpty(orangeConfig.getData()
                    .getView_path_text())) {
                viewpathData = orangeConfig.getData();
            }
        }
        if (msgDelayTime <= 0) { // 未配置或无效时使用默认间隔
            msgDelayTime = 300000;
        }
        Log.d("TopMessageManager", "refreshMsg: MSG_DELAY_TIME" + msgDelayTime);

        // The map is cleared before refilling, so any kind missing from this refresh drops out of
        // the rotation.
        messages.clear();
        if (adItemData != null) {
            messages.put(MessageType.AD, adItemData);
        }

        if (actionData != null) {
            messages.put(MessageType.ACTIVITY, actionData);
        }

        if (msgDataTmp != null) {
            messages.put(MessageType.MSG, msgDataTmp);
        }

        if (viewpathData != null) {
            messages.put(MessageType.VIEWPATH, viewpathData);
        }

        ViewSwitcher switcher = switcherRef.get();
        if (switcher != null) {
            // Posted to the switcher's queue, so the display step runs later on that view's thread
            // rather than inside this call. It restarts the lookup from VIEWPATH, which puts the
            // ad first again.
            switcher.post(new Runnable() {
                @Override
                public void run() {
                    Object[] objects = findDataFor(MessageType.VIEWPATH);
                    if (objects != null) {
                        showNext((MessageType) objects[0], objects[1]);
                    } else {
                        Log.d("TopMessageManager", "initSwitcher: data == null");
                    }
                }
            });
        }
    }

}
