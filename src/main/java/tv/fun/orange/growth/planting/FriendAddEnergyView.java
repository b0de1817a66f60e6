/*
 * Shows a friend's energy gift as "+N" followed by "g", with the sign and the unit drawn smaller
 * than the number. startAnim plays a fade-bounce animation on the whole view and hands the
 * caller's callback to its end.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anim.motion.FadeBounceAnimation;
import app.growth.anim.AnimUtils;

import tv.fun.orange.common.anim.Anim;
import tv.fun.orange.growth.R;

public class FriendAddEnergyView extends RelativeLayout {

	public FriendAddEnergyView(Context context, int energy) {
		super(context);
		initView(context, energy);
	}

	private void initView(Context context, int energy) {
		String txt = "+" + energy;
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.view_friend_add_energy, this, true);
		TextView energyTxt = layout.findViewById(R.id.friend_add_energy_txt);
		SpannableString spannableString = new SpannableString(txt + "g");
		// The leading "+" and trailing "g" are drawn at 70% size.
		spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// txt.length() is the index of "g"; for energy 15 the text "+15g" gets the smaller size on
		// index 0 and on index 3 to 4.
		spannableString.setSpan(new RelativeSizeSpan(0.7f), txt.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		energyTxt.setText(spannableString);
	}

	public void startAnim(Anim.AnimatorCallback callback) {
		Anim anim = AnimUtils.createAnim(this, new FadeBounceAnimation(), 750, 0, Float.MAX_VALUE, Float.MAX_VALUE, null);
		// The callback is attached before start so that it runs when the animation ends.
		anim.onEnd(callback);
		anim.start();
	}
}
