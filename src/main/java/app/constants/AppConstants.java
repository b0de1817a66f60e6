package app.constants;

import app.core.AppContext;

public class AppConstants {
    /**
     * HTTP_PROTOCOL already ends in two slashes, so a host is appended to it directly, and
     * FILE_SEPARATOR then joins path parts after the host.
     */
    public static final String FILE_SEPARATOR       = "/";
    public static final String PARAM_SEPARATOR      = "&";
    public static final String HTTP_PROTOCOL        = "http://";
    public static final int    HTTP_DEF_TIMEOUT     = 30000;

    public static final String VERSION_NAME_VALUE   = "version_name_value";

    public static final String UTF_8                = "UTF-8";
    /**
     * Each provider URI constant in this class begins with this prefix. Adding it to an authority
     * gives a URI with no path.
     */
    public static final String PROVIDER_PRE         = "content://";
    /**
     * Written out in full and, unlike the other URIs, it ends with a path. It equals PROVIDER_PRE
     * + PROVIDER_AUTHORITIES_APPS + "/apks", so a change to either of those constants does not
     * reach it.
     */
    public static final String PROVIDER_APPS        = "content://com.lanvezo.ott.appprovider/apks";
    public static final String PROVIDER_AUTHORITIES_APPS    = "com.lanvezo.ott.appprovider";
    /**
     * The apps and upgrade authorities are fixed strings that do not depend on the running package
     * name.
     */
    public static final String PROVIDER_AUTHORITIES_UPGRADE = "com.lanvezo.ott.upgradeprovider";
    /**
     * With packageName a.b this gives a.b.provider.config. The value is fixed once, so a later
     * change to AppContext.packageName does not update it, and a null packageName at that moment
     * would put the text null into the authority.
     */
    public static final String PROVIDER_AUTHORITIES_CONFIG  = AppContext.packageName + ".provider.config";
    public static final String PROVIDER_AUTHORITIES_AUTHEN  = AppContext.packageName + ".provider.authen";
    public static final String PROVIDER_AUTHORITIES_USER    = AppContext.packageName + ".provider.user";
    public static final String PROVIDER_AUTHORITIES_MODULE  = AppContext.packageName + ".provider.module";
    public static final String PROVIDER_AUTHORITIES_AUTH    = AppContext.packageName + ".provider.auth";
    public static final String PROVIDER_AUTHORITIES_BOOKMARK = AppContext.packageName + ".provider.bookmark";
    public static final String PROVIDER_AUTHORITIES_FAVORITE = AppContext.packageName + ".provider.favorite";
    public static final String PROVIDER_AUTHORITIES_MESSAGE  = AppContext.packageName + ".provider.message";
    /**
     * These two end in provider instead of using the .provider.name pattern of the others, for
     * example a.b.beansupgrade.provider.
     */
    public static final String PROVIDER_AUTHORITIES_BEANS_UPGRADE  = AppContext.packageName + ".beansupgrade.provider";
    public static final String PROVIDER_AUTHORITIES_INSIDE_UPGRADE = AppContext.packageName + ".inside.upgrade.provider";
    public static final String PROVIDER_AUTHORITIES_SYS_PROPERTIES = AppContext.packageName + ".provider.sysprop";
    public static final String PROVIDER_AUTHORITIES_WEATHER = AppContext.packageName + ".provider.weather";
    public static final String PROVIDER_AUTHORITIES_PARENTAL = AppContext.packageName + ".provider.parentalcontrols";
    public static final String PROVIDER_AUTHORITIES_SCREEN_SAVER = AppContext.packageName + ".provider.screensaver";
    public static final String PROVIDER_AUTHORITIES_QOS = AppContext.packageName + ".provider.qos";
    public static final String PROVIDER_AUTHORITIES_PAGE_PATH_STR = AppContext.packageName + ".provider.pagepathstr";
    /**
     * The exposure log and search authorities have no matching content URI constant in this class.
     */
    public static final String PROVIDER_AUTHORITIES_EXPOSURE_LOG = AppContext.packageName + ".provider.exposure";
    public static final String PROVIDER_AUTHORITIES_SEARCH = AppContext.packageName + ".provider.search";

    public static final String PROVIDER_CONFIG              = PROVIDER_PRE + PROVIDER_AUTHORITIES_CONFIG;
    public static final String PROVIDER_AUTHEN              = PROVIDER_PRE + PROVIDER_AUTHORITIES_AUTHEN;
    public static final String PROVIDER_USER                = PROVIDER_PRE + PROVIDER_AUTHORITIES_USER;
    public static final String PROVIDER_MODULE              = PROVIDER_PRE + PROVIDER_AUTHORITIES_MODULE;
    public static final String PROVIDER_AUTH                = PROVIDER_PRE + PROVIDER_AUTHORITIES_AUTH;
    public static final String PROVIDER_BOOKMARK            = PROVIDER_PRE + PROVIDER_AUTHORITIES_BOOKMARK;
    public static final String PROVIDER_FAVORITE            = PROVIDER_PRE + PROVIDER_AUTHORITIES_FAVORITE;
    public static final String PROVIDER_MESSAGE             = PROVIDER_PRE + PROVIDER_AUTHORITIES_MESSAGE;
    public static final String PROVIDER_BEANS_UPGRADE       = PROVIDER_PRE + PROVIDER_AUTHORITIES_BEANS_UPGRADE;
    public static final String PROVIDER_INSIDE_UPGRADE      = PROVIDER_PRE + PROVIDER_AUTHORITIES_INSIDE_UPGRADE;
    public static final String PROVIDER_SYS_PROPERTIES      = PROVIDER_PRE + PROVIDER_AUTHORITIES_SYS_PROPERTIES;
    public static final String PROVIDER_WEATHER             = PROVIDER_PRE + PROVIDER_AUTHORITIES_WEATHER;
    public static final String PROVIDER_PARENTAL            = PROVIDER_PRE + PROVIDER_AUTHORITIES_PARENTAL;
    public static final String PROVIDER_SCREEN_SAVER            = PROVIDER_PRE + PROVIDER_AUTHORITIES_SCREEN_SAVER;
    public static final String PROVIDER_QOS                     = PROVIDER_PRE + PROVIDER_AUTHORITIES_QOS;
    public static final String PROVIDER_PAGE_PATH_STR           = PROVIDER_PRE + PROVIDER_AUTHORITIES_PAGE_PATH_STR;

    public static final String MODULE_SUPPORT_MULTISCREEN      = "SupportMultiScreen";

    /**
     * Built from the fixed upgrade authority, not from the package name.
     */
    public static final String PROVIDER_UPGRADE             = PROVIDER_PRE + PROVIDER_AUTHORITIES_UPGRADE;
    public static final int WEB_MESSAGE_TARGET_MODE_START_APK = 1;
    public static final int WEB_MESSAGE_TARGET_MODE_LOAD_URL = 2;

    public static final String MODULE_XMPP_CONFIG       = "XMPPConfig";
    public static final String MODULE_XMPP_SERVER       = "XMPPSrvAddress";
    public static final String MODULE_XMPP_SERVER_NAME  = "XMPPSrvName";
    public static final String MODULE_PHONE_APP_ADDR    = "BestvPhoneAppAddress";

    /**
     * 1024*1024 = 1,048,576 bytes. The default read buffer has the same size, while line reads use
     * 1024.
     */
    public static final int BytePerM                    = 1024*1024;
    public static final int DEFAULT_READ_BUF_SIZE       = 1024*1024;
    public static final int DEFAULT_READ_LINE_BUF_SIZE  = 1024;


    /**
     * Milliseconds held as int: a day is 24*60*60*1000 = 86,400,000, which fits. Int arithmetic
     * wraps past 2,147,483,647, so MilliSecPerDay * 25 already overflows; widen to long before
     * multiplying by more than 24.
     */
    public static final int MilliSecPerDay              = 24*60*60*1000;
    public static final int MilliSecPerHour             = 60*60*1000;
    public static final int MilliSecPerMin              = 60*1000;

    public static final String PROP_CONF_PATH           = "BESTV_CONF_PATH";
    public static final String PROP_UPGRADE_PATH        = "BESTV_UPGRADE_PATH";
    public static final String PROP_DATA_PATH           = "BESTV_DATA_PATH";
    public static final String PROP_IMAGE_PATH          = "BESTV_IMAGE_PATH";
    public static final String PROP_POWE_ON_PATH        = "BESTV_POWE_ON_PATH";
    public static final String PROP_LOADING_PATH        = "BESTV_LOADING_PATH";
    public static final String PROP_SYS_ENV             = "BESTV_SYS_ENV";

    /**
     * These are key strings, so changing one leaves values saved under the old key unreachable
     * through the new one.
     */
    public static final String KEY_LAST_FIRMWARE_VERSION    = "MS_LAST_FIRMWARE_VERSION";
    public static final String KEY_PAGE_ENTER_TIME_STR      = "KEY_PAGE_ENTER_TIME_STR";
    public static final String KEY_PAGE_CLASS_STR           = "KEY_PAGE_CLASS_STR";

    /**
     * Holds only a file name; the directory comes from the code that uses it.
     */
    public static final String SHDX_CDN_TOKEN_FILE      = "CDNToken.txt";

    public static final String FW_JAR_VERSION           = "2.6.45";

    public static final String PREFER_LOG_SWITCH        = "LOG_SWITCH";
    public static final String PREFER_DEBUG_LOG_SWITCH  = "DEBUG_LOG_SWITCH";

    public static final String LOG_SWITCH_PREFER_NAME   = "LOG_SWITCH_PREFER";

    public static final String PAGE_PATH_STR_PREFER_NAME   = "PAGE_PATH_STR_PREFER";
    public static final String PEFER_PAGE_PATH_STR   = "PEFER_PAGE_PATH_STR";



    //=================== InsideVersion ===============
    public static final int OTT_MODE_FULL_SYS           = 0;
    /**
     * Mode codes are not consecutive (0, 1, then 10), so they cannot be used as indexes or as a
     * range.
     */
    public static final int OTT_MODE_FULL_SW            = 1;
    public static final int OTT_MODE_INSIDE_LITE        = 10;

    /**
     * Each value repeats its name suffix, except TARGET_OEM_INSIDE_B2C, whose value is EMBED and
     * so differs from TARGET_OEM_B2C.
     */
    public static final String TARGET_OEM_BJGH          = "BJGH";
    public static final String TARGET_OEM_CQDX          = "CQDX";
    public static final String TARGET_OEM_GZDX          = "GZDX";
    public static final String TARGET_OEM_SDYD          = "SDYD";
    public static final String TARGET_OEM_SDLT          = "SDLT";
    public static final String TARGET_OEM_SXYD          = "SXYD";
    public static final String TARGET_OEM_SHLT          = "SHLT";
    public static final String TARGET_OEM_LNYD          = "LNYD";
    public static final String TARGET_OEM_SHYD          = "SHYD";
    public static final String TARGET_OEM_TELECOMM      = "TELECOMM";
    public static final String TARGET_OEM_B2C           = "B2C";

    public static final String TARGET_OEM_BDBF          = "BDBF";
    public static final String TARGET_OEM_HWRY          = "HWRY";
    public static final String TARGET_OEM_XLHZ          = "XLHZ";
    public static final String TARGET_OEM_ZXJC          = "ZXJC";

    public static final String TARGET_OEM_JSDX          = "JSDX";
    public static final String TARGET_OEM_GZJD          = "GZJD";
    public static final String TARGET_OEM_GZZQ          = "GZZQ";
    public static final String TARGET_OEM_KONKA         = "KONKA";
    public static final String TARGET_OEM_YCXH          = "YCXH";
    public static final String TARGET_OEM_JSYD          = "JSYD";
    public static final String TARGET_OEM_JLLT          = "JLLT";
    public static final String TARGET_OEM_SDYDZTE       = "SDYDZTE";
    public static final String TARGET_OEM_SHDX          = "SHDX";
    public static final String TARGET_OEM_LXMB          = "LXMB";
    public static final String TARGET_OEM_AHDX          = "AHDX";
    public static final String TARGET_OEM_CSGAN         = "CSGAN";
    public static final String TARGET_OEM_SHCK          = "SHCK";
    public static final String TARGET_OEM_ZJYD          = "ZJYD";
    public static final String TARGET_OEM_HLJG          = "HLJG";

    public static final String TARGET_OEM_FJDX          = "FJDX";
    public static final String TARGET_OEM_FJYD          = "FJYD";
    public static final String TARGET_OEM_HBLT          = "HBLT";
    public static final String TARGET_OEM_HBYD          = "HBYD";
    public static final String TARGET_OEM_AHYD          = "AHYD";
    public static final String TARGET_OEM_HUNYX         = "HUNYX";
    public static final String TARGET_OEM_GDYD          = "GDYD";
    public static final String TARGET_OEM_QHLT          = "QHLT";
    public static final String TARGET_OEM_SHARP         = "SHARP";
    public static final String TARGET_OEM_GST           = "GST";
    public static final String TARGET_OEM_CANADA        = "CANADA";
    public static final String TARGET_OEM_YDJD          = "YDJD";
    public static final String TARGET_OEM_GAIKKO        = "GAIKKO";
    public static final String TARGET_OEM_INSIDE_B2C    = "EMBED";



}
