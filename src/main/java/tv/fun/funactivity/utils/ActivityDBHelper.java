/*
 * A singleton enum that wraps DatabaseHelperInner to store and read product activity beans, and
 * forwards activity-info requests to ISdkInterfaceImpl. The inner helper is built against the
 * global application, and its tables are checked when the enum constant is first initialized. The
 * saveData overloads are synchronized on the single instance, so list and single-bean writes never
 * run at the same time. getOneActivity is not synchronized.
 */
package tv.fun.funactivity.utils;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.core.GlobalApplication;

import java.util.List;

import tv.fun.funactivity.FunActivity;
import tv.fun.funactivity.bean.ProductActivityBean;
import tv.fun.funactivity.http.IRequestCallback;
import tv.fun.funactivity.http.ISdkInterfaceImpl;
import tv.fun.funactivity.http.request.Common1Request;
import tv.fun.funactivity.http.response.ActivityInfoResponse;

/**
 * 操作数据库的帮助类
 */

public enum ActivityDBHelper {

    /**
     * 单例模式保证整个系统中仅存在一个数据库操作实例
     */
    INSTANCE;

    public static final String LABEL_ID = "id";
    public static final String LABEL_NAME = "name";
    public static final String LABEL_ALREADY_DISPLAYTIMES = "alreadyDisplayTimes";
    public static final String LABEL_ACTIONTYPE = "actionType";
    public static final String LABEL_DISPLAYTIMES = "displayTimes";
    public static final String LABEL_DISPLAYTIMES_DAY = "displayTimesDay";
    public static final String LABEL_STARTTIME = "startTime";
    public static final String LABEL_ENDTIME = "endTime";
    public static final String LABEL_TIMESTAMP = "timeStamp";
    public static final String LABEL_LAST_DISPLAYTIME = "lastDisplayTime";
    public static final String LABEL_DURATION = "duration";
    public static final String LABEL_DISPLAYINTERVAL = "displayInterval";
    public static final String LABEL_PRIORITY = "priority";
    public static final String LABEL_ACTION_PARAMS = "actionParams";
    public static final String LABEL_IMG = "activityImg";
    public static final String LABEL_ID_INDB = "activityid";

    public DatabaseHelperInner dbInstance = null;

    /**
     * 构造函数
     */
    ActivityDBHelper() {
        SQLiteDatabase db = null;
        if (null == db) {
            dbInstance = new DatabaseHelperInner(GlobalApplication.getApplication());
            dbInstance.checkTables();
        }
    }

    public static String TAG = "FunActivity";

    /**
     * 获取一条数据
     */
    public ProductActivityBean getOneActivity() {
        ProductActivityBean bean = dbInstance.getOneActivity();
        return bean;
    }

    /**
     * 保存所有信息进数据库
     */
    public synchronized void saveData(List<ProductActivityBean> datas) {

        // A null list clears the stored product activity data instead of saving anything.
        if (datas == null) {
            dbInstance.clearProductActivityDB();
            return;
        }

        dbInstance.saveActivityData(datas);
    }

    public void updateActivityInfo(String url, final IRequestCallback<ActivityInfoResponse> requestCallback) {
        // The SDK singleton's context is set again on each call before the request is built from
        // the URL; the response arrives through requestCallback.
        ISdkInterfaceImpl.getInstance().setContext(FunActivity.getInstance().getContext());
        Common1Request request = new Common1Request(url);
        ISdkInterfaceImpl.getInstance().getActiviyInfo(request, requestCallback);
    }

    /**
     * 保存所有信息进数据库
     */
    public synchronized void saveData(ProductActivityBean bean) {
        // A null bean is ignored here, unlike the list overload, where null clears the stored
        // data.
        if (bean == null) {
            return;
        }

        dbInstance.saveData(bean);
    }


    public synchronized void saveData(List<ProductActivityBean> datas,
                                      SaveActivityCallBack back) {
        // A null list reports onError without clearing, unlike the one-argument overload; back
        // must be non-null on both branches.
        if (datas == null) {
            Log.w(TAG, "save data is null return~");
            back.onError();
            return;
        } else {
            // Calls the synchronized list overload, which re-enters the monitor already held; Java
            // locks are reentrant, so this does not block.
            saveData(datas);
            Log.w(TAG, "save data success and then send broadcast");
            back.onSuccess();
        }
    }

    public static interface SaveActivityCallBack {
        public void onError();

        public void onSuccess();
    }
}
