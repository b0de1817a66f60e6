/*
 * Holds shared, mutable state for one pay path, kept in a single lazily created instance. It
 * stores the order fields (product, order, pay type, message), plus source, action, entry, page
 * and several ids. Callers write these through setters, several of which alias the same field, so
 * the last write wins; getters named after report keys read them back. Nothing here sends data;
 * the track methods only store a value, and ignoreEvent does nothing. The string constants are the
 * codes callers pass in.
 */
package app.report2;

public class ActivityActionTracker {

    /**
     * Written by getInstance on first use; because it is public and static, any code can also read
     * or replace it directly.
     */
    public static ActivityActionTracker instance = null;

    /**
     * Creates the tracker on the first call and returns that same object afterwards, so every
     * caller reads and writes one common set of fields.
     */
    public static ActivityActionTracker getInstance() {
        if (null == instance) {
            instance = new ActivityActionTracker();
        }

        return instance;
    }

    /**
     * Event tracking is disabled; the call has no effect.
     *
     * @param eventId event id
     */
    public void ignoreEvent(String eventId) {
    }


    /**
     * Unlike the CLICK_TYPE_n group below, these pay click codes are final constants.
     */
    public static final String PAY_CLICK_TYPE_EXIT_CANCEL = "6"; // 空闲取消
    public static final String PAY_CLICK_TYPE_EXIT_CONFIRM = "7"; // 空闲确认
    
    /**
     * These are plain mutable statics, not final, so any class can change them at run time. Values
     * repeat across the group: CLICK_TYPE_1, CLICK_TYPE_3 and CLICK_TYPE_6 all hold "1", so a
     * receiver cannot tell those clicks apart by this code alone.
     */
    public static String CLICK_TYPE_1 = "1";// 点击首页
    public static String CLICK_TYPE_2 = "2";// 点击我的
    public static String CLICK_TYPE_3 = "1";// 点击自办导航
    public static String CLICK_TYPE_4 = "3";// 点击本地体育开播房间观看直播
    public static String CLICK_TYPE_5 = "5";// 点击会员
    public static String CLICK_TYPE_6 = "1";// 首页点击收藏 应用 设置
    public static String CLICK_TYPE_7 = "2";// 点击接入体育导航 返回TV看电视
    public static String CLICK_TYPE_8 = "3";// 点击聊天室加好友按钮
    public static String CLICK_TYPE_9 = "4";// 点击游戏小红点
    public static String CLICK_TYPE_10 = "5";// 点击功能推荐
    public static String CLICK_TYPE_11 = "6";// 功能推荐内容点击
    public static String CLICK_TYPE_12 = "7";// 点击底部查看更多
    public static String CLICK_TYPE_13 = "8";// 点击场景推荐加号，进入编辑界面
    public static String CLICK_TYPE_14 = "9";// 编辑页点击场景后返回点击结果
    public static String CLICK_TYPE_15 = "10";// 场景推荐有效点击
    public static String CLICK_TYPE_16 = "11";// 点击赛事置顶播放器的查看详情按钮
    public static String CLICK_TYPE_17 = "12";// 赛事置顶全屏随心看 隐藏和显示
    public static String CLICK_TYPE_18 = "13";// 赛事置顶点击跳转赛事详情页面



    /**
     * Order state for the current payment, filled through the setters below and read back by the
     * getters.
     */
    public String productId;
    public String orderId;
    public String payType;
    public String payMessage;
    

    public String getOrderId() {
        return orderId;
    }

    public String getPayMessage() {
        return payMessage;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Clears only the order id and the pay message; productId and payType keep their values, so a
     * new order for the same product and pay type only needs the order fields set again.
     */
    public void reset() {
        this.orderId = null;
        this.payMessage = null;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    // Steps of the pay path that the pay report names; each value is its own key.
    public static final String ACTION_CLICK = "action_click";
    public static final String ACTION_PAY_SUCCESS = "action_pay_success";
    public static final String ACTION_QRCODE_SHOWN = "action_qrcode_shown";
    public static final String ACTION_SOURCE_DETAIL = "action_source_detail";
    public static final String ACTION_TYPE_NO_AUTHORITY = "action_type_no_authority";
    public static final String ACTION_TYPE_PAY_CLICK = "action_type_pay_click";
    public static final String ACTION_TYPE_PAY_SKIP_AD = "action_type_pay_skip_ad";
    public static final String CHECK_TAG_OTHER = "check_tag_other";
    public static final String CHECK_TAG_TYPE_TWO = "check_tag_type_two";
    public static final String CLICK_TYPE_ACTIVITY = "click_type_activity";
    public static final String ENTER_NO_AUTHORITY = "enter_no_authority";
    public static final String ENTER_SKIP_AD = "enter_skip_ad";
    public static final String ENTRY_ACTIVITY = "entry_activity";
    public static final String ENTRY_PAY_BUTTON = "entry_pay_button";
    public static final String ENTRY_PLAY = "entry_play";
    public static final String ENTRY_SKIP_AD = "entry_skip_ad";
    public static final String FLOATION_CLICK = "floation_click";
    public static final String FROM_SKIP_AD = "from_skip_ad";
    public static final String NO_AUTHORITY_EVENT = "no_authority_event";
    public static final String PAGE_CHILD_MEMBER = "page_child_member";
    public static final String PAGE_DETAIL = "page_detail";
    public static final String PAGE_EXIT_DIALOG = "page_exit_dialog";
    public static final String PAGE_PAY = "page_pay";
    public static final String PAGE_TOP_MESSAGE = "page_top_message";
    public static final String SEARCH_SOURCE = "search_source";
    public static final String SOURCE_ACTIVITY = "source_activity";
    public static final String SOURCE_DETAIL = "source_detail";
    public static final String SOURCE_LAUNCH_DIALOG = "source_launch_dialog";
    public static final String SOURCE_VIP_BUY = "source_vip_buy";
    public static final String TYPE_BUY = "type_buy";

    /** Where the pay path started (pay_source), what was done (click_type), the entry (pay_pk_type), the page (pay_channel). */
    public String source;
    public String actionType;
    public String entry;
    public String page;
    public String mediaId;
    public String activityId;
    public String commodityId;
    public String payGatewayId;

    public String getPaySource() {
        return source;
    }

    public String getClickType() {
        return actionType;
    }

    public String getPayPkType() {
        return entry;
    }

    public String getPayChannel() {
        return page;
    }

    /**
     * setSource, setActionSource, setSourceType and setClickSource all write the same source
     * field; the last call wins, and getPaySource returns it.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setActionSource(String source) {
        this.source = source;
    }

    public void setSourceType(String source) {
        this.source = source;
    }

    public void setClickSource(String source) {
        this.source = source;
    }

    /**
     * Six methods write actionType and nothing more: setActionType, setAction, setCheckType,
     * track, trackEvent and trackClick. None of them sends anything; the value stays until
     * getClickType reads it or another call overwrites it.
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAction(String actionType) {
        this.actionType = actionType;
    }

    public void setCheckType(String actionType) {
        this.actionType = actionType;
    }

    public void track(String actionType) {
        this.actionType = actionType;
    }

    public void trackEvent(String actionType) {
        this.actionType = actionType;
    }

    public void trackClick(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Sets two fields at once, the activity id and actionType = CLICK_TYPE_ACTIVITY, so
     * getClickType then returns "click_type_activity".
     */
    public void recordActivityClick(String activityId) {
        this.activityId = activityId;
        this.actionType = CLICK_TYPE_ACTIVITY;
    }

    /**
     * setEntry, setEnterType and setFromType share the entry field that getPayPkType reads.
     */
    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setEnterType(String entry) {
        this.entry = entry;
    }

    public void setFromType(String entry) {
        this.entry = entry;
    }

    /**
     * setPage and setPageType share the page field that getPayChannel reads.
     */
    public void setPage(String page) {
        this.page = page;
    }

    public void setPageType(String page) {
        this.page = page;
    }

    /**
     * The remaining ids have no getters here; they are public fields and are read directly.
     */
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setPayGatewayId(String payGatewayId) {
        this.payGatewayId = payGatewayId;
    }
}
