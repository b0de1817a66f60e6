/*
 * Default upgrade path. checkUpgrade configures the AppUpgrade singleton from the caller's
 * channel, version code, mode and flags. start launches the upgrade on that same singleton with
 * downloadListener. When a downloaded package is a patch, the listener passes it to Tinker unless
 * a patch has already been installed in this launch.
 */
package e.a.e.upgrade;

import android.content.Context;
import android.util.Log;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import patch.tinker.TinkerManager;

import tv.fun.appupgrade.AppUpgrade;
import tv.fun.appupgrade.base.BaseUpgradeInfo;
import tv.fun.appupgrade.core.DownloadListener;
import tv.fun.orange.tinker.Utils;
import tv.fun.orange.upgrade.IUpgrade;

public class AppUpgradeHelper implements IUpgrade {
    /**
     * Does nothing; configuration happens in checkUpgrade, which UpgradeManager calls from its own
     * init.
     */
    @Override
    public void init(Context context){
    }

    public void checkUpgrade(Context context,String channel, int versionCode, int mode, int flags){
        // Any failure while building or initialising is printed and swallowed, so callers get no
        // signal that configuration failed.
        try{
            AppUpgrade upgrade;
            upgrade = AppUpgrade.getInstance();
            tv.fun.appupgrade.AppUpgrade.UpgradeBuilder upgraderBuilder = new tv.fun.appupgrade.AppUpgrade.UpgradeBuilder(GlobalApplication.getApplication());
            upgraderBuilder.setAppName(channel);
            upgraderBuilder.setAppType(versionCode);
            upgraderBuilder.setChannel(DeviceUtil.getUmengChannel());
            upgraderBuilder.setUrl("https://update.service.example/ottauth-service/app/outgoing/update/index");
            upgraderBuilder.setUpgradeMode(mode);
            upgraderBuilder.setMinVersionCode(flags);
            upgraderBuilder.setBaseId(Utils.getBaseId());
            upgrade.init(upgraderBuilder.build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void start(Context context,int type) {
        // Type 1 passes false as the first startUpgrade argument; every other type passes true.
        if(type == 1){
            AppUpgrade.getInstance().startUpgrade(false,null,downloadListener);
        }else{
            AppUpgrade.getInstance().startUpgrade(true,null,downloadListener);
        }
    }

    public DownloadListener downloadListener = new DownloadListener(){
        @Override
        public void onFinish(int retCode, String errMsg, int downloadType, String localPath,  BaseUpgradeInfo info) {
            // Only result code 2 with non-null patch info leads to installation; other results and
            // non-patch downloads are ignored here.
            if(retCode == 2 && info !=null && info.isPatch()) {
                Log.d("OrangeUpgrade","============[Tinker]patch download success, start install============");
                // Avoids installing a second patch before the app restarts onto the first one.
                if(TinkerManager.isPatchInstalled()){
                    Log.d("OrangeUpgrade","============[Tinker]current launch, a patch has install success, wait next launch============");
                }else{
                    com.tencent.tinker.lib.tinker.TinkerInstaller.onReceiveUpgradePatch(GlobalApplication.getApplication(),localPath);
                }
            }
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onStart() {
        }
    };
}
