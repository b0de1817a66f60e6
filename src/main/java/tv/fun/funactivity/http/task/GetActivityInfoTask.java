/*
 * Fetches activity info. doRequest appends an appType value, taken from the Common1Request passed
 * to execute, to the shared basic parameters and posts them to the activity-info path, using
 * FunActivity's host or else the built-in one. onRequestFinish turns a 200 response's data array
 * into ProductActivityBean objects and reports them in an ActivityInfoResponse. Any other code
 * returns false, so BaseTask reports the failure.
 */
package tv.fun.funactivity.http.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tv.fun.funactivity.FunActivity;
import tv.fun.funactivity.bean.ProductActivityBean;
import tv.fun.funactivity.http.IRequestCallback;
import tv.fun.funactivity.http.request.Common1Request;
import tv.fun.funactivity.http.response.ActivityInfoResponse;
import tv.fun.funactivity.utils.HttpClient;

public class GetActivityInfoTask extends BaseTask {

	public GetActivityInfoTask(Context context, String appKey, IRequestCallback callback) {
		super(context, appKey, callback);
	}

	@Override
	public boolean preRequest() {
		return true;
	}

	@Override
	public String doRequest() {
		String specParam = getBasicParameters();

		StringBuilder builder = new StringBuilder();
		builder.append(specParam);

		builder.append("&");
		builder.append("appType=");
		// mParams must be a Common1Request; any other argument, or none, makes this cast or call
		// throw on the background thread.
		builder.append(getURLEncodeString(((Common1Request) mParams).getParam()));

		// token 不写入日志
		Log.v(TAG,"GetActivityInfo request:" + builder.toString().replaceAll("token=[^&]*", "token=***"));
		// An empty host from FunActivity falls back to HOST_GET.
		String hostGet = FunActivity.getInstance().getHostGet();
		if(TextUtils.isEmpty(hostGet)){
			hostGet = HOST_GET;
		}

		return HttpClient.sendPost(hostGet + URL_GET_ACTIVITY_INFO, builder.toString());
	}

	@Override
	public boolean needAESDecode() {
		return false;
	}

	@Override
	public boolean onRequestFinish(JSONObject jObject) {
		Log.v(TAG,"GetActivityInfo:" + jObject.toJSONString());

		List<ProductActivityBean> response = new ArrayList<>();
		JSONArray jArrays;

		int code = jObject.getInteger("");
		switch (code) {
			case 200:
				jArrays = jObject.getJSONArray("data");
				// A 200 response with no data, or an empty array, still counts as success, with
				// null instead of an empty list.
				if (null == jArrays || 0 == jArrays.size()) {
					// When the task is cancelled the callback is skipped, but true is still
					// returned, so no failure is reported either.
					if (mCallback != null && !isCancelled()) {
						mCallback.onSuccess(new ActivityInfoResponse(code, jObject.getString(""), null));
					}
					return true;
				} else {
					for (int i = 0; i < jArrays.size(); i++) {
						// Each element is cast to JSONObject, and a non-object element throws
						// ClassCastException, which is not caught here.
						response.add(ProductActivityBean.parse((JSONObject) jArrays.get(i)));
					}
					// Only exceptions thrown by the callback itself are caught and logged, and the
					// method still returns true.
					try {
						if (mCallback != null && !isCancelled()) {
							mCallback.onSuccess(new ActivityInfoResponse(code, jObject.getString(""), response));
						}
					}
					catch (Exception exc)
					{
						Log.e(TAG,exc.toString());
					}
					return true;
				}
		}
		return false;
	}
}
