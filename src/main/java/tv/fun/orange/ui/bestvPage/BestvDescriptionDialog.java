/*
 * A BaseDialog made only through newInstance, which stores the name, the description and a
 * cancelable flag in the fragment arguments. onCreateView inflates the layout and fills the title
 * and description views.
 */
package tv.fun.orange.ui.bestvPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.fun.orange.R;
import tv.fun.orange.commonres.dialog.BaseDialog;

/** Shows a media's name and its whole description. */
public class BestvDescriptionDialog extends BaseDialog {

    public static BestvDescriptionDialog newInstance(String name, String description) {
        BestvDescriptionDialog dialog = new BestvDescriptionDialog();
        Bundle args = new Bundle();
        // The name goes under "key_title", but onCreateView sets the title from the base dialog's
        // title field and does not read this key itself.
        args.putString("key_title", name);
        args.putString("key_description", description);
        args.putBoolean("key_cancelable", true);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bestv_description, container, false);
        ((TextView) view.findViewById(R.id.tv_bestv_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_bestv_dialog_description)).setText(getArguments().getString("key_description"));
        return view;
    }
}
