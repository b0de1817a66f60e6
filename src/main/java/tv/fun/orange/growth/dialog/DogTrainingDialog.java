/*
 * Shows a full-screen dialog where the user can feed, play with or train a pet, and each action
 * takes two steps. A click asks the planting manager for the action's cost, an EventBus reply
 * shows that cost, and a second click performs the action. Each action has its own State field, so
 * the three flows move independently and clicks that arrive while a request is pending are
 * ignored. Completion events show the gained experience, run a frame or level-up animation on
 * frameImage, and then reread the remaining counts and experience from the manager's tree info.
 * readArguments must run before onCreateView, because bindViews reads petInfo and the counters
 * that readArguments sets.
 */
package tv.fun.orange.growth.dialog;

import static tv.fun.orange.growth.dialog.DogTrainingDialog.State.STATE_BEFORE_CONFIRM;
import static tv.fun.orange.growth.dialog.DogTrainingDialog.State.STATE_BEFORE_PRELOAD;
import static tv.fun.orange.growth.dialog.DogTrainingDialog.State.STATE_CONFIRMING;
import static tv.fun.orange.growth.dialog.DogTrainingDialog.State.STATE_PRELOADING;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.growth.GrowthManager;
import app.growth.anim.AnimUtils;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.common.anim.FrameAnimation;
import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.event.EventDogFeedDone;
import tv.fun.orange.growth.event.EventDogPlayDone;
import tv.fun.orange.growth.event.EventDogTrainDone;
import tv.fun.orange.growth.event.EventPreFeedInfo;
import tv.fun.orange.growth.event.EventPrePlayInfo;
import tv.fun.orange.growth.event.EventPreTrainInfo;
import tv.fun.orange.growth.planting.PetInfo;
import tv.fun.orange.growth.planting.TreeInfo;

/**
 * Listens for its own clicks, focus changes, keys and frame-animation ends, so the buttons, the
 * Back key and the level-up animation all act on the state fields of this one instance.
 */
public class DogTrainingDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, FrameAnimation.OnFrameAnimListener, DialogInterface.OnKeyListener {

    /**
     * Steps of one action's cycle: BEFORE_PRELOAD until clicked, PRELOADING while the cost request
     * is pending, BEFORE_CONFIRM once the cost is known, and CONFIRMING while the action request
     * is pending. A successful done event goes back to BEFORE_PRELOAD and a failed one goes back
     * to BEFORE_CONFIRM.
     */
    public enum State {
        STATE_BEFORE_PRELOAD,
        STATE_PRELOADING,
        STATE_BEFORE_CONFIRM,
        STATE_CONFIRMING
    }

    public TextView feedButton;
    public TextView playButton;
    public TextView feedRestTimes;
    public TextView playRestTimes;
    public TextView levelProgressText;
    public TextView dogTextView;
    public TextView levelAndNameText;
    public TextView experienceText;
    public ImageView dogImage;
    public ImageView frameImage;
    public ImageView dogContainerBackground;
    public RelativeLayout dogTextViewContainer;
    /**
     * Holds whichever animation is currently on frameImage, either a per-action one or
     * levelUpAnimation, so the Back key can stop it.
     */
    public FrameAnimation frameAnimation;
    /**
     * Created on the first level-up and reused for later ones.
     */
    private FrameAnimation levelUpAnimation;

    /**
     * Seeded from PetInfo in readArguments and refreshed from the manager's tree info after each
     * successful action. A value of 0 blocks the pre-request and shows a "come back tomorrow" line
     * instead.
     */
    public int leftFeedCount = 0;
    /**
     * The play and train counts follow the same zero rule as the feed count.
     */
    public int leftTrainCount = 0;
    public int leftPlayCount = 0;

    /**
     * Each cost is filled from its pre-info reply and passed unchanged to the matching feedDog,
     * playWithDog or trainDog call.
     */
    public int trainCost = 0;
    public int feedCost = 0;
    public int playCost = 0;
    /**
     * The pair shown by updateLevelProgress; a nextExp of 0 selects the max-experience text.
     */
    public int nextExp = 0;
    public int exp = 0;

    /**
     * All three start idle, so the first click on any button sends a cost request rather than
     * performing the action.
     */
    public State feedState = STATE_BEFORE_PRELOAD;
    public State playState = STATE_BEFORE_PRELOAD;
    public State trainState = STATE_BEFORE_PRELOAD;

    public PetInfo petInfo;

    /**
     * Stores the pet under the same key that readArguments reads back.
     */
    public static DogTrainingDialog newInstance(PetInfo pet) {
        DogTrainingDialog dialog = new DogTrainingDialog();
        Bundle args = new Bundle();
        args.putSerializable("pet_info", pet);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * With no arguments or no pet, the counters and experience keep their initial value of 0.
     */
    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            petInfo = (PetInfo) args.getSerializable("pet_info");
        }

        if (petInfo != null) {
            leftFeedCount = petInfo.getLeftFeed();
            leftPlayCount = petInfo.getLeftPlay();
            leftTrainCount = petInfo.getLeftTrain();
            nextExp = petInfo.getNextExp();
            exp = petInfo.getExp();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No title, the fullscreen flag, zero decor padding and MATCH_PARENT size together make
        // the black_70 window cover the whole screen.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.color.black_70);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View view = inflater.inflate(R.layout.dialog_plant_dog_feed, container, false);

        bindViews(view);

        // The key listener is set on the dialog, so Back is caught whichever view has focus.
        getDialog().setOnKeyListener(this);
        // Guarded because EventBus throws if the same subscriber is registered twice, and
        // onCreateView can run more than once for one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Connects the feed and play buttons to this instance and fills the first texts from the
     * fields that readArguments set. petInfo must be non-null here, because its background image
     * and remark are read directly.
     */
    public final void bindViews(View view) {
        feedButton = view.findViewById(R.id.button_feed);
        feedButton.setOnClickListener(this);
        feedButton.setOnFocusChangeListener(this);

        playButton = view.findViewById(R.id.button_play);
        playButton.setOnClickListener(this);
        playButton.setOnFocusChangeListener(this);


        feedRestTimes = view.findViewById(R.id.feed_rest_times);
        playRestTimes = view.findViewById(R.id.play_rest_times);
        levelProgressText = view.findViewById(R.id.level_progress);
        dogTextView = view.findViewById(R.id.dog_text_view);
        dogTextViewContainer = view.findViewById(R.id.dog_text_view_container);
        frameImage = view.findViewById(R.id.frame_image);
        dogContainerBackground = view.findViewById(R.id.dog_container_background);
        if(petInfo.getBgImg() != null) {
            ImageLoadUtils.loadAppImage(petInfo.getBgImg(), dogContainerBackground);
        }
        levelAndNameText = view.findViewById(R.id.dog_level_and_name);
        experienceText = view.findViewById(R.id.text_experience);
        dogImage = view.findViewById(R.id.dog_image);

        experienceText.setVisibility(View.INVISIBLE);
        // dog_rest_time is formatted with one integer; for example, a leftFeedCount of 3 is
        // inserted as 3.
        feedRestTimes.setText(String.format(GlobalApplication.getApplication().getString(R.string.dog_rest_time), leftFeedCount));
        playRestTimes.setText(String.format(GlobalApplication.getApplication().getString(R.string.dog_rest_time), leftPlayCount));
        updateLevelProgress(exp, nextExp);
        levelAndNameText.setText(petInfo.getRemark());
        // A fixed default picture, which the frame animations hide while they run.
        dogImage.setImageResource(R.drawable.dog_train_default);

    }

    /**
     * For example, exp 30 and nextExp 100 fill current_experience with 30 and 100, while nextExp 0
     * shows max_experience without any numbers.
     */
    public final void updateLevelProgress(int exp, int nextExp) {
        if (nextExp == 0) {
            levelProgressText.setText(GlobalApplication.getApplication().getString(R.string.max_experience));
        } else {
            levelProgressText.setText(String.format(GlobalApplication.getApplication().getString(R.string.current_experience), exp, nextExp));
        }
    }

    /**
     * Clicks in PRELOADING or CONFIRMING match no branch, so a repeated press cannot send a
     * duplicate request. When the remaining count is 0, only a message is shown and the state
     * stays at BEFORE_PRELOAD.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_feed) {
            if (feedState == STATE_BEFORE_PRELOAD) {
                if (leftFeedCount > 0) {
                    // The state changes before the request, so further clicks are ignored until
                    // the EventPreFeedInfo reply arrives.
                    feedState = STATE_PRELOADING;
                    GrowthManager.getInstance().getPlantingManager().loadPreFeedInfo();
                } else {
                    dogTextView.setText("今天我已经吃不下了~\n明天再来吧");
                }
            } else if (feedState == STATE_BEFORE_CONFIRM){
                feedState = STATE_CONFIRMING;
                // The click type is set on the shared report info just before the report call, and
                // both run before the feed request.
                ClickReportInfo.getInstance().setClickType("101");
                ReportUtil.reportDefaultClick();
                GrowthManager.getInstance().getPlantingManager().feedDog(feedCost);
            }
        } else if (v.getId() == R.id.button_play) {
            if (playState == STATE_BEFORE_PRELOAD) {
                if (leftPlayCount > 0) {
                    playState = STATE_PRELOADING;
                    GrowthManager.getInstance().getPlantingManager().loadPrePlayInfo();
                } else {
                    dogTextView.setText("今天二狗已经累了~\n明天再来玩吧");
                }
            } else if (playState == STATE_BEFORE_CONFIRM) {
                playState = STATE_CONFIRMING;
                ClickReportInfo.getInstance().setClickType("102");
                ReportUtil.reportDefaultClick();
                // confirmPlay receives playCost.
                GrowthManager.getInstance().getPlantingManager().playWithDog(playCost);
            }
        } else if (v.getId() == R.id.button_train) {
            // Follows the same two-step pattern as feeding, but no click report is sent for
            // training.
            if (trainState == STATE_BEFORE_PRELOAD) {
                if (leftTrainCount > 0) {
                    trainState = STATE_PRELOADING;
                    GrowthManager.getInstance().getPlantingManager().loadPreTrainInfo();
                } else {
                    dogTextView.setText("二狗累了~\n练不动了");
                }
            } else if (trainState == STATE_BEFORE_CONFIRM) {
                trainState = STATE_CONFIRMING;
                GrowthManager.getInstance().getPlantingManager().trainDog(trainCost);
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back is consumed. Its ACTION_UP and all other keys return false
        // and keep the dialog's default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Stops any running animation and clears its reference before the dialog is
                    // dismissed.
                    if (frameAnimation != null) {
                        frameAnimation.stop();
                        frameImage.clearAnimation();
                        frameAnimation = null;
                    }
                    // The state-loss variant lets the dismiss go through even after the host has
                    // saved its state.
                    dismissAllowingStateLoss();
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    public void setOnDogTrainListener(OnDogTrainListener listener) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.button_feed) {
            if (hasFocus && feedState == STATE_BEFORE_CONFIRM) {
                dogTextView.setText("本次喂食将消耗" + feedCost + "橙豆");
            }
        } else if (view.getId() == R.id.button_play) {
            if (hasFocus && playState == STATE_BEFORE_CONFIRM) {
                dogTextView.setText("本次玩耍将消耗" + playCost + "橙豆");
            }
        } else if (view.getId() == R.id.button_train) {
            if (hasFocus && trainState == STATE_BEFORE_CONFIRM) {
                dogTextView.setText("特训将消耗" + trainCost + "橙豆");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventPreFeedInfo info) {
        if (info == null) {
            return;
        }
        if (info.isSuccess()) {
            feedCost = info.getPreFeedData().getCostPoints();
            feedState = STATE_BEFORE_CONFIRM;
            if (feedCost > 0) {
                dogTextView.setText("本次喂食将消耗" + feedCost + "橙豆");
            } else {
                // For example, with a cost of 0 the state passes through BEFORE_CONFIRM straight
                // to CONFIRMING, and feedDog(0) is sent without a second click.
                feedState = STATE_CONFIRMING;
                GrowthManager.getInstance().getPlantingManager().feedDog(feedCost);
            }
        } else {
            feedState = STATE_BEFORE_PRELOAD;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventPrePlayInfo info) {
        if (info == null) {
            return;
        }
        if (info.isSuccess()) {
            playCost = info.getPreFeedData().getCostPoints();
            playState = STATE_BEFORE_CONFIRM;
            if (playCost > 0) {
                dogTextView.setText("本次玩耍将消耗" + playCost + "橙豆");
            } else {
                playState = STATE_CONFIRMING;
                GrowthManager.getInstance().getPlantingManager().playWithDog(playCost);
            }
        } else {
            playState = STATE_BEFORE_PRELOAD;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventPreTrainInfo info) {
        if (info == null) {
            return;
        }
        if (info.isSuccess()) {
            trainCost = info.getPreFeedData().getCostPoints();
            trainState = STATE_BEFORE_CONFIRM;
            if (trainCost > 0) {
                dogTextView.setText("特训将消耗" + trainCost + "橙豆");
            } else {
                trainState = STATE_CONFIRMING;
                GrowthManager.getInstance().getPlantingManager().trainDog(trainCost);
            }
        } else {
            trainState = STATE_BEFORE_PRELOAD;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventDogFeedDone event) {
        if (event == null) {
            return;
        }
        if (!event.isSuccess()) {
            feedState = STATE_BEFORE_CONFIRM;
            dogTextView.setText(event.getErrMsg());
        } else {
            feedState = STATE_BEFORE_PRELOAD;
            final int energy = event.getAddEnergy();
            experienceText.setVisibility(View.VISIBLE);
            // For example, an energy of 5 shows "+5经验".
            experienceText.setText(String.format("+%s经验", energy));
            experienceText.clearAnimation();
            AnimUtils.playFade(experienceText, 1800, 0);

            if (event.isAddLevel()) {
                playLevelUpAnimation();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    playFrameAnimation("feed", 4000);
                } else {
                    AnimUtils.playBounceScale(dogImage, 1800, 0);
                }
            }

            // Runs 2300 ms later, after the 1800 ms fade. It reads exp and nextExp when it runs,
            // so it shows the values that this same handler refreshes further down.
            experienceText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    experienceText.setVisibility(View.GONE);
                    experienceText.clearAnimation();
                    updateLevelProgress(exp, nextExp);
                }
            }, 2300);

            // If the tree info or its pet is missing, the old counts, experience and counter text
            // stay as they were.
            TreeInfo tree = GrowthManager.getInstance().getPlantingManager().getTreeInfo();
            if (tree != null && tree.getPetInfo() != null) {
                leftFeedCount = tree.getPetInfo().getLeftFeed();
                exp = tree.getPetInfo().getExp();
                nextExp = tree.getPetInfo().getNextExp();
                feedRestTimes.setText(String.format(GlobalApplication.getApplication().getString(R.string.dog_rest_time), leftFeedCount));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventDogTrainDone event) {
        if (event == null) {
            return;
        }
        if (!event.isSuccess()) {
            trainState = STATE_BEFORE_CONFIRM;
            dogTextView.setText(event.getErrMsg());
        } else {
            trainState = STATE_BEFORE_PRELOAD;
            final int energy = event.getAddEnergy();
            experienceText.setVisibility(View.VISIBLE);
            experienceText.setText(String.format("+%s经验", energy));
            experienceText.clearAnimation();

            if (event.isAddLevel()) {
                playLevelUpAnimation();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    playFrameAnimation("train", 4000);
                } else {
                    AnimUtils.playBounceScale(dogImage, 1800, 0);
                }
            }

            TreeInfo tree = GrowthManager.getInstance().getPlantingManager().getTreeInfo();
            if(tree != null && tree.getPetInfo() != null) {
                leftTrainCount = tree.getPetInfo().getLeftTrain();
                exp = tree.getPetInfo().getExp();
                nextExp = tree.getPetInfo().getNextExp();
                // Training refreshes the name text directly, while feed and play change it only
                // through onEnd after a level-up.
                levelAndNameText.setText(tree.getPetInfo().getPetName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventDogPlayDone event) {
        if (event == null) {
            return;
        }
        if (!event.isSuccess()) {
            playState = STATE_BEFORE_CONFIRM;
            dogTextView.setText(event.getErrMsg());
        } else {
            playState = STATE_BEFORE_PRELOAD;
            final int energy = event.getAddEnergy();
            experienceText.setVisibility(View.VISIBLE);
            experienceText.setText(String.format("+%s经验", energy));
            experienceText.clearAnimation();
            AnimUtils.playFade(experienceText, 1800, 0);

            experienceText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    experienceText.setVisibility(View.GONE);
                    experienceText.clearAnimation();
                    updateLevelProgress(exp, nextExp);
                }
            }, 2000);

            if (event.isAddLevel()) {
                playLevelUpAnimation();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    playFrameAnimation("play", 4000);
                } else {
                    AnimUtils.playBounceScale(dogImage, 1800, 0);
                }
            }

            TreeInfo tree = GrowthManager.getInstance().getPlantingManager().getTreeInfo();
            if(tree != null && tree.getPetInfo() != null) {
                leftPlayCount = tree.getPetInfo().getLeftPlay();
                exp = tree.getPetInfo().getExp();
                nextExp = tree.getPetInfo().getNextExp();
                playRestTimes.setText(String.format(GlobalApplication.getApplication().getString(R.string.dog_rest_time), leftPlayCount));
            }
        }
    }

    /**
     * Fades the text, then after the same 1800 ms hides it and redraws the progress from the
     * current exp and nextExp. It does nothing if the views are not bound yet.
     */
    public final void fadeOutExperience() {
        if (experienceText == null) {
            return;
        }
        AnimUtils.playFade(experienceText, 1800, 0);
        experienceText.postDelayed(new Runnable() {
            @Override
            public void run() {
                experienceText.setVisibility(View.GONE);
                experienceText.clearAnimation();

                updateLevelProgress(exp, nextExp);
            }
        }, 1800);
    }

    /**
     * Shares frameImage and the frameAnimation field with the per-action animations. This instance
     * is the listener, so its onEnd runs when the level-up animation finishes.
     */
    public final void playLevelUpAnimation() {
        if (levelUpAnimation == null) {
            levelUpAnimation = AnimUtils.createDogUpgradeAnim(2000, 0, GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_570px), GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_478px), DogTrainingDialog.this);
        }
        frameAnimation = levelUpAnimation;
        frameImage.setVisibility(View.VISIBLE);
        frameImage.setImageDrawable(frameAnimation);
        frameAnimation.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public final void playFrameAnimation(String dirName, int frameInterval) {
        frameAnimation = AnimUtils.createFrameAnimFromDir(dirName, 0, dogImage.getMeasuredWidth(), dogImage.getMeasuredHeight(), frameInterval, new FrameAnimation.OnFrameAnimListener() {
            @Override
            public void onStart() {
                dogImage.setVisibility(View.INVISIBLE);
                dogTextViewContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEnd() {
                dogImage.setVisibility(View.VISIBLE);
                frameImage.setVisibility(View.GONE);
                dogTextViewContainer.setVisibility(View.VISIBLE);
                // The end of an action animation also starts the experience fade and the progress
                // refresh.
                resetExperienceView(DogTrainingDialog.this);
            }
        });
        if (frameAnimation != null) {
            frameImage.setVisibility(View.VISIBLE);
            frameImage.setImageDrawable(frameAnimation);
            frameAnimation.start();
        } else {
            fadeOutExperience();
            AnimUtils.playBounceScale(dogImage, 1800, 0);
        }
    }

    @Override
    public void onEnd() {
        TreeInfo tree = GrowthManager.getInstance().getPlantingManager().getTreeInfo();
        if (tree != null && tree.getPetInfo() != null) {
            PetInfo pet = tree.getPetInfo();
            levelAndNameText.setText(pet.getPetName());
            frameImage.setImageDrawable(null);
            frameImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * These static helpers call or return this instance's own fields and methods directly.
     */
    public static void resetExperienceView(DogTrainingDialog dog) {
        dog.fadeOutExperience();
    }

    public static ImageView getDogImage(DogTrainingDialog dog) {
        return dog.dogImage;
    }

    public static RelativeLayout getDogTextViewContainer(DogTrainingDialog dog) {
        return dog.dogTextViewContainer;
    }

    public static ImageView getFrameImage(DogTrainingDialog dog) {
        return dog.frameImage;
    }

    public static int getExp(DogTrainingDialog dog) {
        return dog.exp;
    }

    public static int getNextExp(DogTrainingDialog dog) {
        return dog.nextExp;
    }

    public static void refreshLevelProgress(DogTrainingDialog dog, int exp, int nextExp) {
        dog.updateLevelProgress(exp, nextExp);
    }

    public static TextView getExperienceText(DogTrainingDialog dog) {
        return dog.experienceText;
    }


    /**
     * Three callbacks, one for each action button.
     */
    public interface OnDogTrainListener {
        void dogFeedClick();

        void dogTrainClick();

        void dogPlayClick();
    }
}
