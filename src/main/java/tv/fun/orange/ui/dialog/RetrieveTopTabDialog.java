/*
 * Fragment-based confirmation dialog whose message embeds a title string. newInstance puts that
 * string into the arguments bundle under "key_title". onCreateView sets up a centred, untitled
 * window with a transparent background, and bindViews wires both buttons and fills the message. OK
 * calls OnRetrieveTopTabListener.onOkClick, if set, and then dismisses; cancel only dismisses.
 */
package tv.fun.orange.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import tv.fun.orange.R;
import tv.fun.orange.commonres.dialog.BaseDialog;

public class RetrieveTopTabDialog extends BaseDialog implements View.OnClickListener{

    public interface OnRetrieveTopTabListener{
        void onOkClick();
    }

    public TextView titleView;
    public Button okButton;
    public Button cancelButton;
    
    /**
     * Passing the title through setArguments rather than a field lets it survive fragment
     * recreation.
     */
    public static RetrieveTopTabDialog newInstance(String str) {
        final Bundle args = new Bundle();
        args.putString("key_title", str);
        final RetrieveTopTabDialog fragment = new RetrieveTopTabDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the inflated view is returned, while the window
        // content is still unset.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // A transparent window background leaves only the layout's own drawing visible around the
        // centred dialog.
        window.setBackgroundDrawableResource(R.color.transparent);

        View view = inflater.inflate(R.layout.dialog_retrieve_top_tab, container, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.top_tab_title);
        okButton = (Button) view.findViewById(R.id.top_tab_ok);
        cancelButton = (Button) view.findViewById(R.id.top_tab_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Substitutes the title field into the retrieve_top_tab_title format string.
        titleView.setText(String.format(getString(R.string.retrieve_top_tab_title), title));
        // OK starts focused, so a single confirm press accepts.
        okButton.requestFocus();
    }

    /**
     * Optional; if it is null, OK behaves like cancel.
     */
    public OnRetrieveTopTabListener listener;
    public void setListener(OnRetrieveTopTabListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_tab_ok) {
            if (listener != null) {
                listener.onOkClick();
            }
            // Dismissing with state loss avoids an exception if the host has already saved its
            // state.
            dismissAllowingStateLoss();
        } else if (id == R.id.top_tab_cancel) {
            dismissAllowingStateLoss();
        }
    }
}
