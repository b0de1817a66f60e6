/*
 * Answers device and channel policy questions, such as player choice, P2P mode, proxies, ads,
 * upgrades, launch at boot and image caching, by matching the app brand, the channel id, the
 * device model or the chip type against fixed lists. Several answers are worked out once and kept
 * in public static int fields, where -1 means not yet computed and 0 or 1 is the kept result.
 * Flags checked before that cache, such as restricted mode or the debug flags, are read again on
 * every call. The preload setting joins a static field, filled from the brand when the class
 * loads, with a stored preference. It also feeds the kept result of onlyUseP2P.
 */
package tv.fun.orange.customize;

import android.os.Build;
import android.util.Log;

import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.core.util.DebugFlags;
import app.core.util.DeviceUtil;
import app.partner.AppType;
import app.prefs2.OrangePrefs;

import java.util.ArrayList;
import java.util.HashSet;

import tv.fun.orange.common.customize.IStrategy;

/**
 * 厂商属性公共化逻辑实现
 */
public class DeviceStrategyImpl implements IStrategy {

    /**
     * 是否不在开机时启动
     */
    public static int notLaunchWhenBootState = -1;

    /**
     * 是否使用SD卡来保存glide缓存
     */
    public static String[] sdcardGlideDevices = {
            "funshion", "2166", "2157", "2184", "2185", "2186", "2187", "2173"
    };


    /**
     * Spaces are stripped from Build.MODEL before the case-insensitive match, so a model reported
     * as "DM 1001" still matches "DM1001".
     */
    @Override
    public boolean isDMBox(){
        String model = Build.MODEL.replaceAll(" ", "");
        if( model != null && (
                model.equalsIgnoreCase("DM1001"                   )
            ||  model.equalsIgnoreCase("TXCZ_312X"                )
            ||  model.equalsIgnoreCase("BSL_3229"				  ) )){
            return true;
        }

        return false;
    }

    /**
     * Checks the space-stripped Build.MODEL, plus Build.DEVICE for models containing "TCL", and
     * also compares one entry against DeviceUtil.getDeviceModel() instead of Build.MODEL. The
     * first matching condition returns true.
     */
    @Override
    public boolean isSpecialBox(){
        String model = Build.MODEL.replaceAll(" ", "");
        String deviceType = DeviceUtil.getDeviceModel();
        if( model != null && (
               model.startsWith("MagicBox")
           ||  (model.contains("TCL")    && "mst818".equalsIgnoreCase(Build.DEVICE))
           ||  model.equalsIgnoreCase("DM1001"                   )
           ||  model.equalsIgnoreCase("ideatvK82"                )
           || deviceType.equalsIgnoreCase("realtek_rtd299x_tv030")
           || model.equalsIgnoreCase("Android_GenericAndroidonmt5882")) ){
            return true;
        }

        return false;
    }

    /**
     * The check is on the channel id, not the brand, and it is exact and case-sensitive.
     */
    @Override
    public boolean isSxBctv(){
        return "3148".equals(DeviceUtil.getChannelId());
    }

    /**
     * Matched against AppConfig.brand by useExtremeMemory; the models list beside it is matched
     * against DeviceUtil.getDeviceModel().
     */
    public static String[] extremeMemoryChannels = {
            "anhuiyidong_orange",
            "jsyd_orange",
            "bjyd_orange",
            "gxyd_orange",
            "cqyx_orange",
            "scyd_orange",
            "jsyx_orange",
    };

    public static String[] extremeMemoryModels = {
            "Android_GenericAndroidonmt5882",
    };

    // -1: 未计算, 0: 否, 1: 是
    public static int extremeMemoryState = -1;

    /**
     * The brand check runs first, then the model check, and the result is kept in
     * extremeMemoryState. Later changes to the brand or the model are not seen unless that field
     * is set back to a negative value.
     */
    @Override
    public boolean useExtremeMemory() {
        if (extremeMemoryState < 0) {
            if (StrategyConfig.containsIgnoreCase(AppConfig.brand, extremeMemoryChannels)
                    || StrategyConfig.containsIgnoreCase(DeviceUtil.getDeviceModel(), extremeMemoryModels)) {
                extremeMemoryState = 1;
            }else {
                extremeMemoryState = 0;
            }
        }

        return extremeMemoryState == 1;
    }

    /**
     * Checks run in order and the first hit wins: the extreme-memory result, then restricted mode
     * together with one brand, then one more brand, then the chip type. A null chip type gives
     * false; any chip type whose text begins with "338" gives true.
     */
    @Override
    public boolean isLowHardwareDevice() {
        if (useExtremeMemory()) {
            return true;
        }
        if (AppConfig.restrictedMode && "baofeng".equals(AppConfig.brand)) {
            return true;
        }
        if ("jlgd_orange".equals(AppConfig.brand)) {
            return true;
        }
        String chipType = DeviceUtil.getChipType();
        return chipType != null && chipType.startsWith("338");
    }

    /**
     * For one brand, the custom model is tried first and the device model is used only when that
     * returns null. Any other brand goes straight to the device model. The model list is then
     * matched ignoring case.
     */
    @Override
    public boolean isFullScreenFirst(){
        String model = null;
        if ("huantvchanghong_orange".equals(AppConfig.brand)) {
            model = DeviceUtil.getCustomModel();
        }
        if (model == null) {
            model = DeviceUtil.getDeviceModel();
        }
        if( "Skyworth_9R10_E690U".equalsIgnoreCase(model)
                || "Tcl_FullAOSPonTclAmber3".equalsIgnoreCase(model)
                || "realtek_rtd299x_tv030".equalsIgnoreCase(model)
                || "ZLM60".equalsIgnoreCase(model)
          ){
            return true;
        }
        return false;
    }

    /**
     * Unlike isDMBox, this uses Build.MODEL as reported, spaces included, so "Q 7" would not match
     * "Q7".
     */
    @Override
    public boolean isSpecial720PDevice(){
        String model = Build.MODEL;
        if( model != null && (
                model.equalsIgnoreCase("BSL_312X"  )
                    ||  model.equalsIgnoreCase("Q7"        )
                    ||  model.equalsIgnoreCase("QBOX_1"    ) ) ){
            return true;
        }

        return false;
    }



    /**
     * Brands that force the full P2P path; read by onlyUseP2P.
     */
    public static String[] onlyUseP2PChannels = {
            "sxbctv_orange",
            "tjbtn_orange",
            "guizhougd_orange",
    };

    /**
     * Same -1/0/1 cache scheme as the other state fields; filled by onlyUseP2P.
     */
    public static int onlyUseP2PState = -1;

    /**
     * The debug flag is checked before the cache on every call. The brand list and
     * isPreloadBeforePlay() are read only on the first real check, so a later setPreloadBeforePlay
     * call does not change what this returns until onlyUseP2PState is set back to -1.
     */
    @Override
    public boolean onlyUseP2P(){
        if( DebugFlags.isP2PLiteDisabled() ){
            return true;
        }

        if( onlyUseP2PState < 0 ){
            if(      StrategyConfig.containsIgnoreCase(AppConfig.brand, onlyUseP2PChannels)
                  || this.isPreloadBeforePlay() ) {
                onlyUseP2PState = 1;
            }else{
                onlyUseP2PState = 0;
            }
        }

        return onlyUseP2PState == 1;
    }

    /**
     * True only for one exact, case-sensitive brand string.
     */
    @Override
    public boolean compatToucnMode() {
        return "funuistore".equals(AppConfig.brand);
    }

    /**
     * 强制使用P2P-lite
     */
    public static boolean onlyUseP2pLiteFlag = false;

    /**
     * One-way switch: nothing in this class sets onlyUseP2pLiteFlag back to false, so once called
     * it makes onlyuseP2pLite return true for the rest of the process.
     */
    @Override
    public void setDeviceOnlyUseP2pLite(){
        onlyUseP2pLiteFlag = true;
    }

    /**
     * Nothing here is cached. The debug flag is checked first, then two brands, then four device
     * models ignoring case, and only then the flag set by setDeviceOnlyUseP2pLite.
     */
    @Override
    public boolean onlyuseP2pLite() {
        if (DebugFlags.isP2PLiteEnabled()) {
            return true;
        }

        if(      "anhuiyidong_orange".equals(AppConfig.brand)
              || "jsyd_orange"         .equals(AppConfig.brand) ){
            return true;
        }

        String model = DeviceUtil.getDeviceModel();
        if(      "realtek_rtd299x_tv030"     .equalsIgnoreCase(model)
              || "Android_GenericAndroidonmt5880".equalsIgnoreCase(model)
              || "lenovo_ideatvK82"          .equalsIgnoreCase(model)
              || "lenovo_ideatvA21"          .equalsIgnoreCase(model) ){
            return true;
        }

        return onlyUseP2pLiteFlag;
    }


    /**
     * Brands for which hideUpgrade returns true; matched against AppConfig.brand.
     */
    public static String[] hideUpgradeChannels = new String[]{
            "xiaomi",
            "wasu_orange",
            "tjbtn_orange",
            "topway_orange",
            "gxyx_orange",
            "nmyx_orange",
            "lnyx_orange",
            "letv",
            "yueme_orange",
            "bestvred",
            "nmyd_orange",
            "gsyd_orange",
            "zjyd_orange",
            "hfyx_orange",
            "aispeech_orange",
            "lnyd_orange",
            "bjyd_orange",
            "hljyd_orange",
            "scyd_orange",
            "huazhu_orange",
            "ocn_orange",
            "jxtvnet_orange",
            "fjyx_orange",
            "drpeng_orange",
            "hnlt_orange",
            "sxyd_orange",
            "cqyx_orange",
            "cqyd_orange",
            "cqmt_orange",
            "nxyd_orange",
            "jsyd_orange",
            "fjyd_orange",
            "lntv_orange",
            "gxyd_orange",
            "jxyd_orange",
            "jlgd_orange",
            "gzyd_orange",
            "hnyd_orange",
            "jsyx_orange",
    };

    /**
     * Caches only the brand-list result; the restricted-mode check in hideUpgrade is made before
     * it and is never stored here.
     */
    public static int hideUpgradeState = -1;

    /**
     * Restricted mode hides upgrades no matter the brand and leaves hideUpgradeState untouched.
     * That way the cached value still reflects only the brand list if restricted mode is later
     * off.
     */
    @Override
    public boolean hideUpgrade(){
        if( AppConfig.restrictedMode ){
            return true;
        }

        if( hideUpgradeState < 0 ){
            hideUpgradeState = StrategyConfig.containsIgnoreCase(AppConfig.brand, hideUpgradeChannels) ? 1 : 0;
        }

        return hideUpgradeState == 1;
    }

    /**
     * Cached result of forbidYoukuMedia: -1 not yet computed, 0 no, 1 yes.
     */
    public static int forbidYoukuMediaState = -1;
    /**
     * Device models, matched against DeviceUtil.getDeviceModel(), that make forbidYoukuMedia
     * return true.
     */
    public static String[] forbidYoukuMediaModels = {
            "lenovo_ideatvA21",
    };

    @Override
    public boolean forbidYoukuMedia(){
        if( forbidYoukuMediaState < 0 ){
            if(StrategyConfig.containsIgnoreCase(DeviceUtil.getDeviceModel(), forbidYoukuMediaModels)){
                forbidYoukuMediaState = 1;
            }else{
                forbidYoukuMediaState = 0;
            }
        }

        return forbidYoukuMediaState == 1;
    }

    @Override
    public boolean needSeekDelay(){
        return false;
    }
    /**
     * Exact model match ignoring case against a fixed list; nothing is cached, so the model is
     * read on each call.
     */
    @Override
    public boolean needMediaPlayerSetRec() {
        String model = DeviceUtil.getDeviceModel();
        return (
                "17TV_17TV43S9i"   .equalsIgnoreCase(model)
             || "17TV_17TV55i" .equalsIgnoreCase(model)
             || "17TV_17TV55S9i"  .equalsIgnoreCase(model)
             || "Lenovo_LenovoTV55K3"  .equalsIgnoreCase(model)
             || "Sharp_AQUOS50S1"  .equalsIgnoreCase(model)
               );
    }


    /**
     * Covers the same three brands as proxyChannels and getProxyDomain; other brands get null. Any
     * brand added to one of these methods needs matching entries in the others.
     */
    @Override
    public String getDefaultProxyIp(){
        if( "scyd_orange".equals(AppConfig.brand)){
            return "http://203.0.113.10";
        }
        if( "cqyx_orange".equals(AppConfig.brand)){
            return "http://203.0.113.11";
        }
        if( "jsyx_orange".equals(AppConfig.brand)){
            return "http://172.31.233.2";
        }
        return null;
    }

    @Override
    public String getProxyDomain(boolean withoutHttp){
        String proxyDomain = "";
        if( "scyd_orange".equals(AppConfig.brand)){
            proxyDomain = "sc-cmn.proxy.example";
        }else if( "cqyx_orange".equals(AppConfig.brand)){
            proxyDomain = "cq-gd.proxy.example";
        }else if( "jsyx_orange".equals(AppConfig.brand)){
            proxyDomain = "js-gd.proxy.example";
        }else{
            proxyDomain = "";
        }

        if( !withoutHttp ){
            return "http://" + proxyDomain;
        }else{
            return proxyDomain;
        }
    }

    /**
     * 强制走代理的渠道
     */
    public static String[] proxyChannels  = {
            "scyd_orange",
            "cqyx_orange",
            "jsyx_orange",
    };

    /**
     * Restricted mode turns proxy use off before the brand list is consulted.
     */
    @Override
    public boolean checkUseProxyChannel(){
        if( AppConfig.restrictedMode ){
            return false;
        }

        if( StrategyConfig.containsIgnoreCase(AppConfig.brand, proxyChannels) ){
            return true;
        }

        return false;
    }

    /**
     * Returns the prefix as is, with no separator added here. Only the first entry includes a
     * trailing "-", and an unknown brand gives the empty string.
     */
    @Override
    public String getP2PDomainPrefix(){
        if(      "guizhougd_orange".equals(AppConfig.brand)){
            return "cz-";
        }else if( "scyd_orange"    .equals(AppConfig.brand)){
            return "scyd";
        }else if( "cqyx_orange"    .equals(AppConfig.brand)){
            return "cqgd";
        }else if( "jsyx_orange"    .equals(AppConfig.brand)){
            return "jsgd";
        }else{
            return "";
        }
    }

    /**
     * Uses ArrayList.contains, so the model must equal an entry exactly, case included, unlike the
     * ignore-case matches used elsewhere.
     */
    @Override
    public boolean isShouldClearLastFrame(){
        return clearLastFrameModels.contains(DeviceUtil.getDeviceModel());
    }
    /**
     * True on any channel matched by isFunshionOsTV, otherwise decided by the two brands in
     * hideExitDialogChannels.
     */
    @Override
    public boolean hideExitDialog(){

        if(isFunshionOsTV()){
            return true;
        }

        return StrategyConfig.containsIgnoreCase(AppConfig.brand, hideExitDialogChannels);
    }

    /**
     * Every device gets the window player except the single model listed, which is matched
     * ignoring case.
     */
    @Override
    public boolean isNeedWindowPlayer(){
        return !"realtek_rtd299x_tv030".equalsIgnoreCase(DeviceUtil.getDeviceModel());
    }

    /**
     * Channel ids, not brands; the first eight entries are the same as sdcardGlideDevices.
     */
    public static String[] funshionOsTvChannels = {
            "funshion",
            "2166"    ,
            "2157"    ,
            "2184"    ,
            "2185"    ,
            "2186"    ,
            "2187"    ,
            "2173"    ,
            "2189"    ,
            "2200"    ,
            "2201"    ,
            "3104"    ,
            "3188"    ,
            "3248"    ,
            "3283"    ,
            "3425"    ,
            "3502"    ,
    };

    /**
     * Matched on channel id, not on brand, so the ids in funshionOsTvChannels must be compared
     * with DeviceUtil.getChannelId().
     */
    @Override
    public boolean isFunshionOsTV(){
        return StrategyConfig.containsIgnoreCase(DeviceUtil.getChannelId(), funshionOsTvChannels);
    }


    /**
     * 显示网络提示的渠道
     */
    public static String[] netToastChannels = {
            "3049"     ,
    };

    /**
     * Matched on the channel id, like isFunshionOsTV, not on the brand.
     */
    @Override
    public boolean isShowNetToastOsTV(){
        return StrategyConfig.containsIgnoreCase(DeviceUtil.getChannelId(), netToastChannels);
    }

    /**
     * One brand forces the soft player before any model is read. The entry "Xiaomi_MiTV2-55" is
     * compared with equals, so its case must match exactly, while every other model is compared
     * ignoring case.
     */
    @Override
    public boolean needSoftPlayer(){
        if( "tjbtn_orange".equals(AppConfig.brand)){
            return true;
        }

        String model = DeviceUtil.getDeviceModel();
        if( "Skyworth_9S60_G60"       .equalsIgnoreCase(model)
                || "Skyworth_9R10_E690U"   .equalsIgnoreCase(model)
                || "Skyworth_6H70_G31"     .equalsIgnoreCase(model)
                || "HiSTBAndroidV5_UNT400B3_BJ".equalsIgnoreCase(model)
                || "HiSTBAndroidV5_CM101s" .equalsIgnoreCase(model)
                || "Xiaomi_MiTV2-55".equals(model)

                || "HiSTBAndroidV5_Hi3796MV100"  .equalsIgnoreCase(model)
                || "HiSTBAndroidV6_Hi3798MV200H"  .equalsIgnoreCase(model)
                || "realtek_rtd299x_tv030"        .equalsIgnoreCase(model)
                || "Android_GenericAndroidonmt5882" .equalsIgnoreCase(model)
                || "Android_GenericAndroidonmt5880" .equalsIgnoreCase(model)
                || "HiSTBAndroidV5_Hi3716CV200"            .equalsIgnoreCase(model)
                || "JSCN_HCMB5_HC2910"     .equalsIgnoreCase(model)
                || "lenovo_ideatvK82"      .equalsIgnoreCase(model)
                || "lenovo_ideatvA21"      .equalsIgnoreCase(model)
        ){
            return true;
        }

        return false;
    }

    /**
     * The two-model exclusion for the first brand must stay ahead of the brand list below, which
     * would otherwise return true for that same brand. Then the model is resolved as in
     * isFullScreenFirst and checked against a list, and last the chip type.
     */
    @Override
    public boolean needTextureView() {
        if(("ffalcon_orange".equalsIgnoreCase(AppConfig.brand))){
            String model = DeviceUtil.getDeviceModel();
            if(        "TV_TCL-CN-AM6C-A71C-MG"           .equalsIgnoreCase(model)
                    || "Android_GenericAndroidonmt5880"            .equalsIgnoreCase(model)
            ){
                return false;
            }
        }

        if(("ffalcon_orange".equalsIgnoreCase(AppConfig.brand))
                ||("hljyd_orange"  .equalsIgnoreCase(AppConfig.brand))
                ||("jlgd_orange"   .equalsIgnoreCase(AppConfig.brand))
                ||("bjyd_orange"   .equalsIgnoreCase(AppConfig.brand))
        ){
            return true;
        }
        String model = null;
        if ("huantvchanghong_orange".equals(AppConfig.brand)) {
            model = DeviceUtil.getCustomModel();
        }
        if (model == null) {
            model = DeviceUtil.getDeviceModel();
        }
        if(         "TCL_E6800_H8800"      .equalsIgnoreCase(model)
                || "GOME_86GM5399U"       .equalsIgnoreCase(model)
                || "Skyworth_9S60_G60"    .equalsIgnoreCase(model)
                || "ZLS82"                .equalsIgnoreCase(model)
                || "HiSTBAndroidV5_Hi3716CV200".equalsIgnoreCase(model)
          ){
            return true;
        }

        if (DeviceUtil.isChipType338()) {
            return true;
        }

        return false;
    }

    /**
     * Cached result of hideVipRecordEntry, using the -1/0/1 scheme.
     */
    public static int vipRecordEntryState = -1;
    /**
     * Cached result of noAdvert, using the -1/0/1 scheme.
     */
    public static int noAdvertState = -1;

    /**
     * Brands for which hideVipRecordEntry returns true. It holds every entry in noAdvertChannels
     * plus "demo" and "huazhu_orange".
     */
    public static String[] vipRecordEntryChannels = {
            "sxbctv_orange",
            "anhuiyidong_orange",
            "guizhougd_orange",
            "guoan_orange",
            "demo",
            "hunancatv_orange",
            "ahitv_orange",
            "hrtn_orange",
            "tjbtn_orange",
            "topway_orange",
            "gxyx_orange",
            "nmyx_orange",
            "lnyx_orange",
            "yueme_orange",
            "gahb_orange",
            "beshubei_orange",
            "bestvred",
            "henanyouxian_orange",
            "nmyd_orange",
            "gsyd_orange",
            "zjyd_orange",
            "hfyx_orange",
            "lnyd_orange",
            "bjyd_orange",
            "hljyd_orange",
            "scyd_orange",
            "huazhu_orange",
            "ocn_orange",
            "jxtvnet_orange",
            "fjyx_orange",
            "drpeng_orange",
            "hnlt_orange",
            "sxyd_orange",
            "cqyx_orange",
            "cqyd_orange",
            "cqmt_orange",
            "nxyd_orange",
            "jsyd_orange",
            "fjyd_orange",
            "lntv_orange",
            "gxyd_orange",
            "jxyd_orange",
            "jlgd_orange",
            "gzyd_orange",
            "hnyd_orange",
            "jsyx_orange",
    };

    /**
     * Computes once from the brand list and keeps the answer in vipRecordEntryState for all later
     * calls.
     */
    @Override
    public boolean hideVipRecordEntry(){
        if (vipRecordEntryState < 0) {
            if (StrategyConfig.containsIgnoreCase(AppConfig.brand, vipRecordEntryChannels)) {
                vipRecordEntryState = 1;
            } else {
                vipRecordEntryState = 0;
            }
        }

        return vipRecordEntryState == 1;
    }

    /**
     * Brands for which noAdvert returns true; compare vipRecordEntryChannels, which has two more
     * entries.
     */
    public static String[] noAdvertChannels = {
            "sxbctv_orange",
            "anhuiyidong_orange",
            "guizhougd_orange",
            "guoan_orange",
            "hunancatv_orange",
            "ahitv_orange",
            "hrtn_orange",
            "tjbtn_orange",
            "topway_orange",
            "gxyx_orange",
            "nmyx_orange",
            "lnyx_orange",
            "yueme_orange",
            "gahb_orange",
            "beshubei_orange",
            "bestvred",
            "henanyouxian_orange",
            "nmyd_orange",
            "gsyd_orange",
            "zjyd_orange",
            "hfyx_orange",
            "lnyd_orange",
            "bjyd_orange",
            "hljyd_orange",
            "scyd_orange",
            "ocn_orange",
            "jxtvnet_orange",
            "fjyx_orange",
            "drpeng_orange",
            "hnlt_orange",
            "sxyd_orange",
            "cqyx_orange",
            "cqyd_orange",
            "cqmt_orange",
            "nxyd_orange",
            "jsyd_orange",
            "fjyd_orange",
            "lntv_orange",
            "gxyd_orange",
            "jxyd_orange",
            "jlgd_orange",
            "gzyd_orange",
            "hnyd_orange",
            "jsyx_orange",
    };

    /**
     * Computes once from the brand list and keeps the answer in noAdvertState.
     */
    @Override
    public boolean noAdvert(){
        if (noAdvertState < 0) {
            if (StrategyConfig.containsIgnoreCase(AppConfig.brand, noAdvertChannels)) {
                noAdvertState = 1;
            } else {
                noAdvertState = 0;
            }
        }

        return noAdvertState == 1;
    }

    /**
     * Brands for which notLauncheWhenBoot returns true; the state field it caches into is declared
     * at the top of the class.
     */
    public static String[] notLaunchWhenBootChannels = {
            "bftv",
            "hunancatv_orange",
            "ahitv_orange",
            "tjbtn_orange",
            "topway_orange",
            "gxyx_orange",
            "nmyx_orange",
            "lnyx_orange",
            "yueme_orange",
            "bestvred",
            "nmyd_orange",
            "gsyd_orange",
            "zjyd_orange",
            "hfyx_orange",
            "aispeech_orange",
            "lnyd_orange",
            "bjyd_orange",
            "hljyd_orange",
            "scyd_orange",
            "ocn_orange",
            "jxtvnet_orange",
            "fjyx_orange",
            "drpeng_orange",
            "hnlt_orange",
            "sxyd_orange",
            "cqyx_orange",
            "cqyd_orange",
            "cqmt_orange",
            "nxyd_orange",
            "jsyd_orange",
            "fjyd_orange",
            "lntv_orange",
            "gxyd_orange",
            "viomi_orange",
            "jxyd_orange",
            "jlgd_orange",
            "xgimi",
            "gzyd_orange",
            "hnyd_orange",
            "anhuiyidong_orange",
            "jsyx_orange",
            "lenovo",
    };

    /**
     * As in hideUpgrade, restricted mode returns true before the cache is touched, so
     * notLaunchWhenBootState only ever holds the brand-list result.
     */
    @Override
    public boolean notLauncheWhenBoot(){
        if( AppConfig.restrictedMode ){
            return true;
        }

        if( notLaunchWhenBootState < 0 ){
            notLaunchWhenBootState = StrategyConfig.containsIgnoreCase(AppConfig.brand, notLaunchWhenBootChannels) ? 1 : 0;
        }

        return notLaunchWhenBootState == 1;
    }

    @Override
    public boolean isSupportVideoPauseAd(){
        return DeviceUtil.isChipType938();
    }

    @Override
    public boolean isDeviceUseTs(){
        return false;
    }

    /**
     * Double-brace initialisation creates an anonymous HashSet subclass; lookups through contains
     * are exact and case-sensitive.
     */
    public static HashSet<String> hideFavButtonChannels = new HashSet<String>() {
        {
            add("huazhu_orange");
        }
    };
    /**
     * Two app types hide the button whatever the brand; otherwise the brand must be in
     * hideFavButtonChannels exactly as written.
     */
    @Override
    public boolean hideFavButton() {
        if (AppType.isOrangeMovie() || AppType.isOrangeChild()) {
            return true;
        }
        return hideFavButtonChannels.contains(AppConfig.brand);
    }

    /**
     * Brands that hide the exit dialog; read by hideExitDialog after the isFunshionOsTV check.
     */
    public static String[] hideExitDialogChannels = new String[]{
            "jsyd_orange",
            "cqyd_orange",
    };

    /**
     * Must stay declared above preloadBeforePlay. Static fields are set in the order written, so
     * isPreloadChannel, called from that field's initialiser, needs this at -1 and preloadChannels
     * already filled.
     */
    public static int preloadChannelState = -1;
    /**
     * Must also come before preloadBeforePlay; if it were declared below, it would still be null
     * when isPreloadChannel runs during class loading.
     */
    public static String[] preloadChannels = new String[]{
            "gxyd_orange",
    };

    /**
     * 是否在播放前预加载
     */
    public static boolean preloadBeforePlay = isPreloadChannel();

    /**
     * Runs during class loading through the preloadBeforePlay initialiser, so the brand is read at
     * that moment and the result is kept in preloadChannelState.
     */
    public static boolean isPreloadChannel(){
        if( preloadChannelState < 0 ){
            if( StrategyConfig.containsIgnoreCase(AppConfig.brand, preloadChannels) ){
                preloadChannelState = 1;
            }else{
                preloadChannelState = 0;
            }
        }

        return preloadChannelState == 1;
    }

    /**
     * Preload is off whenever StrategyConfig.onlyuseP2pLite() is true. Otherwise either the static
     * flag or the stored preference turns it on, so setting one of them to false is not enough
     * while the other is true.
     */
    @Override
    public boolean isPreloadBeforePlay(){
        if( StrategyConfig.onlyuseP2pLite() ){
            return false;
        }

        return preloadBeforePlay
                ||  OrangePrefs.getInstance().getBoolean("key_preload_before_play");
    }

    /**
     * Writes both the static flag and the stored preference. Example: on a preload brand the flag
     * starts true; calling this with false makes isPreloadBeforePlay return false. After the
     * process restarts, though, the flag is set again from the brand, so it returns true even
     * though the preference is false.
     */
    @Override
    public void setPreloadBeforePlay(boolean preload){
        preloadBeforePlay = preload;
        OrangePrefs.getInstance().putBoolean("key_preload_before_play", preload);
        Log.d("DeviceStrategyImpl", "jdoe setPreloadBeforePlay:" + preload);
    }

    /**
     * Fixed answer; it does not depend on brand or device.
     */
    @Override
    public boolean useGlide(){
        return true;
    }


    /**
     * Exact-match model list read by isShouldClearLastFrame; built with double-brace
     * initialisation, which creates an anonymous ArrayList subclass.
     */
    public static ArrayList<String> clearLastFrameModels = new ArrayList<String>() {
        {
            add("Xiaomi_MiTV2-55");
            add("Droidlogic_x32a0");
        }
    };

    /**
     * 是否使用sdcard来保存glide缓存
     */
    @Override
    public boolean useSdcardForGlide() {
        // Compares the channel id, not the brand, so the entries in sdcardGlideDevices must be
        // channel ids.
        return StrategyConfig.containsIgnoreCase(DeviceUtil.getChannelId(), sdcardGlideDevices);
    }

    /**
     * True only for one brand, compared exactly with equals.
     */
    @Override
    public boolean useLiteImageCache(){
        return "huantvchanghong_orange".equals(AppConfig.brand);
    }
}
