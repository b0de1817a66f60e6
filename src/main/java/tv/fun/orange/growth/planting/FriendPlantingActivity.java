/*
 * Shows a friend's tree and lets the user send that friend a greeting. onCreate reads the tree id,
 * asks the planting manager to load the friend's tree, and fills the name and state labels when
 * the answer comes. The greeting button fetches the greeting texts and, if any arrive, opens the
 * greeting dialog for the same tree id.
 */
package tv.fun.orange.growth.planting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.GlobalApplication;
import app.growth.GrowthManager;
import app.growth.api.GrowthRequests;
import app.growth.dialog.DialogLauncher;
import app.net.callback.ApiCallback;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.common.requests.callback.OnComCallback;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.FriendTreeInfo;
import tv.fun.orange.growth.requests.response.ResGetHelloMsg;

/**
 * A friend's planting page, opened with the friend's tree id in the "tree_id" extra: the friend's
 * tree as the server tells it, and a greeting (HelloMsgDialog) to send the friend.
 */
public class FriendPlantingActivity extends BaseUMActivity {
    public String treeId;
    public TextView friendName;
    public TextView treeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before anything else, because both the tree load and the greeting dialog use it; a
        // missing extra leaves it null, and it is passed on unchecked.
        treeId = getIntent().getStringExtra("tree_id");
        setContentView(R.layout.activity_friend_planting);
        friendName = (TextView) findViewById(R.id.planting_user_name);
        treeText = (TextView) findViewById(R.id.planting_user_energy_txt);
        // The labels are only found just above, so the load must start after setContentView and
        // the findViewById calls, or the callback would write to null views.
        GrowthManager.getInstance().getPlantingManager().loadFriendTree(treeId, new OnComCallback<FriendTreeInfo>() {
            @Override
            public void onSuccess(FriendTreeInfo tree) {
                // A successful answer with no tree leaves the labels as the layout shows them.
                if (tree != null) {
                    friendName.setText(tree.getNickName());
                    // The format arguments go in the order level, energy, energy to upgrade; for
                    // example, 3, 40, 100 fill the three places of growth_plant_tree_state.
                    treeText.setText(getString(R.string.growth_plant_tree_state, tree.getLevel(), tree.getEnergy(), tree.getEnergyToUpgrade()));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                GlobalApplication.getInstance().showToastText(msg);
            }
        });
        View hello = findViewById(R.id.planting_hello_btn);
        hello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only success is handled; a failed request shows nothing to the user.
                GrowthRequests.getHelloMsg(new ApiCallback<Void, ResGetHelloMsg>() {
                    @Override
                    public void onSuccess(ResGetHelloMsg res) {
                        // The answer may arrive after the screen has closed, so a finishing
                        // activity opens no dialog; a missing data object or text list also opens
                        // nothing.
                        if (res.getData() != null && res.getData().getTexts() != null && !isFinishing()) {
                            // The texts are copied into a new ArrayList, so the dialog gets its
                            // own list rather than the response's.
                            DialogLauncher.showHelloMsg(getSupportFragmentManager(), treeId, new ArrayList<>(res.getData().getTexts()));
                        }
                    }
                });
            }
        });
        // Starts the remote's focus on the greeting button.
        hello.requestFocus();
    }
}
