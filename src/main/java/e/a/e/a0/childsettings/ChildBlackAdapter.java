/*
 * Lists media items with a poster and title, each row offering an info button and a remove button
 * that opens a ChildBlackDialog for the item. The adapter registers itself with the default
 * EventBus when built. When a ChildBlackChangeEvent arrives on the main thread, it deletes the row
 * at selectedPosition, which the focus handler keeps current. Focus movement between rows is
 * reported through the loseItemFocusListener, which must be set before any row gains focus or any
 * event arrives.
 */
package e.a.e.a0.childsettings;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.event.ChildBlackChangeEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.uicontroller.dialog.ChildBlackDialog;
import tv.fun.orange.ui.setting.ChildBlackActivity;

public class ChildBlackAdapter  extends RecyclerView.Adapter<ChildBlackAdapter.BlackViewHolder>{

    /**
     * Row that last gained focus; the event handler removes this row.
     */
    public int selectedPosition = 0;
    /**
     * Row that last lost focus, or -1 when that row had no adapter position at the time.
     */
    public int lastPosition = 0;
    public ChildBlackActivity.loseItemFocusListener focusListener;
    public List<MediaExtend> items;
    public LayoutInflater inflater;
    public ChildBlackDialog dialog;

    public ChildBlackAdapter(Context context, List<MediaExtend> list) {
        this.items = list;
        inflater = LayoutInflater.from(context);
        dialog = new ChildBlackDialog(context);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public BlackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlackViewHolder(inflater.inflate(R.layout.app_child_black_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(BlackViewHolder holder, int position) {
        if (items != null){
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Uses notifyItemRemoved so only that row animates out; rows after it shift down by one
     * position.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setFocusListener(ChildBlackActivity.loseItemFocusListener listener) {
        this.focusListener = listener;
    }

    public class BlackViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener {

        public TvRelativeLayout removeButton;
        public TvRelativeLayout infoButton;
        public ImageView poster;
        public TextView title;
        public BlackViewHolder(View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.poster);
            title = itemView.findViewById(R.id.title);
            removeButton = itemView.findViewById(R.id.black_remove);
            infoButton = itemView.findViewById(R.id.black_info);
            infoButton.setOnClickListener(this);
            infoButton.setOnFocusChangeListener(this);
            removeButton.setOnClickListener(this);
            removeButton.setOnFocusChangeListener(this);
        }

        public void bind(MediaExtend item){
            title.setText(item.getMedia_name());
            ImageLoadUtils.loadImageWithType(GlobalApplication.getApplication().getApplicationContext(),
                    11, poster, item.getPoster());
            removeButton.setTag(item);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.black_remove){
                // The tag is set in bind, so a null tag means the row has not been bound yet.
                if (v.getTag() == null) return;;
                MediaExtend extend = (MediaExtend) v.getTag();
                dialog.showRemoveBlack(extend.getMedia_id(),extend.getMedia_name());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus){
                // Both buttons of a row share this handler. Moving from remove to info in row 2
                // first sets lastPosition to 2, then selectedPosition to 2, so the equality check
                // skips loseFocus. Moving from row 0 to row 2 calls selectFocus(2) and then
                // loseFocus(0).
                selectedPosition = getAdapterPosition();
                focusListener.selectFocus(selectedPosition);
                if (selectedPosition != lastPosition){
                    if (lastPosition != -1){
                        focusListener.loseFocus(lastPosition);
                    }else{
                        // When the previous row had no position (-1), the row after the new one is
                        // also selected.
                        focusListener.selectFocus(selectedPosition + 1);
                    }
                }
            }else{
                lastPosition = getAdapterPosition();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChildBlackChangeEvent event) {
        removeItem(selectedPosition);
        focusListener.refreshFocus(selectedPosition);
    }

}
