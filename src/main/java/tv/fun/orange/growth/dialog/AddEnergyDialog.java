/*
 * Shows a centered confirmation dialog that asks whether to run one of two energy operations. It
 * states how many points the operation needs and how many the user has. newInstance packs the
 * operation type and both point counts into the fragment arguments, and readArguments restores
 * them into fields. onCreateView removes the title, dims the window and inflates the layout.
 * initViews then binds the texts and buttons and moves focus to the OK button. Each button first
 * tells the optional listener and then dismisses the dialog.
 */
package tv.fun.orange.growth.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.growth.R;

public class AddEnergyDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Operation codes for addType. initViews compares only against WATERING, so any other value
     * falls back to the manure label.
     */
    public static final int WATERING = 1;
    public static final int MANURE = 2;
    public static final String Key_Add_Type = "key_add_type";
    public static final String Key_Need_Points = "key_need_points";
    public static final String Key_Cur_Points = "key_cur_points";

    public Button okButton;
    public Button cancelButton;
    public TextView needPointsText;
    public TextView curPointsText;

    public int addType;
    public int needPoints;
    public int curPoints;

    /**
     * Kept only in a field, not in the arguments, so after the fragment is recreated it stays null
     * until setListener is called again.
     */
    public OnAddEnergyListener listener;

    public interface OnAddEnergyListener {
        void onOkClick();

        void onCancelClick();
    }

    /**
     * Values go into the arguments Bundle rather than straight into fields, because Android keeps
     * fragment arguments across recreation while plain fields are reset.
     */
    public static AddEnergyDialog newInstance(int addType, int needPoints, int curPoints) {
        AddEnergyDialog dialog = new AddEnergyDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(Key_Add_Type, addType);
        bundle.putInt(Key_Need_Points, needPoints);
        bundle.putInt(Key_Cur_Points, curPoints);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The keys must match those written in newInstance. A missing key reads back as 0.
     */
    @Override
    public void readArguments() {
        super.readArguments();
        Bundle data = getArguments();
        addType = data.getInt(Key_Add_Type, 0);
        curPoints = data.getInt(Key_Cur_Points, 0);
        needPoints = data.getInt(Key_Need_Points, 0);
    }

    public final void initViews(View root) {
        needPointsText = (TextView) root.findViewById(R.id.add_energy_need_points);
        curPointsText = (TextView) root.findViewById(R.id.add_energy_cur_points);
        okButton = (Button) root.findViewById(R.id.add_energy_ok);
        cancelButton = (Button) root.findViewById(R.id.add_energy_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // For example, addType 1 shows the watering label, while 2, 0 or any other value shows the
        // manure label.
        String opName = getString(R.string.growth_manure);
        if (addType == WATERING)
            opName = getString(R.string.growth_watering);
        // The format string receives opName first and needPoints second, so its placeholders must
        // expect a string and then an integer, in that order.
        needPointsText.setText(String.format(getString(R.string.growth_add_energy_op), opName, needPoints));
        curPointsText.setText(String.format(getString(R.string.growth_cur_points), curPoints));
        // Starts key navigation on the confirm button.
        okButton.requestFocus();
    }

    public void setListener(OnAddEnergyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismissal. With no listener the dialog still closes, and clicks
        // on any other view are ignored.
        final int id = v.getId();
        if (id == R.id.add_energy_ok) {
            if (listener != null) {
                listener.onOkClick();
            }
            // Dismissing while allowing state loss avoids the IllegalStateException that a plain
            // dismiss can throw after the activity has saved its state.
            dismissAllowingStateLoss();
        } else if (id == R.id.add_energy_cancel) {
            if (listener != null) {
                listener.onCancelClick();
            }
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the layout is inflated and returned, since a window feature must be set
        // before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.black_65);
        View root = inflater.inflate(R.layout.dialog_add_energy, container, false);
        initViews(root);
        return root;
    }
}
