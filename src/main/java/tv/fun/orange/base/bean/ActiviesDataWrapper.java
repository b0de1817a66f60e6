/*
 * Models one configurable activity or entry item. What it shows comes from icon, imgType and
 * model. What it does when chosen comes from actionType, the p1 to p3 parameters and the
 * app_start_* launch details. Ordering data is in position, index, priority and chance. The
 * action-type and dimension constants name the values those fields are checked against, and
 * LaunchAppSet groups part of the action types. It shares the IActivitiesBean contract with
 * ActionResultBean.ActionResultData, and compareTo orders items by their numeric priority string.
 * Every field is public and also has accessors.
 */
package tv.fun.orange.base.bean;

import android.support.annotation.NonNull;

import java.util.HashSet;

import tv.fun.orange.router.bean.IActivitiesBean;

public class ActiviesDataWrapper implements IActivitiesBean {

    public static final String ORANGE_VIDEO_SHARE = "shareVideo";
    public static final String ORANGE_VIP = "orangeVip";
    public static final  String     ACTION_ORANGE ="orange";
    // 跳转到第三方app
    public static final  String     ACTION_OTHERAPP ="otherApp";
    // 大号的入口配置
    public static final  String     ACTION_LAUNCHER="launcher";
    // 标签类
    public static final  String     ACTION_TAG="tag";
    // 专区单独展示
    public static final  String     ACTION_SPECIFIEDAREA="specifiedArea";
    // 列表单独展示
    public static final  String     ACTION_TOPIC="topic";
    // 视频单独展示
    public static final  String     ACTION_SPECIFIEDVIDEO="specifiedVideo";
    // 主播单独展示
    public static final  String     ACTION_ANCHORPAGE="anchorPage";

    public static  final String    ACTION_REDRAIN_ACTIVITY="RedRainActivity";

    public static  final String    ACTION_LOTTERY_ACTIVITY="LotteryActivity";

    // 供mplay 单独使用
    public static  final String    ACTION_DETAIL_PAGE="mplayDetail";

    // 启动支持的第三方app
    public static final HashSet<String> LaunchAppSet = new HashSet<String> (){
        {
           add(ACTION_ORANGE);
           add(ACTION_OTHERAPP);
           add(ACTION_LAUNCHER);
           add(ACTION_TAG);
           add(ACTION_SPECIFIEDAREA);
           add(ACTION_TOPIC);
           add(ACTION_SPECIFIEDVIDEO);
           add(ACTION_ANCHORPAGE);
           add(ACTION_REDRAIN_ACTIVITY);
           add(ACTION_LOTTERY_ACTIVITY);
           add(ACTION_DETAIL_PAGE);
           add(ORANGE_VIDEO_SHARE);
        }};

    public static final  int  TYPE_VTOMPLAY=1;
    public static final  int  TYPE_OTHER=2;
    public static final  int  TYPE_PAGE_LIST=3;
    public static final  String  ACTION_GRAPHIC="graphic";
    public static final  String  ACTION_H5="h5";
    public static final  String  ACTION_GROWTH="growth";
    public static final  String  ACTION_SIGNIN="signIn";
    public static final  String  ACTION_VIPPACKAGE="vipPackage";
    public static final  String  ACTION_AUCTION_ACTIVITY = "auctionActivity";
    // 植物宝箱的特殊申明key
    public static final String GROWTH_BANNER_ACTION_TYPE_PLANT="growthBanner";

    /**
     * Values for the dimension field; the p1 notes give anchor its meaning when actionType is
     * orange.
     */
    public static final String DIMENSION_ANCHOR = "anchor";
    public static final String DIMENSION_CHANNEL = "channel";
    public static final String DIMENSION_VIDEO = "video";

    public String icon;

    public String id;

    public String package_name;

    /**
     * Kept as a string and parsed by compareTo; a null or non-numeric value makes this item
     * compare equal to every other item.
     */
    public String priority;

    public int chance;

   // @actionType	string	 动作类型.启动一个APP。	 false
    public  String actionType;

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    @Override
    public String getFloatType() {
        return floatType;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    /**
     * Declared after its accessors; source order does not matter for Java fields.
     */
    public  String dimension;

    public String floatType;

    /**
     * p1	String	操作参数，必须是json格式。
     * 1、actionType为graphic时，参数中可以有width、height字段，代表浮层的宽度和高度。android端支持这俩字段。
     * 2、actionType为growth且floatType为banner时，参数中包含type，代表所点击浮窗banner的位置：top:顶部；left:左侧；right：右侧。
     * 3、当actionType为orange,dimension为anchor主播维度的时候 代表主播id
     * 4、当actionType为orange、otherApp时能通过p1获取启动的app_start_uri
     * 5、当actionType为auctionActivity时，mplayId不能为空,封面图不能为空，p1可以为空
     * 6、当actionType为auctionActivity时，vv有值则开场动画，无值则直接展示拍卖界面
     */
    public String p1;

    public String p2;
    public String p3;

    public int    index;

    public int  position;

    public  String vipType;


    /**
     * app_start_class	string	要启动的Activity的名称。	false
     * app_start_action	string	要启动的Activity的action。	false

     app_start_params	string	要给被启动Activity传递的参数，json格式，android将参数放入Bundle，key为Activity名称。	false
     app_start_uri
     如果参数app_start_uri不为空) ，则android端忽略上边的3个参数，采用上面的参数跳转给对应的Activity

     qrUrl	string	二维码跳转地址。	false
     qrType	 二维码显示类型,如果该字段有值，就针对以下2中情况分别定义

     1、如果为1时，则走正常的跳转二维码显示流程
     2、如果为2时，则需要自行拼接url，可以裁剪所获取到的跳转链接
     */
    public String app_start_class;
    /**
     * Together with app_start_class and app_start_params, this is ignored whenever app_start_uri
     * has a value, as the note above describes.
     */
    public String app_start_action;
    public String app_start_params;
    public String app_start_uri;
    public String qrUrl;
    public  int     qrType;

    // Orange Intent Url
    public String getApp_start_uri() {
        return app_start_uri;
    }

    public void setApp_start_uri(String app_start_uri) {
        this.app_start_uri = app_start_uri;
    }

    @Override
    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_start_class() {
        return app_start_class;
    }

    public void setApp_start_class(String app_start_class) {
        this.app_start_class = app_start_class;
    }

    public String getApp_start_action() {
        return app_start_action;
    }

    public void setApp_start_action(String app_start_action) {
        this.app_start_action = app_start_action;
    }

    public String getApp_start_params() {
        return app_start_params;
    }

    public void setApp_start_params(String app_start_params) {
        this.app_start_params = app_start_params;
    }

    @Override
    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    @Override
    public int getQrType() {
        return qrType;
    }

    public void setQrType(int qrType) {
        this.qrType = qrType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    @Override
    public String getActionType() {
        return actionType;
    }


    @Override
    public  int     getChance(){
        return  chance;
    }

    @Override
    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImgType() {
        return imgType;
    }

    @Override
    public String getPriority() {
        return priority;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getActivityType() {
        return activityType;
    }

    @Override
    public String getmPlayId() {
        return mPlayId;
    }

    public void setmPlayId(String mPlayId) {
        this.mPlayId = mPlayId;
    }

    @Override
    public int getVv() {
        return vv;
    }

    public void setVv(int vv) {
        this.vv = vv;
    }

    /**
     * Returned by getImgType, which overrides the interface member; for ActionResultData the same
     * member reads that class's own imgType.
     */
    public  String imgType;

    public  String model;

    @Override
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Written through the overriding setActivityType. ActionResultData drops that call, so only
     * this class keeps the value.
     */
    public    int activityType;
    public String force;

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String apkUrl;

    @Override
    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public  String mPlayId;
    //视频用到；
    public  int    vv;

    @Override
    public int compareTo(@NonNull IActivitiesBean o) {
        // Subtracts the parsed priorities, so an ascending sort puts the smaller number first: "2"
        // against "5" gives -3. If either side is null or not an integer, parseInt throws, the
        // trace is printed, and the pair counts as equal. Against an ActionResultData, the other
        // side's int priority arrives as a string such as "7".
        int p=0;
        try
        {
            int selfPri=Integer.parseInt(this.priority);

            int targetPri=Integer.parseInt(o.getPriority());
            p=selfPri-targetPri;
        }catch (Exception e){
            e.printStackTrace();
                p=0;
        }
        return p;
    }

    @Override
    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String tabType;

    @Override
    public String toString() {
        // Lists every field for logging; a newly added field appears here only if it is added by
        // hand.
        return "ActiviesDataWrapper{" +
                "index=" + index +
                ", p1='" + p1 + '\'' +
                ", p2='" + p2 + '\'' +
                ", p3='" + p3 + '\'' +
                ", app_start_uri='" + app_start_uri + '\'' +
                ", package_name='" + package_name + '\'' +
                ", app_start_class='" + app_start_class + '\'' +
                ", app_start_action='" + app_start_action + '\'' +
                ", app_start_params='" + app_start_params + '\'' +
                ", qrUrl='" + qrUrl + '\'' +
                ", qrType=" + qrType +
                ", actionType='" + actionType + '\'' +
                ", dimension='" + dimension + '\'' +
                ", floatType='" + floatType + '\'' +
                ", icon='" + icon + '\'' +
                ", priority='" + priority + '\'' +
                ", id='" + id + '\'' +
                ", mPlayId='" + mPlayId + '\'' +
                ", vv=" + vv +
                ", chance=" + chance +
                ", activityType=" + activityType +
                ", imgType='" + imgType + '\'' +
                ", model='" + model + '\'' +
                ", force='" + force + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", tabType='" + tabType + '\'' +
                ", position=" + position +
                ", mtype='" + mtype + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", mplayType='" + mplayType + '\'' +
                ", vipType='" + vipType + '\'' +
                '}';
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getMplayType() {
        return mplayType;
    }

    public void setMplayType(String mplayType) {
        this.mplayType = mplayType;
    }
    /**
     * mediaId, mtype and mplayType are used only by their accessors and toString here.
     */
    public  String 	mediaId;

    public  String 	mtype;
    public  String     mplayType;

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
