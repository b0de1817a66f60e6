/*
 * Template for an HTTP request that runs on an AsyncTask background thread. doInBackground stores
 * the first execute argument, asks the subclass to validate it, send the request and say whether
 * the body needs decrypting, then parses the body as a JSON object for onRequestFinish. Failures
 * go to the callback, when one is set, with fixed codes: -1005 for rejected parameters, -1002 for
 * an empty body and -1000 for unparseable JSON. All callbacks fire on the background thread, not
 * the UI thread.
 */
package tv.fun.funactivity.http.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.core.util.DeviceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tv.fun.funactivity.FunActivity;
import tv.fun.funactivity.http.IRequestCallback;
import tv.fun.funactivity.utils.SystemPropertyUtil;

public abstract class BaseTask<T> extends AsyncTask<T, Void, Void> { // <T>参数类型  <Void> 处理过程的信息  <Void> 结束的返回类型
    public static final String TAG = "FCBaseTask";

    public static final String HOST_GET = "http://api.service.example";
    public static final String HOST_POST = "http://api.service.example";

	//活动相关接口
    public static final String URL_GET_ACTIVITY_INFO = "/api/app/activity/info";          //获取活动信息

    /**
     * Assigned before preRequest and doRequest run, so subclasses can read it there; it stays null
     * when execute gets no arguments.
     */
    public T mParams;
    public Context mContext;
    public IRequestCallback<T> mCallback;
    /**
     * Also serves as the XOR key when needAESDecode returns true; it is null with the two-argument
     * constructor.
     */
    public String mAppKey;

    public String mPkgName; // 当前应用的包名

    public BaseTask(Context context, IRequestCallback<T> callback) {
        this(context, null, callback);
    }

    public BaseTask(Context context, String appKey, IRequestCallback<T> callback) {
        mContext = context;
        mCallback = callback;
        mAppKey = appKey;
        // Calls getPackageName during construction, so the context must be non-null.
        mPkgName = mContext.getPackageName();
    }

    @Override
    public Void doInBackground(T... params) {
        /** 后台任务开始，判断是否取消了 */
        if (isCancelled()) {
            // Cancellation is checked both before and after the request.
            return null;
        }

        /** 解析参数 */
        if (params != null && params.length > 0) {
            mParams = params[0];
        }

        /** 前置任务判断 */
        if (!preRequest()) {
            if (mCallback != null) { // 参数不对就直接返回错误了
                mCallback.onFailure(-1005, null);
            }
            Log.i(TAG, "param is invalid. ");
            return null;
        }

        /** 下面是子类需要实现的方法 */
        String result = doRequest();

        /** 判断后台任务是否被取消了 */
        if (isCancelled()) {
            // A cancel that arrives during doRequest ends here with no callback at all, neither
            // success nor failure.
            return null;
        }

        /** 返回结果 */
        if (TextUtils.isEmpty(result)) {
            if (mCallback != null) { // 如果没有返回数据就直接返回错误了
                mCallback.onFailure(-1002, null);
            }
            Log.i(TAG, "result is empty. ");
            return null;
        }

        /** 解密 */
        if (needAESDecode()) {
            // If decrypt returns null, parsing below either yields null or throws, and both end in
            // the -1000 branch.
            result = AESUtils.decrypt(new StringBuffer(result), mAppKey);
        }
        Log.i(TAG, "result = " + result);

        JSONObject jo = null;
        try {
            // Malformed text or a non-object value such as an array throws, is swallowed here, and
            // leaves jo null.
            jo = JSON.parseObject(result);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jo != null) {
            // A false return means the subclass did not handle the response, so a generic failure
            // is reported from the same object.
            if (!onRequestFinish(jo)) {
                if (mCallback != null) { // 如果子类没有处理错误信息就在这里回调出去
                    mCallback.onFailure(jo.getIntValue(""), jo.getString(""));
                }
            }
        } else {
            if (mCallback != null) { // 解析失败就直接返回错误了
                mCallback.onFailure(-1000, null);
            }
        }
        
        return null;
    }

    /**
     * 前置任务判断
     */
    public abstract boolean preRequest();

    /**
     * 执行Http请求
     */
    public abstract String doRequest();

    /**
     * 返回的数据是否需要解密
     */
    public abstract boolean needAESDecode();

    /**
     * 后台处理返回的结果
     */
    public abstract boolean onRequestFinish(JSONObject jObject);

    /**
     * 获取请求的url的基本参数
     *
     * @return 基本参数
     */
    public String getBasicParameters() {
    	  // Builds the shared key=value pairs joined by '&' in a fixed order, appending values
    	  // without URL encoding, so a null value appears as the text "null".
    	  final String appver = DeviceUtil.getAppVersion();
          final String manufacturer = DeviceUtil.getDeviceBrand(mContext);
          final String product = android.os.Build.MODEL; // 手机型号
          final String mac = FunActivity.getInstance().getAccountid();
          final String deviceId = FunActivity.getInstance().getMac();
          final String token = FunActivity.getInstance().getToken();

          String chipType=SystemPropertyUtil.getSystemProperty("persist.sys.chiptype");

          final String appChannel = FunActivity.getInstance().getAppChannel();	
        
          DeviceUtil.getModel();
          StringBuilder sb = new StringBuilder();
          sb.append("plat_type=funtv");
          sb.append("&");
          sb.append("version=");
          sb.append(appver);
          sb.append("");
          sb.append(manufacturer);
          sb.append("&");
          sb.append("channel=");
          // Spaces are removed from the device model, so "Model X 2" becomes "ModelX2".
          sb.append(product != null ? product.replace(" ", ""): product);
          sb.append("&");
          sb.append("chiptype=");
          sb.append(chipType);
          sb.append("&");
          sb.append("mac=");
          sb.append(deviceId);
          sb.append("&");
          sb.append("channelId=");
          sb.append(appChannel);
          sb.append("&");
          sb.append("account_id=");
          sb.append(mac);
          sb.append("&");
          sb.append("token=");
          sb.append(token);
        return sb.toString();
    }

    /**
     * 获取URL 编码后的字符串
     *
     * @param value
     * @return
     */
    public String getURLEncodeString(String value) {
        // Returns an empty string for null or empty input, so callers never get null; for example
        // "a b&c" becomes "a+b%26c".
        String encoded = "";
        try {
            if (!TextUtils.isEmpty(value)) {
                encoded = URLEncoder.encode(value, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }
    
    /**
     * 解析json array data
     * @param data
     * @return
     */
    public JSONArray parseJSONArrayData(String data) {
        // Returns null both for empty input and for text that fails to parse, so callers must
        // null-check.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = JSON.parseArray(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 解析json object data
     * @param data
     * @return
     */
    public JSONObject parseJSONObjectData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
