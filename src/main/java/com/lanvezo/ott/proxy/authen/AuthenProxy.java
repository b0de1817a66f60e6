/*
 * Sends authentication, play-authorization and user-profile requests to content providers as
 * ContentResolver queries and turns the returned "Result" column into objects. Each request method
 * picks a fixed URI and calls doAuthenAndParse. That calls doAuthen, which sends the criteria as
 * JSON in the selection and the timestamp as the only selection argument, then decodes the profile
 * and the result codes; the Codes variants unwrap that result through getAuthResult. Login state
 * lives in the shared singleton, and initialize must run first because every query uses the
 * context it stores. Until the provider reports a login, a broadcast receiver waits for the login
 * action, refreshes state, notifies every listener and unregisters, while a content observer keeps
 * userProfile current.
 */
package com.lanvezo.ott.proxy.authen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import app.user.AuthResultCodes;
import app.user.SpareAuthHolder;
import app.user.UserProfile;
import app.result.AuthResult;
import app.result.Profile;
import app.constants.AppConstants;
import app.utils.CursorHelper;
import app.utils.JsonUtils;

import com.lanvezo.ott.intf.IAuth;
import com.lanvezo.ott.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthenProxy implements IAuth {
    public static final String TAG = "AuthenProxy";

    public static final String KEY_RESULT = "Result"; /* 用于query返回时的key */

    /* Provider Authen base URI */
    public static final String AUTHEN_BASE_URI = AppConstants.PROVIDER_AUTHEN;

    /**
     * Each path is appended to a provider base URI, so every operation gets its own content URI.
     * The authen paths share one base and the auth paths below share another.
     */
    public static final String OSS_OPEN_URI = AUTHEN_BASE_URI + "/ossOpen";

    public static final String OSS_LOGIN_URI = AUTHEN_BASE_URI + "/ossLogin";

    public static final String OPER_OPEN_URI = AUTHEN_BASE_URI + "/operOpen";

    public static final String OPER_LOGIN_URI = AUTHEN_BASE_URI + "/operLogin";

    public static final String CHANGE_DEV_URI = AUTHEN_BASE_URI + "/changeDevice";

    public static final String CHANGE_PWD_URI = AUTHEN_BASE_URI + "/changeUserPwd";

    public static final String BIND_ACCOUNT_URI = AUTHEN_BASE_URI + "/bindAccount";

    public static final String UN_BIND_ACCOUNT_URI = AUTHEN_BASE_URI + "/unBindAccount";

    /* Provider Auth base URI */
    public static final String AUTH_BASE_URI = AppConstants.PROVIDER_AUTH;

    public static final String PLAY_URI = AUTH_BASE_URI + "/play";

    public static final String GET_PLAY_LIST_URI = AUTH_BASE_URI + "/getPlayList";

    public static final String GET_M3U_PLAY_LIST_URI = AUTH_BASE_URI + "/getM3UPlayList";

    public static final String LOCAL_AUTH_URI = AUTH_BASE_URI + "/localAuth";

    public static final String AUTH_URI = AUTH_BASE_URI + "/auth";

    public static final String ORDER_URI = AUTH_BASE_URI + "/order";

    public static final String GET_PRODUCTS_URI = AUTH_BASE_URI + "/getProducts";

    public static final String GET_ORDER_RECORD_URI = AUTH_BASE_URI + "/getOrderRecord";

    public static final String ORDER_INT_URI = AUTH_BASE_URI + "/orderInt";

    public static final String GET_ORDERS_OF_PRODUCTS_URI = AUTH_BASE_URI + "/getOrdersOfProducts";

    public static final String OPER_AUTH_URI = AUTH_BASE_URI + "/operAuth";

    public static final String OPER_BATCH_AUTH_URI = AUTH_BASE_URI + "/operBatchAuth";

    public static final String SUBSCRIBE_URI = AUTH_BASE_URI + "/subscribe";

    public static final String UNSUBSCRIBE_URI = AUTH_BASE_URI + "/unsubcribe";

    public static final String GET_TIMESHIFT_URI = AUTH_BASE_URI + "/getTimeshiftUrl";

    /* Provider User base URI */
    public static final String USER_URI = AppConstants.PROVIDER_USER;
    public static final String USER_PROFILE_URI = USER_URI + "/userprofile";

    /* Provider Module base URI */
    public static final String MODULE_URI = AppConstants.PROVIDER_MODULE;
    public static final String MODULE_SERVICE_URI = MODULE_URI + "/moduleservice";

    public static final int AUTHEN_STATUS_NOT_OPEN = 1;
    public static final int AUTHEN_STATUS_OPENED = 2;
    public static final int AUTHEN_STATUS_LOGINED = 3;

    /**
     * Created lazily by getInstance. The constructor is public, so callers can still build
     * separate instances that do not share this state.
     */
    public static AuthenProxy instance = null;

    /**
     * Holds the application context set by initialize. It is null until then, and the query
     * methods reach it inside try blocks that only print the failure.
     */
    public Context context = null;
    /**
     * initialize adds a listener only if it is not already present. notifyOssLogined walks this
     * list when a login arrives through the receiver.
     */
    public List<IAuthenListener> listeners = new ArrayList<IAuthenListener>();
    public UserProfile userProfile = new UserProfile();
    /**
     * Once set to true, nothing in this class resets it. refreshStatus then returns at once and
     * stops querying the provider.
     */
    public boolean isLogined = false;
    public AuthenStatusReceiver statusReceiver = null;
    /**
     * Read from the cursor only on the logged-in path of refreshStatus, so it stays false until a
     * login is seen.
     */
    public boolean firstRun = false;
    /**
     * Non-null once an observer has been registered, which is how initialize avoids registering a
     * second one.
     */
    public ProfileObserver contentObserver = null;

    public static AuthenProxy getInstance() {
        if (instance == null) {
            instance = new AuthenProxy();
        }
        return instance;
    }

    public AuthenProxy() {
        this.statusReceiver = new AuthenStatusReceiver();
    }

    @Override
    public void init(Context ctx) {
        // Passes no listener and asks for the profile observer to be registered.
        initialize(ctx, null, true);
    }

    @Override
    public String getLocalModuleService(String code) {
        LogUtils.info(TAG, "getLocalModuleService ,serviceCode=" + code);
        // The "1" here and the "0" in getModuleService are sent as the second projection element.
        // They are the only difference between the two lookups.
        String profile = queryModuleService(code, "1");
        return profile;
    }

    @Override
    public AuthResultCodes getM3UPlayList(SpareAuthHolder holder, long timestamp) {
        AuthResult result = getM3UPlayListRe(holder, timestamp);
        // Returns null unless the parsed raw result is already an AuthResultCodes; see
        // getAuthResult.
        return getAuthResult(result);
    }

    @Override
    public AuthResult getM3UPlayListRe(SpareAuthHolder holder, long timestamp) {
        Uri uri = Uri.parse(GET_M3U_PLAY_LIST_URI);
        AuthResult result = doAuthenAndParse(uri, holder, timestamp);
        return result;
    }

    @Override
    public String getModuleService(String code) {
        LogUtils.info(TAG, "getModuleService ,serviceCode=" + code);
        String profile = queryModuleService(code, "0");
        return profile;
    }

    @Override
    public AuthResultCodes getPlayList(SpareAuthHolder holder, long timestamp) {
        AuthResult result = getPlayListRe(holder, timestamp);
        return getAuthResult(result);
    }

    @Override
    public AuthResult getPlayListRe(SpareAuthHolder holder, long timestamp) {
        Uri uri = Uri.parse(GET_PLAY_LIST_URI);
        AuthResult result = doAuthenAndParse(uri, holder, timestamp);
        return result;

    }

    @Override
    public AuthResultCodes play(SpareAuthHolder holder, long timestamp) {
        Uri uri = Uri.parse(PLAY_URI);
        AuthResult result = doAuthenAndParse(uri, holder, timestamp);
        return getAuthResult(result);
    }

    @Override
    public AuthResultCodes localAuth(SpareAuthHolder holder, long timestamp) {
        Uri uri = Uri.parse(LOCAL_AUTH_URI);
        AuthResult result = doAuthenAndParse(uri, holder, timestamp);
        return getAuthResult(result);

    }

    @Override
    public AuthResultCodes auth(SpareAuthHolder holder, long timestamp) {
        AuthResult result = authRe(holder, timestamp);
        return getAuthResult(result);
    }

    @Override
    public AuthResult authRe(SpareAuthHolder holder, long timestamp) {
        Uri uri = Uri.parse(AUTH_URI);
        AuthResult result = doAuthenAndParse(uri, holder, timestamp);
        return result;
    }

    @Override
    public AuthResultCodes order(SpareAuthHolder holder, long timestamp) {
        AuthResult result = orderRe(holder, timestamp);
        return getAuthResult(result);
    }

    @Override
    public AuthResult orderRe(SpareAuthHolder holder, long timestamp) {
        Uri uri = Uri.parse(ORDER_URI);
        AuthResult result = doAuthenAndParse(uri, holder, timestamp);
        return result;
    }

    @Override
    public UserProfile getUserProfile() {
        // Refreshes first so a login since the last check is loaded. After login this returns the
        // cached object, which the profile observer keeps updated.
        refreshStatus();
        return userProfile;
    }

    @Override
    public boolean isFirstRun() {
        return this.firstRun;
    }

    @Override
    public AuthResultCodes getAuthResult(AuthResult result) {
        AuthResultCodes ret = null;
        // Yields null for a null result, a null raw result, or a raw result of another type. For
        // example, a raw JSON String gives null rather than a parse.
        if (result != null && result.getRawResult() != null
                && result.getRawResult() instanceof AuthResultCodes) {
            ret = (AuthResultCodes) result.getRawResult();
        }
        return ret;
    }

    /**
     * Does nothing before login. With a null listener and notifyAll true, every non-null listener
     * is called. With a listener given, only that one is called. A null listener with notifyAll
     * false notifies no one.
     */
    public void notifyOssLogined(IAuthenListener listener, boolean notifyAll) {
        if (this.isLogined) {
            if (listener == null && notifyAll) {
                for (IAuthenListener item : this.listeners) {
                    if (item != null) {
                        item.onOssLogined();
                    }
                }
            } else if (listener != null) {
                listener.onOssLogined();
            }
        }
    }

    public void initialize(Context ctx, IAuthenListener listener, boolean register) {
        try {
            // The application context is kept rather than ctx, so the receiver and observer
            // registered below outlive the caller's component.
            this.context = ctx.getApplicationContext();

            if (listener != null && !this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

            // Status must be refreshed before branching, or an existing login would be missed and
            // the receiver registered for nothing.
            refreshStatus();
            if (this.isLogined) {
                // notifyAll is false, so only the listener passed to this call hears of the
                // existing login. Listeners added earlier are not notified again.
                notifyOssLogined(listener, false);
            } else {
                // The receiver checks its own registered flag, so repeated initialize calls before
                // login register it once.
                this.statusReceiver.register(this.context);
            }

            if (register && this.contentObserver == null) {
                try {
                    this.contentObserver = new ProfileObserver(new Handler());
                    // notifyForDescendants is true, so changes under the profile URI's subpaths
                    // also trigger the observer.
                    this.context.getContentResolver().registerContentObserver(this.userProfileUri,
                            true,
                            this.contentObserver);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw result may arrive as a JSON String or as an already-parsed object. Anything that is
     * not a String is serialized again so both shapes go through the same parse into
     * AuthResultCodes. On any failure, result is returned unchanged apart from the logged error.
     */
    public final AuthResult decodeAuthResult(AuthResult result) {
        try {
            Object obj = result.getRawResult();
            String json = (obj instanceof String) ? (String) obj : JsonUtils.toJson2(obj);
            AuthResultCodes codes = JsonUtils.fromJson2(json, AuthResultCodes.class);
            result.setAuthResult(codes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same String-or-object handling as decodeAuthResult, applied to the optional profile
     * field.
     */
    public final AuthResult decodeProfile(AuthResult result) {
        try {
            // profile字段是非必填项，可能为null
            if (result.getRawProfile() != null) {
                Object obj = result.getRawProfile();
                String json = (obj instanceof String) ? (String) obj : JsonUtils.toJson2(obj);
                Profile profile = JsonUtils.fromJson2(json, Profile.class);
                result.setProfile(profile);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * doAuthen has already decoded the profile. This adds the result-code decoding, so every
     * request method returns both.
     */
    public final AuthResult doAuthenAndParse(Uri uri, Object criteria, long timestamp) {
        AuthResult result = doAuthen(uri, criteria, timestamp);
        result = decodeAuthResult(result);
        return result;
    }

    /**
     * Starts from a freshly reset AuthResult. That default is returned when the provider gives no
     * cursor or when the query or read throws.
     */
    public final AuthResult doAuthen(Uri uri, Object criteria, long timestamp) {
        LogUtils.debug(TAG, "enter doAuthen");
        AuthResult result = new AuthResult();
        result.reset();

        Cursor cursor = null;
        try {
            String cri = criteria != null ? JsonUtils.toJson2(criteria) : null;
            // The timestamp travels as text in the only selection argument; for example, 1500 is
            // sent as "1500".
            String tstamp = timestamp + "";
            String[] args = new String[] {
                    tstamp
            };
            cursor = this.context.getContentResolver().query(uri, null, cri, args, null);
            if (cursor != null) {
                // The return value is not checked. For an empty cursor or a missing Result column,
                // the getString call throws, the catch absorbs it, and the reset default is
                // returned.
                cursor.moveToFirst();
                int pos = cursor.getColumnIndex(KEY_RESULT);
                String json = cursor.getString(pos);
                // Replaces the default with the provider's parsed reply. From here on, the
                // returned object is whatever the JSON parse produced.
                result = JsonUtils.fromJson2(json, AuthResult.class);
                decodeProfile(result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        LogUtils.debug(TAG, "leave doAuthen");
        return result;
    }

    /**
     * Synchronized because it is reached from callers, initialize and the broadcast receiver, and
     * all of them write isLogined, userProfile and firstRun.
     */
    public final synchronized void refreshStatus() {
        if (this.isLogined) {
            return;
        }

        LogUtils.debug(TAG, "enter refreshStatus");
        Cursor cursor = null;
        try {
            cursor = queryProfile();
            if (cursor != null) {
                cursor.moveToFirst();
                // CursorHelper falls back to false for each flag, so a cursor lacking a column
                // reads as not logged in.
                boolean isOperOpened = CursorHelper.getBoolean(cursor, "IsOperOpened", false);
                boolean isOperLogined = CursorHelper.getBoolean(cursor, "IsOperLogined", false);
                boolean isOssOpened = CursorHelper.getBoolean(cursor, "IsOpened", false);
                this.isLogined = CursorHelper.getBoolean(cursor, "IsLogined", false);

                if (this.isLogined) {
                    // The profile and firstRun are loaded only after a login is reported. Before
                    // that, userProfile stays the blank one created with the instance.
                    this.userProfile.loadFromCursor(cursor);
                    this.firstRun = CursorHelper.getBoolean(cursor, "IsFirstRun", false);
                    cursor.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtils.debug(TAG, "leave refreshStatus : " + this.isLogined);
    }

    /**
     * The projection carries the service code and the default flag instead of column names. The
     * reply is read from the Result column, and the method returns null when there is no cursor or
     * the read fails.
     */
    public final String queryModuleService(String serviceCode, String usedefault) {
        String profile = null;
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(Uri.parse(MODULE_SERVICE_URI),
                    new String[] {
                            serviceCode, usedefault
                    }, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                profile = cursor.getString(cursor.getColumnIndex(KEY_RESULT));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return profile;
    }

    /**
     * Registered only while not logged in. It fires once for the login action and then removes
     * itself.
     */
    public class AuthenStatusReceiver extends BroadcastReceiver {
        public Context context = null;

        public boolean registered = false;

        public void register(Context context) {
            if (!this.registered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("bestv.ott.action.logined");
                context.registerReceiver(this, filter);
                this.context = context;
                this.registered = true;
            }
        }

        public void unregister() {
            // Relies on register having stored the context. Calling this before register would
            // fail on a null context.
            this.context.unregisterReceiver(this);
            this.registered = false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.debug("enter AuthenStatusReceiver.onReceive action=" + intent.getAction());

            try {
                String action = intent.getAction();
                // refreshStatus must run before notifyOssLogined, because notification only
                // happens once isLogined is true. Unregistering last stops any further login
                // broadcasts from reaching this receiver.
                if ("bestv.ott.action.logined".equalsIgnoreCase(action)) {
                    refreshStatus();
                    notifyOssLogined(null, true);
                    unregister();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtils.debug("leave AuthenStatusReceiver.onReceive");
        }
    }

    public class ProfileObserver extends ContentObserver {

        public ProfileObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            LogUtils.debug(TAG, "AuthenInfo Changed, update info.");
            // Unlike refreshStatus, this reloads the profile even after login and ignores the
            // login flags. It is what keeps the cached profile current.
            Cursor cursor = queryProfile();
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        userProfile.loadFromCursor(cursor);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Set during construction, before any initialize call registers the observer on this URI.
     */
    public final Uri userProfileUri = Uri.parse(USER_PROFILE_URI);

    public final Cursor queryProfile() {
        // Sends "1" as the only selection argument with no selection text.
        Cursor cursor = this.context.getContentResolver().query(this.userProfileUri,
                null,
                null,
                new String[] {
                    "1"
                },
                null);
        return cursor;
    }

    /**
     * Returns the server time held in the cached profile. Before any login is seen, that is
     * whatever the blank profile holds.
     */
    public long getProfileTimestamp() {
        refreshStatus();
        long timestamp = userProfile.getServerTime();
        return timestamp;
    }

}
