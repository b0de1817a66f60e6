/*
 * Starts another installed app from loosely typed configuration strings, and starts a download
 * instead when the target cannot be found. launchAppWithFallback builds an Intent from package,
 * URI, class and action. applyIntentExtras then decodes the encoded parameter string into typed
 * extras before the Intent is started. On ActivityNotFoundException with a download URL, it either
 * sends an install broadcast to a store app or queues an ApkDownloader on the work thread. The
 * static pendingDownload field is shared across calls, so a newer download cancels the previous
 * one.
 */
package activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.core.AppConfig;
import app.core.GlobalApplication;
import tv.fun.funactivity.R;

public class AppLauncher {
    /**
     * Holds the most recent download queued by the fallback path. It is read and replaced inside
     * the common-thread runnable so the previous downloader can be cancelled before a new one
     * starts.
     */
    public static ApkDownloader pendingDownload;

    /**
     * 多个请用&&分隔
     * 内容请严格按照::分成三段，最后一段是数据类型标记，使用以下类型为数据：
     * 1为int类型（解析失败时按string放入），2为string类型，3为boolean类型，4为long类型，5为float类型，6为double类型，7为short类型，8为char类型，9为byte类型，
     * 11~19依次为int、string、boolean、long、float、double、short、char、byte的数组类型
     * @param paramStr 形式为“key::value::type&&key::value::type&&...”参数间以&&进行分隔
     */
    public static void applyIntentExtras(Intent intent, String paramStr) {
        // Null or empty input adds no extras.
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        String[] paramsStrArr = paramStr.split("&&");
        for (int i = 0; i < paramsStrArr.length; i++) {
            String paramsStr = paramsStrArr[i];
            if (TextUtils.isEmpty(paramsStr)) {
                continue;
            }
            // Each entry must split into exactly key, value and type. For example, "count::5::1"
            // gives key count, value 5 and type 1. An entry with a missing part or an extra "::"
            // is skipped on its own; the other entries are still applied.
            String[] paramsArr = paramsStr.split("::");
            if (paramsArr.length != 3 || TextUtils.isEmpty(paramsArr[0]) || TextUtils.isEmpty(paramsArr[1]) || TextUtils.isEmpty(paramsArr[2])) {
                continue;
            }
            String paramKey = paramsArr[0];
            String paramValue = paramsArr[1];
            int paramType = 0;
            // A non-numeric type leaves paramType at 0, so the check below skips the entry.
            try {
                paramType = Integer.parseInt(paramsArr[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Types must be positive. Type 10 and anything above 19 fall to a default branch and
            // add nothing.
            if (paramType <= 0) {
                continue;
            }
            // A NumberFormatException anywhere below drops only this entry, and the loop continues
            // with the next one.
            try {
                //大于10为数组类型,使用||分隔
                if (paramType > 10) {
                    // Array values are split on the literal "||". For example, "1||2||3" with type
                    // 11 yields int[]{1, 2, 3}. String.split drops trailing empty elements, so
                    // "1||2||" gives two elements.
                    String[] valuesArray = paramValue.split("\\|\\|");
                    int length = valuesArray.length;
                    switch (paramType) {
                        case 11:
                            int[] intArray = new int[length];
                            for (int j = 0; j < intArray.length; j++) {
                                intArray[j] = Integer.parseInt(valuesArray[j]);
                            }
                            intent.putExtra(paramKey, intArray);
                            break;
                        case 12:
                            // The split result is stored directly as a String[] extra.
                            intent.putExtra(paramKey, valuesArray);
                            break;
                        case 13:
                            boolean[] booleanArray = new boolean[length];
                            for(int j = 0; j < booleanArray.length; j++){
                                booleanArray[j] = Boolean.parseBoolean(valuesArray[j]);
                            }
                            intent.putExtra(paramKey, booleanArray);
                            break;
                        case 14:
                            long[] longArray = new long[length];
                            for(int j = 0; j < longArray.length; j++){
                                longArray[j] = Long.parseLong(valuesArray[j]);
                            }
                            intent.putExtra(paramKey, longArray);
                            break;
                        case 15:
                            float[] floatArray = new float[length];
                            for(int j = 0; j < floatArray.length; j++){
                                floatArray[j] = Float.parseFloat(valuesArray[j]);
                            }
                            intent.putExtra(paramKey, floatArray);
                            break;
                        case 16:
                            double[] doubleArray = new double[length];
                            for(int j = 0; j < doubleArray.length; j++){
                                doubleArray[j] = Double.parseDouble(valuesArray[j]);
                            }
                            intent.putExtra(paramKey, doubleArray);
                            break;
                        case 17:
                            short[] shortArray = new short[length];
                            for(int j = 0; j < shortArray.length; j++){
                                shortArray[j] = Short.parseShort(valuesArray[j]);
                            }
                            intent.putExtra(paramKey, shortArray);
                            break;
                        case 18:
                            char[] charArray = new char[length];
                            for(int j = 0; j < charArray.length; j++){
                                // Only the first character of each element is kept.
                                charArray[j] = valuesArray[j].charAt(0);
                            }
                            intent.putExtra(paramKey, charArray);
                            break;
                        case 19:
                            byte[] byteArray = new byte[length];
                            for(int j = 0; j < byteArray.length; j++){
                                byteArray[j] = Byte.parseByte(valuesArray[j]);
                            }
                            intent.putExtra(paramKey, byteArray);
                            break;
                        default:
                            break;
                    }
                }else {
                    switch (paramType) {
                        // Type 1 is the only scalar with its own fallback. An unparsable value
                        // such as "abc" is stored as a String extra instead of being dropped.
                        case 1:
                            try {
                                intent.putExtra(paramKey, Integer.parseInt(paramValue));
                            }catch (Exception e){
                                e.printStackTrace();
                                intent.putExtra(paramKey, paramValue);
                            }
                            break;
                        case 2:
                            intent.putExtra(paramKey, paramValue);
                            break;
                        case 3:
                            // Boolean.parseBoolean never throws. Anything other than a
                            // case-insensitive "true" becomes false.
                            intent.putExtra(paramKey, Boolean.parseBoolean(paramValue));
                            break;
                        case 4:
                            intent.putExtra(paramKey, Long.parseLong(paramValue));
                            break;
                        case 5:
                            intent.putExtra(paramKey, Float.parseFloat(paramValue));
                            break;
                        case 6:
                            intent.putExtra(paramKey, Double.parseDouble(paramValue));
                            break;
                        case 7:
                            intent.putExtra(paramKey, Short.parseShort(paramValue));
                            break;
                        case 8:
                            // Only the first character is used, so "xyz" becomes 'x'.
                            intent.putExtra(paramKey, paramValue.charAt(0));
                            break;
                        case 9:
                            intent.putExtra(paramKey, Byte.parseByte(paramValue));
                            break;
                        default:
                            break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     *  启动App
     *  uri、Activity、Action都为空时，用包名启动app，无包名时提示无资源；
     *  否则按包名、uri、Activity、Action组装Intent启动
     */
    public static boolean launchApp(Context context, final String qrPkgName, String qrUri, String qrStartClass, String qrAction, String qrStartParams){
        // Calls the fallback variant with an empty download URL. A missing target therefore only
        // shows a toast and returns false.
        return launchAppWithFallback(context, qrPkgName, qrUri, qrStartClass, qrAction, qrStartParams, false, "");
    }
    
    /**
     * Returns true when the activity starts or a download fallback begins. Returns false when
     * there is nothing to launch, no launch Intent resolves, or the target is missing and no
     * download URL was given. Whether the fallback runs depends only on downContentUrl being
     * non-empty.
     */
    public static boolean launchAppWithFallback(Context context, final String qrPkgName, String qrUri, String qrStartClass, String qrAction, String qrStartParams, boolean isDownContent, String downContentUrl) {

        Log.d("LaunchApp", "==startApp==" + "uri:" + qrUri
                + " ," + "startClass:" + qrStartClass
                + " ," + "action:" + qrAction
                + " ," + "pkgName:" + qrPkgName);

        Intent intent;
        // With no URI, class or action, the package's own launcher entry is used. If the package
        // is empty too, the user sees a no-resource toast.
        if (TextUtils.isEmpty(qrUri) && TextUtils.isEmpty(qrStartClass) && TextUtils.isEmpty(qrAction)) {
            if(TextUtils.isEmpty(qrPkgName)){
                Toast.makeText(context, GlobalApplication.getApplication().getString(R.string.no_video_resource),Toast.LENGTH_LONG).show();
                return false;
            }
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity; the null check below handles that case.
            intent = GlobalApplication.getApplication().getPackageManager().getLaunchIntentForPackage(qrPkgName);
        } else {
            // Explicit path: the package limits resolution, and each non-empty field then refines
            // the Intent.
            intent = new Intent();
            intent.setPackage(qrPkgName);
            if (!TextUtils.isEmpty(qrUri)) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(qrUri));
            }
            if (!TextUtils.isEmpty(qrStartClass)) {
                intent.setClassName(qrPkgName, qrStartClass);
            }
            // This is set after the URI, so an explicit action replaces ACTION_VIEW while keeping
            // the URI data.
            if (!TextUtils.isEmpty(qrAction)) {
                intent.setAction(qrAction);
            }
        }

        if (intent == null) {
            Log.e("LaunchApp", "startApp intent is null!");
            return false;
        }

        applyIntentExtras(intent, qrStartParams);
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.d("LaunchApp", "doOnClick: qrType == 3 exception " + e.getMessage());
            // The fallback runs only when a download URL was supplied. Otherwise the user is told
            // the app was not found, and the method returns false.
            if (!TextUtils.isEmpty(downContentUrl)) {
                // For one configured brand, the install is handed to a store app by broadcast. The
                // broadcast carries the package, the URL and, when both class and package are
                // known, an Intent to start afterwards.
                if ("jsyd_orange".equals(AppConfig.brand)) {
                    Intent downloadIntent = new Intent("com.jscmcc.tvstore.action.TVSTORE_APPS_INSTALL");
                    downloadIntent.putExtra("packageName", qrPkgName);
                    downloadIntent.putExtra("downloadUrl", downContentUrl);
                    if (!TextUtils.isEmpty(qrStartClass) &&!TextUtils.isEmpty(qrPkgName)) {
                        Intent start = new Intent();
                        start.setClassName(qrPkgName, qrStartClass);
                        downloadIntent.putExtra("intent", start);
                    }
                    downloadIntent.putExtra("senderPackageName", "tv.fun.orange");
                    context.sendBroadcast(downloadIntent);
                } else {

                    // Runs on the common thread. Any earlier downloader is cancelled and its
                    // pending run is removed from the work handler before the new one is stored
                    // and posted to the work thread.
                    GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getPendingDownload() != null){
                                getPendingDownload().cancelDownload();
                                GlobalApplication.getInstance().getWorkHandler().removeCallbacks(getPendingDownload());
                            }
                            setPendingDownload(new ApkDownloader(downContentUrl));
                            GlobalApplication.getInstance().runOnWorkThread(AppLauncher.getPendingDownload());
                        }
                    });
                }
                // Shown for both fallback branches, as soon as the download has been requested.
                GlobalApplication.getInstance().showToastText("正在下载应用，请稍后安装...");

            } else {
                Toast.makeText(context, "没有找到应用!", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns its argument so the call can be chained.
     */
    public static ApkDownloader setPendingDownload(ApkDownloader pendingDownload) {
        AppLauncher.pendingDownload = pendingDownload;
        return pendingDownload;
    }

    public static ApkDownloader getPendingDownload() {
        return AppLauncher.pendingDownload;
    }

}
