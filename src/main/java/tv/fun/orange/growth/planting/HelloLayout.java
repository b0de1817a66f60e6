/*
 * A friend-message popup that stays hidden until show is called, then hides itself after
 * MAX_SHOW_TIME one-second ticks of CountdownHandler. setHelloMsg fills the avatar, name and text
 * from a FriendMessage and should run before show. show also reports the message as read to the
 * server and, on success, records status 1 locally. The Enter or centre key hides the popup and
 * opens the friend's planting screen; Back only hides it.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.net.callback.ApiCallback;
import app.growth.GrowthManager;
import app.growth.anim.AnimUtils;
import app.growth.api.GrowthRequests;

import tv.fun.orange.growth.R;
import tv.fun.orange.growth.requests.response.ResMessagePop;
import tv.fun.orange.growth.requests.response.ResReadMessage;

public class HelloLayout extends RelativeLayout {

	public static final String KEY_MSG = "key_message";

	public ImageView mImageView;
	public TextView mNameView;
	public TextView mContentView;

	public ResMessagePop.FriendMessage mMsg;

	public CountdownHandler mHandler;

	/**
	 * Seconds left before the popup hides itself; show resets it and each MSG_HIDE tick lowers it
	 * by one.
	 */
	public int mCurTime;
	public final int MAX_SHOW_TIME = 5;
	public final int MSG_HIDE = 10001;

    public HelloLayout(Context context) {
        this(context, null);
    }

    public HelloLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelloLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

	/**
	 * Hiding first also cancels the countdown. The friend id goes into the "tree_id" extra as a
	 * string, so mMsg must be non-null here.
	 */
	private void goFriendActivity() {
		hide();
		Intent intent = new Intent(getContext(), FriendPlantingActivity.class);
		intent.putExtra("tree_id", "" + mMsg.getFriendId());
		getContext().startActivity(intent);
	}

	private void initView(Context context) {
        // hide runs before mHandler exists, which is why hide checks mHandler for null.
        hide();
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_hello, this, true);
        mImageView = layout.findViewById(R.id.hello_img);
        mNameView = layout.findViewById(R.id.hello_name);
		mContentView = layout.findViewById(R.id.hello_content);
		mHandler = new CountdownHandler();
    }

    @Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key code is checked, not the action, so both the press and the release of these
		// keys reach these branches.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
			goFriendActivity();
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			hide();
			return true;
		}
		return super.dispatchKeyEvent(event);

	}

	public void hide() {
        setVisibility(GONE);
        if (mHandler != null) {
        	mHandler.removeCallbacksAndMessages(null);
		}
    }

    public boolean isShow() {
    	return getVisibility() == VISIBLE;
	}

    /**
     * A null message leaves the views showing whatever they showed before. Without an icon URL,
     * friendSex 2 selects the female portrait and any other value the male one.
     */
    public void setHelloMsg(ResMessagePop.FriendMessage msg) {
    	mMsg = msg;
    	if (mMsg != null) {
    		if (!TextUtils.isEmpty(msg.getIcon())) {
				ImageLoadUtils.loadImageSimple(getContext(), mImageView, mMsg.getIcon());
			} else {
    			if (mMsg.getFriendSex() == 2) {
    				mImageView.setImageResource(R.drawable.icon_plant_portrait_female);
				} else {
					mImageView.setImageResource(R.drawable.icon_plant_portrait_male);
				}
			}
			mNameView.setText(msg.getNickName());
    		mContentView.setText(mMsg.getMessage());
		}
	}

    public void show() {
        AnimUtils.playFade(this, 1000, 0);
        setVisibility(VISIBLE);
        mCurTime = MAX_SHOW_TIME;
        // Removing a pending tick first keeps a second show from starting a parallel countdown; 5
        // ticks one second apart hide the popup about 5 seconds after show.
        mHandler.removeMessages(MSG_HIDE);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE, 1000);
        if (mMsg == null) {
        	return;
		}
		// A failed read request is ignored, and the local status is updated only on success.
		GrowthRequests.readMessage("" + mMsg.getMessageId(), new ApiCallback<Void, ResReadMessage>() {
			@Override
			public void onSuccess(ResReadMessage res) {
				GrowthManager.getInstance().getPlantingManager().getMsgRecords().updateMsgStatus("" + mMsg.getMessageId(), 1, false);
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
			}
		});
    }

    /**
     * Each MSG_HIDE lowers mCurTime by one and hides at zero, otherwise it schedules the next tick
     * one second later. It is created without a Looper argument, so it runs on the thread that
     * built the view.
     */
    public class CountdownHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			if (MSG_HIDE == msg.what) {
				mCurTime--;
				if (mCurTime == 0) {
					hide();
				} else {
					sendEmptyMessageDelayed(MSG_HIDE, 1000);
				}
				return;
			}
		}
	}
}
