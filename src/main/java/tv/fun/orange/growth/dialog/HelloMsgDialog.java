/*
 * Lets the user pick a preset greeting from a vertical list and send it to a friend. newInstance
 * stores the greetings and the friend id. readArguments turns each greeting into a MsgItem and
 * appends one extra custom entry, and MsgAdapter binds these items to rows whose clicks come back
 * to onItemClick. Choosing a preset sends it with GrowthRequests.sayHello: the dialog closes on
 * success and shows the error toast on failure. Choosing the custom entry only shows a toast. Once
 * the list is built, focus moves to the first row after a short delay.
 */
package tv.fun.orange.growth.dialog;

import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.net.callback.ApiCallback;
import app.growth.api.GrowthRequests;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.common.focus.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.requests.response.ResSayHello;
import tv.fun.orange.growth.utils.GrowthUtils;

public class HelloMsgDialog extends BaseDialog implements TvRecyclerView.OnItemClickListener {

    public MiddleRecyclerView msgList;
    public CenteredLinearLayoutManagerBase layoutManager;
    /**
     * Backing list for MsgAdapter, filled once in readArguments. Its indexes are the adapter
     * positions that onItemClick receives.
     */
    public List<MsgItem> messages = new ArrayList<>();
    public String friendId;
    public MsgAdapter adapter;

    public static HelloMsgDialog newInstance(String friendId, ArrayList<String> msg) {
        HelloMsgDialog dialog = new HelloMsgDialog();
        Bundle args = new Bundle();
        args.putBoolean("key_cancelable", true);
        args.putStringArrayList("key_hello_msg", msg);
        args.putString("key_friend_id", friendId);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle args = getArguments();
        if (args != null) {
            List<String> textList = args.getStringArrayList("key_hello_msg");
            // A null or empty greeting list adds nothing, not even the custom entry, so the list
            // has no rows.
            if (textList != null && textList.size() > 0) {
                MsgItem item;
                for (String text : textList) {
                    item = new MsgItem();
                    item.text = text;
                    item.custom = false;
                    messages.add(item);
                }
                // When greetings exist, the custom entry comes last. It is flagged so that
                // onItemClick shows a toast instead of sending its label text.
                item = new MsgItem();
                item.text = "自定义";
                item.custom = true;
                messages.add(item);
            }
            // friendId is read even when there are no greetings. It is null when the argument is
            // absent.
            this.friendId = args.getString("key_friend_id");
        }
    }

    public final void initViews(View parent) {
        msgList = (MiddleRecyclerView) parent.findViewById(R.id.hello_msg_list);

        layoutManager = new CenteredLinearLayoutManagerBase(getActivity(), RecyclerView.VERTICAL, false);
        msgList.setLayoutManager(layoutManager);
        msgList.setBlockFocusOutDirections(View.FOCUS_DOWN);
        msgList.setRememberFocus(true);
        msgList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a dimen_30px gap above every row except the first, so space appears only
                // between rows. A view with no adapter position (-1) also gets no gap.
                int pos = parent.getChildAdapterPosition(view);
                if (pos > 0) {
                    outRect.top = DimenUtils.getPixelSize(R.dimen.dimen_30px);
                }
            }
        });

        adapter = new MsgAdapter();
        msgList.setAdapter(adapter);

        // Rows are not laid out yet right after setAdapter, so focus is requested 100 ms later. If
        // row 0 still has no view at that point, the list itself takes focus.
        msgList.postDelayed(new Runnable() {
            @Override
            public void run() {
                View itemView = layoutManager.findViewByPosition(0);
                if (itemView != null) {
                    itemView.requestFocus();
                } else {
                    msgList.requestFocus();
                }
            }
        }, 100);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // runs before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.black_65);

        View parent = inflater.inflate(R.layout.dialog_hello_msg, container, false);
        initViews(parent);
        return parent;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position is used directly as an index into messages, so the list must not change while
        // its rows are on screen.
        MsgItem item = messages.get(position);
        if (item == null) {
            return;
        }

        if (item.custom) {
            GlobalApplication.getInstance().showToast(R.string.growth_mission_future_toast);
        } else {
            // On failure, an empty server message is replaced by the local fail string and the
            // dialog stays open for another pick. On success, a toast is shown and the dialog
            // closes.
            GrowthRequests.sayHello(friendId, item.text, new ApiCallback<Void, ResSayHello>() {
                @Override
                public void onFailure(int code, String message) {
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.growth_send_hello_msg_fail);
                    }
                    GlobalApplication.getInstance().showToastText(message);
                }

                @Override
                public void onSuccess(ResSayHello resSayHello) {
                    GlobalApplication.getInstance().showToast(R.string.growth_send_hello_msg_success);
                    dismissAllowingStateLoss();
                }
            });
        }
        // Runs on every click, custom or preset, right after the request is started and before it
        // completes.
        GrowthUtils.showToast("54");
    }

    /**
     * One row of the list: its text, and whether it is the custom entry rather than a greeting to
     * send.
     */
    public class MsgItem {
        public String text;
        public boolean custom;
    }

    public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder> {

        @Override
        public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_hello_msg_list, parent, false);
            return new MsgViewHolder(item);
        }

        @Override
        public void onBindViewHolder(MsgViewHolder holder, int position) {
            // The click listener is set again on each bind, so a recycled holder still reports its
            // clicks to this dialog.
            MsgItem item = messages.get(position);
            if (item != null) {
                holder.textView.setText(item.text);
                holder.setOnItemClickListener(HelloMsgDialog.this);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        public class MsgViewHolder extends ItemViewHolder {
            public TextView textView;

            public MsgViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.plant_hello_msg);
            }
        }
    }
}
