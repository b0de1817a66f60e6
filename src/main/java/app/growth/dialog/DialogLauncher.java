/*
 * Static entry points that open the growth screen's fragment dialogs. Each method builds a dialog
 * through its newInstance factory and shows it on the given FragmentManager. The tag always equals
 * the dialog's simple class name. Five of them (add energy, collect energy, dog training, select
 * tree and setting) attach the caller's listener between creation and showing. The rest are shown
 * with their data alone. The class keeps no state, so the calls do not depend on each other.
 */
package app.growth.dialog;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.growth.bean.ExchangeRecord;
import tv.fun.orange.growth.bean.PlantingPrize;
import tv.fun.orange.growth.dialog.AddEnergyDialog;
import tv.fun.orange.growth.dialog.CollectEnergyDialog;
import tv.fun.orange.growth.dialog.DogTrainingDialog;
import tv.fun.orange.growth.dialog.ExchangeRecordDialog;
import tv.fun.orange.growth.dialog.HelloMsgDialog;
import tv.fun.orange.growth.dialog.NewPlantingPrizeDialog;
import tv.fun.orange.growth.dialog.PickPestDialog;
import tv.fun.orange.growth.dialog.SelectTreeDialog;
import tv.fun.orange.growth.dialog.SettingDialog;
import tv.fun.orange.growth.planting.PetInfo;
import tv.fun.orange.growth.planting.TreasureBoxDialog;
import tv.fun.orange.growth.requests.response.ResAdPullUrl;

public class DialogLauncher {

    /**
     * type, costPoint and totalPoint go unchanged into the dialog factory. The listener is set
     * before showDialog, so it is in place when the dialog first appears.
     */
    public static void showAddEnergy(FragmentManager fragmentManager, int type, int costPoint, int totalPoint,
                                     AddEnergyDialog.OnAddEnergyListener listener) {
        AddEnergyDialog addEnergy = AddEnergyDialog.newInstance(type, costPoint, totalPoint);
        addEnergy.setListener(listener);
        addEnergy.showDialog(fragmentManager, "AddEnergyDialog");
    }

    public static void showTreasureBox(FragmentManager fragmentManager) {
        TreasureBoxDialog treasureBoxDialog = TreasureBoxDialog.newInstance();
        treasureBoxDialog.showDialog(fragmentManager, "TreasureBoxDialog");
    }

    /**
     * adData is passed to the factory as given; this method does not check it for null.
     */
    public static void showCollectEnergy(FragmentManager fragmentManager, ResAdPullUrl.AdData adData,
                                         CollectEnergyDialog.OnCollectEnergyListener listener) {
        CollectEnergyDialog adDialog = CollectEnergyDialog.newInstance(adData);
        adDialog.setListener(listener);
        adDialog.showDialog(fragmentManager, "CollectEnergyDialog");
    }

    public static void showDogTraining(FragmentManager fragmentManager, PetInfo pet, DogTrainingDialog.OnDogTrainListener listener) {
        DogTrainingDialog dogTrainingDialog = DogTrainingDialog.newInstance(pet);
        dogTrainingDialog.setOnDogTrainListener(listener);
        dogTrainingDialog.showDialog(fragmentManager, "DogTrainingDialog");
    }

    /**
     * The record is passed straight to the factory, and no listener is attached, so this dialog
     * reports nothing back to the caller.
     */
    public static void showExchangeRecord(FragmentManager fragmentManager, ExchangeRecord exchangeRecord) {
        ExchangeRecordDialog.newInstance(exchangeRecord).showDialog(fragmentManager, "ExchangeRecordDialog");
    }

    public static void showHelloMsg(FragmentManager fragmentManager, String uid, ArrayList<String> texts) {
        HelloMsgDialog.newInstance(uid, texts).showDialog(fragmentManager, "HelloMsgDialog");
    }

    public static void showPickPest(FragmentManager fragmentManager) {
        PickPestDialog.newInstance().showDialog(fragmentManager, "PickPestDialog");
    }

    /**
     * The generic bound lets callers pass a list of any PlantingPrize subtype directly, without
     * first converting it to a List<PlantingPrize>.
     */
    public static <T extends PlantingPrize> void showNewPlantingPrize(FragmentManager fragmentManager, List<T> list) {
        NewPlantingPrizeDialog.newInstance(list).showDialog(fragmentManager, "NewPlantingPrizeDialog");
    }

    public static void showSelectTree(FragmentManager fragmentManager, SelectTreeDialog.OnSelectTreeListener listener) {
        SelectTreeDialog selectTreeDialog = SelectTreeDialog.newInstance();
        selectTreeDialog.setOnSelectTreeListener(listener);
        selectTreeDialog.showDialog(fragmentManager, "SelectTreeDialog");
    }

    /**
     * As with the other listener-taking dialogs, the listener must be set before showDialog so it
     * is present from the moment the dialog appears.
     */
    public static void showSetting(FragmentManager fragmentManager, SettingDialog.OnSettingListener listener) {
        SettingDialog settingDialog = SettingDialog.newInstance();
        settingDialog.setOnSettingListener(listener);
        settingDialog.showDialog(fragmentManager, "SettingDialog");
    }
}
