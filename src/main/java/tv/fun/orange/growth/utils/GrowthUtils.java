/*
 * Static helpers for a plant-growth screen: day/night state taken from one shared Calendar fixed
 * to Shanghai time, pixel layouts for energy bubbles, icons and plants, a greedy split of a point
 * total into bubble values, an ad-reward request that grants orange points and records them
 * locally, and the location of the growth storage directory. The shared Calendar is changed in
 * place by refreshNightState and getMonthAndDay, so any later read sees the last time either one
 * set. The reward flow checks login and two flags on AdvertOrangePointEventFactory. It then loads
 * a signed URL, parses the JSON reply, notifies the caller and writes a points row through
 * saveOrangePointRecord, which takes its index from a persisted counter. The layout methods turn a
 * (type, count) pair into RelativeLayout rules and margins read from dimension resources.
 */
package tv.fun.orange.growth.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;

import app.account.AccountFacade;
import app.core.GlobalApplication;
import tv.fun.orange.common.jsonloader.JsonLoadCallback;
import app.prefs2.OrangePrefs;
import app.growth.PointsDao;
import app.growth.anim.EnergyBubble;
import anim.motion.FlyAwayAnimation;
import app.urlsign.UrlSigner;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.user.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.ResponseSendPointBean;
import tv.fun.orange.growth.dialog.GrowthToastDialog;
import tv.fun.orange.growth.event.AdvertOrangePointEventFactory;
import tv.fun.orange.router.bean.IAdPlayCompleteEvent;

/**
 * Every member is static. getCalendar, nextPointIndex and saveOrangePointRecord are synchronized
 * on the class, while the other methods read and write the static fields directly.
 */
public class GrowthUtils {

    /**
     * Name of the subdirectory that getGrowthDir appends to whichever storage root it picks.
     */
    public static final String APP_GROWTH_DIR = ".Growth";
    public static final int MAX_GROUP_NUM = 6;
    /**
     * Compared with the reply's retCode in requestGiveOrangePoint to pick out the daily-cap reply.
     */
    public static final String MAX_REQUEST_AD_POINT = "623"; // 加橙豆达到上限了

    /**
     * One shared instance fixed to the Asia/Shanghai zone, so hour, month and day fields come out
     * in that zone whatever the device zone is.
     */
    public static Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));

    /**
     * Returns the shared instance itself, so setting its time through this reference changes what
     * every other caller reads.
     */
    public static synchronized Calendar getCalendar() {
        return calendar;
    }

    /**
     * Holds the result of the last refreshNightState call and stays false until that method first
     * runs.
     */
    public static boolean night;

    // 是否是晚上
    public static boolean isNight() {
        return night;
    }

    // 刷新是否是晚上
    public static void refreshNightState() {
        long nt = FunDateTimer.getCurrentTimeMillis();
        calendar.clear();
        calendar.setTimeInMillis(nt);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int startHour = 6;
        final int endHour = 18;
        // Night runs from 18:00 through 05:59: hour 5 or 18 gives true, while hour 6 or 17 gives
        // false.
        if (hour < startHour || hour >= endHour) {
            night = true;
        } else {
            night = false;
        }
        Log.d("OrangePlanting", "hour=" + hour + " isNight=" + night);
    }

    /**
     * Returns the offset from the bubble's centre to the plant's centre, so the fly-away animation
     * ends on the plant. Example: startPos (100,200) with a 154x252 plant gives a target of
     * (177,326); a 40x40 bubble whose image sits at left 50, top 60 gives a source of (70,80); the
     * offset is then (107,246). startPos needs at least two elements. A stageType below 1 makes
     * the plant size {0,0}, so the target is startPos itself.
     */
    public static FlyAwayAnimation calcPositionOffset(final int stageType, EnergyBubble bubble, int[] startPos) {
        int[] plantSize = GrowthUtils.getPlantSize(stageType);
        int targetCenterX = startPos[0] + plantSize[0] / 2;
        int targetCenterY = startPos[1] + plantSize[1] / 2;
        int sourceCenterX = bubble.getImageView().getLeft() + bubble.getWidth() / 2;
        int sourceCenterY = bubble.getImageView().getTop() + bubble.getHeight() / 2;
        final int centerXOffset = targetCenterX - sourceCenterX;
        final int centerYOffset = targetCenterY - sourceCenterY;
        return new FlyAwayAnimation(centerXOffset, centerYOffset);
    }

    /**
     * Only 5, 10, 30 and 50 have drawables, and these are exactly the values splitOrangePoints
     * emits (5 times each entry of growthSizes). Any other value returns 0, which callers receive
     * in place of a resource id.
     */
    public static int getEnergyIcon(int newVal) {
        if (5 == newVal) {
            return R.drawable.icon_plant_energe_5;
        } else if (10 == newVal) {
            return R.drawable.icon_plant_energe_10;
        } else if (30 == newVal) {
            return R.drawable.icon_plant_energe_30;
        } else if (50 == newVal) {
            return R.drawable.icon_plant_energe_50;
        } else {
            return 0;
        }
    }

    /**
     * The bubble is sized from its own width and height and anchored to the parent's bottom-left
     * corner. type 0 to 5 picks one of six sets of margins. Within a set, num 1 picks the first
     * pair, 2 or 3 the second, and any other num (0, negative, 4 and up) the third. A type outside
     * 0 to 5 leaves both margins at zero, so the bubble sits in the bottom-left corner. Some
     * margins add two dimension resources together, such as 282px plus 7px.
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int type, int num, final EnergyBubble bubble) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bubble.getWidth(), bubble.getHeight());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        switch (type) {
            case 0:
                if (1 == num) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_280px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_282px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_7px);
                } else if (num >= 2 && num <= 3) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_186px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_368px);
                } else {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_84px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_415px);
                }
                break;
            case 1:
                if (1 == num) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_154px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_140px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_5px);
                } else if (num >= 2 && num <= 3) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_144px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_131px);
                } else {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_39px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_142px);
                }
                break;
            case 2:
                if (1 == num) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_500px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_7px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_42px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_7px);
                } else if (num >= 2 && num <= 3) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_496px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_60px);
                } else {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_613px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_28px);
                }
                break;
            case 3:
                if (1 == num) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_586px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_5px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_181px);
                } else if (num >= 2 && num <= 3) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_572px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_178px);
                } else {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_680px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_7px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_328px);
                }
                break;
            case 4:
                if (1 == num) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_450px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_3px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_246px);
                } else if (num >= 2 && num <= 3) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_510px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_336px);
                } else {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_526px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_480px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_3px);
                }
                break;
            case 5:
                if (1 == num) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_250px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_3px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_16px) +
                            GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_3px);
                } else if (num >= 2 && num <= 3) {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_270px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_24px);
                } else {
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_162px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_6px);
                }
                break;
        }
        return layoutParams;
    }

    /**
     * Receives the parsed reply from requestGiveOrangePoint; when it is called is decided in that
     * method's load callback.
     */
    public static interface ReqGiveOPointCall {
        // 返回赠送结果
        void giveOrangePointResult(ResponseSendPointBean responseSendPointBean);
    }

    /**
     * Each request replaces this reference, so only the most recent loader is kept here.
     */
    public static JsonLoader jsonLoader;

    /**
     * Returns after only a log line when the user is logged out, when today's cap flag is set, or
     * when the current ad has already been rewarded; the caller gets no callback in those cases.
     * id is passed to UrlSigner.buildAdUrl to form the request URL.
     */
    public static void requestGiveOrangePoint(String id, final ReqGiveOPointCall reqGiveOPointCall) {
        if (!UserManager.getInstance().isLogin()) {
            Log.d("GrowthUtils", "==未登录，无法加橙豆==");
            return;
        }

        if (AdvertOrangePointEventFactory.isIsTodayMax()) {
            Log.d("GrowthUtils", "==今天已经达到橙豆赠送上限了==");
            return;
        }

        if (AdvertOrangePointEventFactory.isHasRequestOrangePoint()) {
            Log.d("GrowthUtils", "==这个广告已经赠送橙豆了==");
            return;
        }

        Log.d("GrowthUtils", "==请求送橙豆==" + id);

        jsonLoader = new JsonLoader(new JsonLoadCallback() {
            @Override
            public boolean OnLoadResult(final String url, String result) {
                // An empty reply or a null callback skips parsing, so no callback fires and no
                // record is saved.
                if (!TextUtils.isEmpty(result) && null != reqGiveOPointCall) {
                    Log.e("GrowthUtils", "==请求送橙豆结果==" + result);
                    ResponseSendPointBean bean = null;
                    // A parse failure leaves bean null and is only printed, which ends processing
                    // for this reply.
                    try {
                        bean = JSON.parseObject(result, ResponseSendPointBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != bean) {
                        // Success needs retCode "200" and a non-null data object. The ad is marked
                        // as rewarded before the caller is notified, so a repeat request for the
                        // same ad stops at the check above. A points record labelled with the
                        // ad-play string is then saved.
                        if (null != bean.getData() && "200".equals(bean.getRetCode())) {
                            AdvertOrangePointEventFactory.setHasRequestOrangePoint(true);
                            if (MAX_REQUEST_AD_POINT.equals(bean.getRetCode())) {
                                AdvertOrangePointEventFactory.setIsTodayMax(true);
                            }
                            reqGiveOPointCall.giveOrangePointResult(bean);
                            GrowthUtils.saveOrangePointRecord(GrowthUtils.getResString(R.string.adplay_send_orange_point_head), bean.getData().getPoints());
                        } else if (MAX_REQUEST_AD_POINT.equals(bean.getRetCode()) && !AdvertOrangePointEventFactory.isIsTodayMax()) {
                            reqGiveOPointCall.giveOrangePointResult(bean);
                        }
                    }
                }

                // After the local handling, the result is still passed to the default
                // JsonLoadCallback behaviour.
                return super.OnLoadResult(url, result);
            }
        });
        // Starts the load; the reply arrives through OnLoadResult above.
        jsonLoader.load(UrlSigner.buildAdUrl(id));
    }

    // 获取当前的月份和日
    public static int[] getMonthAndDay() {
        // Sets the shared calendar to the current time first. Calendar.MONTH counts from 0, hence
        // the +1 so that January yields 1.
        GrowthUtils.getCalendar().setTimeInMillis(FunDateTimer.getCurrentTimeMillis());
        return new int[]{GrowthUtils.getCalendar().get(Calendar.MONTH) + 1,
                GrowthUtils.getCalendar().get(Calendar.DATE)};
    }

    /**
     * Numbers below 9999 print as plain digits. Up to 99999998 the value is divided by 10000 with
     * integer truncation and given the 万 suffix; anything larger is divided by 100000000 with the
     * 亿 suffix. Example: 123456 gives "12万" (truncated, not rounded), and 250000000 gives "2亿".
     * Negative numbers always print as digits.
     */
    public static String formatNumber(int number) {
        if (number < 9999) {
            return number + "";
        } else if (number < 99999999) {
            return number / 10000 + "万";
        } else {
            return number / 100000000 + "亿";
        }
    }

    // 获取资源字符串
    public static String getResString(final int id) {
        // Resolves the string through the global application context, so no activity is needed.
        return GlobalApplication.getApplication().getString(id);
    }

    /**
     * Shows no UI here: it only sends a click report whose content id is the given text and whose
     * page name is the growth page string.
     */
    public static void showToast(String content) {
        ClickReportInfo clickReport = new ClickReportInfo();
        clickReport.setContentId(content);
        clickReport.setPageName(GrowthUtils.getResString(R.string.growth_orange_eden));
        ReportUtil.sendClickReport(clickReport);
    }

    public static <T> boolean isListEmpty(final List<T> list) {
        // A null list counts as empty.
        return null == list || list.size() == 0;
    }

    /**
     * -1 means the counter has not yet been loaded; the first nextPointIndex call reads the stored
     * value.
     */
    public static int pointIndex = -1;

    /**
     * Loads the stored counter once (default 0), then increments it, writes it back and returns
     * it. On a fresh install the first call returns 1 and the next returns 2. Because each value
     * is persisted, numbering carries on across restarts.
     */
    public static synchronized int nextPointIndex() {
        if (pointIndex < 0) {
            pointIndex = OrangePrefs.getInstance().getInt("key_orange_point_index", 0);
        }
        pointIndex += 1;
        OrangePrefs.getInstance().putInt("key_orange_point_index", pointIndex);
        return pointIndex;
    }

    public static synchronized void saveOrangePointRecord(String serviceName, int points) {
        Log.d("OrangeGrowth", "saveOrangePointRecord name=" + serviceName + " points=" + points);
        // A zero award is neither recorded nor given an index. Negative values pass this check and
        // are stored.
        if (0 == points) {
            return;
        }
        int index = GrowthUtils.nextPointIndex();
        // The record time is stored in seconds, not milliseconds.
        long time = FunDateTimer.getCurrentTimeMillis() / 1000;
        String accountId = AccountFacade.getAccountId();
        // With no account id, the row is stored under an empty string rather than null.
        if (TextUtils.isEmpty(accountId)) {
            accountId = "";
        }
        PointsDao.getInstance().insertPoints(accountId, index, serviceName, points, time);
    }

    /**
     * type 0 centres horizontally at the bottom for num 1 and 2, and anchors bottom-left for num 3
     * and above. type 1 anchors bottom-right, and type 2 anchors top and centres horizontally.
     * Pairs not handled keep zero margins: type 1 or 2 with num below 3 sit at their anchor edge.
     * type 0 with num below 1, and any type outside 0 to 2, get no rules at all, so RelativeLayout
     * places them top-left.
     */
    public static RelativeLayout.LayoutParams createPositionParams(int type, int num, int defWidth, int defHeight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(defWidth, defHeight);
        switch (type) {
            case 0:
                if (1 == num) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_130px);
                } else if (2 == num) {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_230px);
                } else if (3 == num) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_210px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_200px);
                } else if (num >= 4) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_150px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_220px);
                }
                break;
            case 1:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (3 == num) {
                    layoutParams.rightMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_200px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_220px);
                } else if (num >= 4) {
                    layoutParams.rightMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_110px);
                    layoutParams.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_170px);
                }
                break;
            case 2:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if (3 == num) {
                    layoutParams.topMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_190px);
                } else if (num >= 4) {
                    layoutParams.topMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_150px);
                }
                break;
        }
        return layoutParams;
    }

    // 获取图标的尺寸
    public static int[] getIconSize(final int type) {
        // Types 0 and 4 share one size. Any type not listed returns {0,0}.
        final int[] size = {0, 0};
        switch (type) {
            case 0:
            case 4:
                size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_128px);
                size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_150px);
                break;
            case 1:
                size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_106px);
                size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_125px);
                break;
            case 2:
                size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_84px);
                size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_98px);
                break;
            case 3:
                size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_90px);
                size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_106px);
                break;
            case 5:
                size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_78px);
                size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_92px);
                break;
            default:
        }
        return size;
    }

    // 获取植物尺寸
    public static int[] getPlantSize(int growthChangeLevel) {
        // Level 4 and above share the largest size. A level below 1 returns {0,0}.
        final int[] size = {0, 0};
        if (1 == growthChangeLevel) {
            size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_154px);
            size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_252px);
        } else if (2 == growthChangeLevel) {
            size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_245px);
            size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_400px);
        } else if (3 == growthChangeLevel) {
            size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_374px);
            size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_492px);
        } else if (growthChangeLevel >= 4) {
            size[0] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_718px);
            size[1] = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_580px);
        }
        return size;
    }

    public static boolean isSdCardMounted() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only external storage returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // 获取配置目录
    public static String getGrowthDir() {
        // With external storage mounted, the app-specific external files directory is preferred.
        // If that call returns null or throws, the external storage root is used instead. Without
        // external storage, the internal files directory is used. The .Growth subdirectory is
        // appended and created if it is absent. The same path is returned whatever mkdirs reports.
        Context context = GlobalApplication.getApplication();
        String saveExternalPath;
        if (isSdCardMounted()) {
            saveExternalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // getExternalFilesDir exists from API level 8, hence this guard.
            if (Build.VERSION.SDK_INT >= 8) {
                try {
                    // /sdcard/Android/data/<application package>/files/...
                    File externalFilesDir = context.getExternalFilesDir("");
                    if (null != externalFilesDir) {
                        saveExternalPath = externalFilesDir.getAbsolutePath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            saveExternalPath = saveExternalPath + File.separator + APP_GROWTH_DIR;
        } else {
            // /data/data/<application package>/files
            saveExternalPath = context.getFilesDir().getAbsolutePath() + File.separator + APP_GROWTH_DIR;
        }

        File file = new File(saveExternalPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return saveExternalPath;
    }

    // 类型1、2返回1，其余返回3
    public static int getStageType(final int growthType) {
        switch (growthType) {
            case 1:
            case 2:
                return 1;
            default:
                return 3;
        }
    }

    /**
     * Bubble sizes in units of 5 points, smallest first. splitOrangePoints walks the array from
     * the end so that larger bubbles are taken first.
     */
    public static int[] growthSizes = {1, 2, 6, 10};

    // 分隔橙豆顺序
    public static List<Integer> splitOrangePoints(final int totalPoint) {
        List<Integer> splitList = new ArrayList<Integer>();
        // Only totals from 5 to 300 that are multiples of 5 are split; any other total returns an
        // empty list.
        if (totalPoint > 300 || totalPoint <= 0 || 0 != totalPoint % 5) {
            return splitList;
        }

        // Greedy split in units of 5 points, taking as many 50-point bubbles as fit, then 30, then
        // 10, then 5. Example for 135: 27 units give 2 bubbles of 50 (7 units left), then 1 of 30
        // (1 left), then none of 10, then 1 of 5, so the list is [50, 50, 30, 5]. Because the
        // smallest size is 1, the remainder always reaches 0.
        int leftCount = totalPoint / 5;
        for (int i = growthSizes.length - 1; i >= 0; --i) {
            final int growthNum = growthSizes[i];
            int oneTimeNum = leftCount / growthNum;
            for (int j = 0; j < oneTimeNum; ++j) {
                splitList.add(5 * growthNum);
            }
            leftCount %= growthNum;
            // Stops as soon as nothing remains; the smaller sizes would add nothing anyway.
            if (0 == leftCount) {
                break;
            }
        }

        return splitList;
    }

    // 显示对话框
    public static void showAdPlayCompleteDialog(FragmentActivity activity,
                                                final IAdPlayCompleteEvent completeEvent) {
        // Does nothing when the event or its data is null, or when createForResponse returns null.
        if (null != completeEvent && null != completeEvent.getDataBean()) {
            GrowthToastDialog dialog = GrowthToastDialog.createForResponse(completeEvent.getDataBean());
            if (null != dialog) {
                // Skips showing when this dialog instance is already visible. "baseUM" is the tag
                // the fragment is shown under.
                if (!dialog.isVisible()) {
                    dialog.showDialog(activity.getSupportFragmentManager(), "baseUM");
                }
            }
        }
    }
}
