package app.report2;

/**
 * Holds the current payment details: product, order, pay type and message.
 */
public class ActivityActionTracker {

    public static ActivityActionTracker instance = null;

    /**
     * The instance is created on the first call and then reused.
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


    public static final String PAY_CLICK_TYPE_EXIT_CANCEL = "6"; // 空闲取消
    public static final String PAY_CLICK_TYPE_EXIT_CONFIRM = "7"; // 空闲确认
    
    /**
     * Values repeat across constants ("1" is used by CLICK_TYPE_1, 3 and 6), so a value alone does
     * not tell which click it came from. These are not final and can be reassigned at runtime.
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
     * Clears only the order id and message. The product id and pay type are kept for the next
     * order.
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

}
