/*
 * The user's own planting screen. onCreate wires one click handler to every tool, starts the loads
 * for the main page, messages and resources, and sets the initial focus. Clicks ask
 * PlantingManager for data or actions, and the answers come back as EventBus events on the main
 * thread. Those handlers either open the matching dialog or rebind the labels through bindTree,
 * and they show a toast with the server's message on failure. Tree state is always read fresh from
 * the manager, never kept here.
 */
package tv.fun.orange.growth.planting;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.GlobalApplication;
import app.growth.GrowthManager;
import app.growth.anim.PlantingManager;
import app.growth.anim.drawable.HoleMaskDrawable;
import app.growth.dialog.DialogLauncher;
import app.growth.resource.ResourceManager;
import growth.ads.AdManager;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.common.requests.callback.OnComCallback;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.dialog.AddEnergyDialog;
import tv.fun.orange.growth.dialog.CollectEnergyDialog;
import tv.fun.orange.growth.dialog.DogTrainingDialog;
import tv.fun.orange.growth.dialog.PlantingPrizeDialog;
import tv.fun.orange.growth.dialog.SelectTreeDialog;
import tv.fun.orange.growth.dialog.SettingDialog;
import tv.fun.orange.growth.event.EventCollectEnergy;
import tv.fun.orange.growth.event.EventGetManureInfo;
import tv.fun.orange.growth.event.EventGetMessages;
import tv.fun.orange.growth.event.EventGetPlantMainPage;
import tv.fun.orange.growth.event.EventGetWateringInfo;
import tv.fun.orange.growth.event.EventManureDone;
import tv.fun.orange.growth.event.EventPickFruit;
import tv.fun.orange.growth.event.EventReplanting;
import tv.fun.orange.growth.event.EventWateringDone;
import tv.fun.orange.growth.planting.guide.PlantGuidePage;
import tv.fun.orange.growth.requests.response.ResAdPullUrl;

/**
 * The planting screen (/growth/planting): the user's tree from the plant main page with its tools
 * (watering, manure, collecting energy, the treasure box, the dog, settings, messages), the friend
 * menu (PlantMenu) and a friend's greeting (HelloLayout). Each tool asks the PlantingManager and
 * opens the dialog that its answer calls for.
 */
@Route(path = "/growth/planting")
public class PlantingActivity extends BaseUMActivity implements View.OnClickListener {
    /**
     * The views below are found once in onCreate and are rewritten by bindTree and the event
     * handlers.
     */
    public TextView userName;
    public TextView points;
    public TextView treeText;
    public TextView messageTip;
    public PlantMenu plantMenu;
    public HelloLayout helloLayout;
    public PlantGuidePage guidePage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planting);
        userName = (TextView) findViewById(R.id.planting_user_name);
        points = (TextView) findViewById(R.id.planting_orange_bean_count);
        treeText = (TextView) findViewById(R.id.planting_user_energy_txt);
        messageTip = (TextView) findViewById(R.id.planting_hear_count_txt);
        plantMenu = (PlantMenu) findViewById(R.id.planting_friend_menu_layout);
        helloLayout = (HelloLayout) findViewById(R.id.planting_hello_layout);
        guidePage = (PlantGuidePage) findViewById(R.id.planting_guide_page);
        // One OnClickListener serves all eight tools, and onClick tells them apart by view id, so
        // a new tool needs both an id here and a branch there.
        for (int id : new int[]{R.id.planting_tree_layout, R.id.planting_watering_layout, R.id.planting_manure_layout,
                R.id.planting_collect_btn_layout, R.id.planting_box_layout, R.id.dog_container,
                R.id.planting_setting_layout, R.id.planting_message_layout}) {
            findViewById(id).setOnClickListener(this);
        }
        // The false argument is passed through to the manager; the answer comes back later as
        // EventGetPlantMainPage, which fills the labels through bindTree.
        manager().loadPlantMainPage(false);
        manager().loadMessages();
        ResourceManager.getInstance().loadResources(false);
        ResourceManager.getInstance().loadPreloadBoxList();
        // A null argument is passed to init here; the menu's key handling then runs through
        // onKeyDown.
        plantMenu.init(null);
        plantMenu.setOnMenuListener(new PlantMenu.OnMenuListener() {
            @Override
            public void onBorderUp() {
            }

            @Override
            public void onBorderDown() {
            }

            @Override
            public void onBorderLeft() {
                // Moving left past the friend menu's edge returns the focus to the tree; moving up
                // or down past an edge does nothing.
                findViewById(R.id.planting_tree_layout).requestFocus();
            }
        });
        // The tree is focused first, so the remote starts on the tree.
        findViewById(R.id.planting_tree_layout).requestFocus();
    }

    /** The friend menu's tabs and list take the remote's keys while they have the focus. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return plantMenu.onKeyDownEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Static so the dialog listeners, which run after onClick returns, reach the same manager
     * without holding a field.
     */
    public static PlantingManager manager() {
        return GrowthManager.getInstance().getPlantingManager();
    }

    @Override
    public void onClick(View v) {
        final PlantingManager m = manager();
        int id = v.getId();
        if (id == R.id.planting_tree_layout) {
            // Reads the tree as last loaded; before the main page arrives it is null and a click
            // on the tree does nothing.
            TreeInfo tree = m.getTreeInfo();
            // a tree at its top level bears fruit to pick once; a picked one is replanted
            if (tree != null && m.isTreeAtLevel(tree.getTreeId())) {
                // An isRewarded of 1 means the fruit was already picked, so the user picks a new
                // tree to replant; any other value picks the fruit, and the result arrives as
                // EventPickFruit.
                if (tree.getIsRewarded() == 1) {
                    DialogLauncher.showSelectTree(getSupportFragmentManager(), new SelectTreeDialog.OnSelectTreeListener() {
                        @Override
                        public void onSelectTree(String treeId) {
                            m.replant(treeId);
                        }
                    });
                } else {
                    m.pickFruit();
                }
            }
        } else if (id == R.id.planting_watering_layout) {
            // Watering and manure first load their costs, and the answering event opens the dialog
            // through showAddEnergy.
            m.loadWateringInfo();
        } else if (id == R.id.planting_manure_layout) {
            m.loadManureInfo();
        } else if (id == R.id.planting_collect_btn_layout) {
            // The count is read at click time and kept, so the amount collected is the one shown
            // when the button was pressed even if it changes while the ad loads.
            final int energies = m.getEnergyManager().getEnergies();
            GrowthManager.getInstance().getAdvertManager().pullAdUrl(AdManager.AD_ENERGY, new OnComCallback<ResAdPullUrl.AdData>() {
                @Override
                public void onSuccess(ResAdPullUrl.AdData adData) {
                    // The ad data is fetched before the dialog opens, so a failed ad request stops
                    // collecting altogether and shows the server's message.
                    DialogLauncher.showCollectEnergy(getSupportFragmentManager(), adData, new CollectEnergyDialog.OnCollectEnergyListener() {
                        @Override
                        public void onSingleClick() {
                            m.collectEnergy(energies);
                        }

                        @Override
                        public void onAdvertEnd() {
                            // Watching the ad to the end doubles the amount; for example, 15
                            // energies become 30.
                            m.collectEnergy(energies * 2);
                        }
                    });
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    GlobalApplication.getInstance().showToastText(errMsg);
                }
            });
        } else if (id == R.id.planting_box_layout) {
            DialogLauncher.showTreasureBox(getSupportFragmentManager());
        } else if (id == R.id.dog_container) {
            // The dog dialog opens only when a tree with pet info is loaded, and its feed, train
            // and play choices do nothing here.
            if (m.getTreeInfo() != null && m.getTreeInfo().getPetInfo() != null) {
                DialogLauncher.showDogTraining(getSupportFragmentManager(), m.getTreeInfo().getPetInfo(), new DogTrainingDialog.OnDogTrainListener() {
                    @Override
                    public void dogFeedClick() {
                    }

                    @Override
                    public void dogTrainClick() {
                    }

                    @Override
                    public void dogPlayClick() {
                    }
                });
            }
        } else if (id == R.id.planting_setting_layout) {
            DialogLauncher.showSetting(getSupportFragmentManager(), new SettingDialog.OnSettingListener() {
                @Override
                public void onGuideClick() {
                    // the whole guide, with the tools and the friend menu left clear
                    guidePage.setAllGuideShapes(Arrays.asList(hole(R.id.planting_tool_layout), hole(R.id.planting_friend_menu_layout)));
                    guidePage.showAllGuide();
                }

                @Override
                public void onSetNickName(String nickname) {
                    GrowthManager.getInstance().setNickName(nickname);
                    // bindTree runs at once so the new name shows without waiting for a reload; a
                    // sex change updates nothing on this screen.
                    bindTree();
                }

                @Override
                public void onSexChange(int sex) {
                    GrowthManager.getInstance().setSex(sex);
                }
            });
        } else if (id == R.id.planting_message_layout) {
            startActivity(new Intent(this, PlantMsgCenterActivity.class));
        }
    }

    /** Where the view stands on the screen, as a hole in the guide's cover. */
    public HoleMaskDrawable.HoleArea hole(int id) {
        // getLeft, getTop, getRight and getBottom are relative to the view's parent and are all
        // zero before the first layout; the second argument is passed to HoleArea unchanged.
        View v = findViewById(id);
        return new HoleMaskDrawable.HoleArea(new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()), 6);
    }

    /** Shows the tree, the user and the points as last loaded. */
    public void bindTree() {
        TreeInfo tree = manager().getTreeInfo();
        // Nothing is known before the main page loads, so the labels keep what the layout shows.
        if (tree == null) {
            return;
        }
        userName.setText(tree.getNickName());
        // Points come from GrowthManager rather than from the tree.
        points.setText(String.valueOf(GrowthManager.getInstance().getPoints()));
        treeText.setText(getString(R.string.growth_plant_tree_state, tree.getLevel(), tree.getEnergy(), tree.getEnergyToUpgrade()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlantMainPage(EventGetPlantMainPage event) {
        if (event.isSuccess()) {
            bindTree();
        } else {
            GlobalApplication.getInstance().showToastText(event.getErrMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWateringInfo(EventGetWateringInfo event) {
        if (event.isSuccess()) {
            // The cost and the points both come from the loaded info; the dialog then spends that
            // cost if the user agrees.
            showAddEnergy(AddEnergyDialog.WATERING, event.getWateringInfo().getCostPoints(), event.getWateringInfo().getPoints());
        } else {
            GlobalApplication.getInstance().showToastText(event.getErrMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onManureInfo(EventGetManureInfo event) {
        if (event.isSuccess()) {
            showAddEnergy(AddEnergyDialog.MANURE, event.getManureInfo().getCostPoints(), event.getManureInfo().getPoints());
        } else {
            GlobalApplication.getInstance().showToastText(event.getErrMsg());
        }
    }

    /** The dialog that spends cost points on watering (type 1) or manure (type 2). */
    public void showAddEnergy(final int type, final int cost, int points) {
        DialogLauncher.showAddEnergy(getSupportFragmentManager(), type, cost, points, new AddEnergyDialog.OnAddEnergyListener() {
            @Override
            public void onOkClick() {
                if (type == AddEnergyDialog.WATERING) {
                    manager().waterTree(cost);
                } else {
                    manager().applyManure(cost);
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWateringDone(EventWateringDone event) {
        onToolDone(event.isSuccess(), event.getErrMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onManureDone(EventManureDone event) {
        onToolDone(event.isSuccess(), event.getErrMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEnergy(EventCollectEnergy event) {
        if (event.isSuccess()) {
            // Called before onToolDone, so bindTree runs after the manager has handled the
            // collected energies.
            manager().collectEnergies();
        }
        onToolDone(event.isSuccess(), event.getErrMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplanting(EventReplanting event) {
        if (event.isSuccess()) {
            // A successful replant reloads the main page, and the labels refresh when
            // EventGetPlantMainPage arrives; a failed replant shows nothing.
            manager().loadPlantMainPage(false);
        }
    }

    /**
     * Shared by watering, manure and collecting, which all end the same way: a rebind on success,
     * or the server's message on failure.
     */
    public void onToolDone(boolean success, String errMsg) {
        if (success) {
            bindTree();
        } else {
            GlobalApplication.getInstance().showToastText(errMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickFruit(EventPickFruit event) {
        if (!event.isSuccess()) {
            GlobalApplication.getInstance().showToastText(event.getErrMsg());
            return;
        }
        PlantingPrizeDialog dialog = new PlantingPrizeDialog();
        Bundle args = new Bundle();
        // The prizes are copied into an ArrayList before being passed as a Serializable argument
        // under "key_prizes".
        args.putSerializable("key_prizes", new ArrayList<>(event.getData().getPrizes()));
        dialog.setArguments(args);
        dialog.showDialog(getSupportFragmentManager(), "PlantingPrizeDialog");
        // The labels are rebound after the prize dialog is shown, so the picked state appears
        // behind it.
        bindTree();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessages(EventGetMessages event) {
        if (event.isSuccess()) {
            // Shows how many messages the manager holds; a failed load leaves the count unchanged.
            messageTip.setText(String.valueOf(manager().getMsgRecords().getMessages().size()));
        }
    }
}
