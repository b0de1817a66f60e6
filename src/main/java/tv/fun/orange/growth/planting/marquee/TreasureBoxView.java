/*
 * Inflates one treasure box card into itself and fills it from a PreloadBoxInfo: the name, an icon
 * chosen by index, the play-count mission, and a state of claimable, not reached or claimed. All
 * of this happens once, in the two-argument constructor; the one-argument constructor leaves the
 * view empty. Changing mBoxInfo afterwards does not refresh the values shown.
 */
package tv.fun.orange.growth.planting.marquee;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.growth.GrowthManager;

import tv.fun.orange.growth.R;
import tv.fun.orange.growth.requests.response.PreloadBoxListBean;

public class TreasureBoxView extends FrameLayout {
    public PreloadBoxListBean.PreloadBoxInfo mBoxInfo;

    public TreasureBoxView(@NonNull Context context) {
        super(context);
    }

    public TreasureBoxView(@NonNull Context context, PreloadBoxListBean.PreloadBoxInfo boxInfo) {
        super(context);

        mBoxInfo = boxInfo;

        initView(LayoutInflater.from(context));
    }

    private void initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.treasure_single_box_info, this);

        // Without box info, only the bare inflated layout is shown.
        if (mBoxInfo == null) {
            invalidate();
            return;
        }

        TextView boxNameText = rootView.findViewById(R.id.box_name_txt);
        boxNameText.setText(mBoxInfo.getName());

        TextView missionView = rootView.findViewById(R.id.box_mission_info);

        ImageView boxIcon = rootView.findViewById(R.id.box_img);
        // Indexes 0 to 2 each get their own icon; every other index, negative ones included, uses
        // the fourth.
        switch (mBoxInfo.getIndex()) {
            case 0:
                boxIcon.setImageResource(R.drawable.icon_treasure_box1);
                break;
            case 1:
                boxIcon.setImageResource(R.drawable.icon_treasure_box2);
                break;
            case 2:
                boxIcon.setImageResource(R.drawable.icon_treasure_box3);
                break;
            default:
                boxIcon.setImageResource(R.drawable.icon_treasure_box4);
                break;
        }

        String mission = mBoxInfo.getVv() + "";
        // A vv of 0 shows the type name instead of a mission; otherwise vv is formatted into the
        // mission string.
        missionView.setText(mBoxInfo.getVv() == 0 ? getResources().getString(R.string.single_box_type_name) :
                String.format(getResources().getString(R.string.single_box_mission_vv), mission));

        TextView stateText = rootView.findViewById(R.id.treasure_box_state);
        RelativeLayout stateIconContainer = rootView.findViewById(R.id.treasure_box_state_container);
        ImageView orgin = rootView.findViewById(R.id.state_opened_icon);

        // Status 0 is treated as not yet claimed: the box is claimable once the current play count
        // reaches vv, for example 5 plays against a vv of 5. Any other status counts as claimed
        // and shows the opened icon.
        if (mBoxInfo.getStatus() == 0) {
            if (GrowthManager.getInstance().getPlantingManager().getPlayCount() >= mBoxInfo.getVv()) {
                stateText.setText("可领取");
                stateText.setTextColor(getResources().getColor(R.color.font_color_alpha_100));
                stateIconContainer.setBackgroundResource(R.drawable.treasure_single_box_focus_info);
            } else {
                stateText.setText("未达标");
                stateText.setTextColor(getResources().getColor(R.color.font_color_alpha_70));
                stateIconContainer.setBackgroundResource(R.drawable.treaure_single_box_default_info);
            }
            orgin.setVisibility(GONE);
        } else {
            stateText.setText("已领取");
            stateText.setTextColor(getResources().getColor(R.color.font_color_alpha_70));
            stateIconContainer.setBackgroundResource(R.drawable.treaure_single_box_default_info);
            orgin.setVisibility(VISIBLE);
        }

        invalidate();
    }

}
