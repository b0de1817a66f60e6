/*
 * Chooses between a brand-specific upgrader and AppUpgradeHelper, then forwards init and start to
 * it. The channel, version code, mode and flags set through the chained setters are read only when
 * init runs on the default path, so they must be set before it.
 */
package e.a.e.upgrade;

import android.content.Context;

import app.core.AppConfig;

import tv.fun.orange.upgrade.IUpgrade;

public class UpgradeManager implements IUpgrade{

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    public static UpgradeManager instance = new  UpgradeManager();
    public IUpgrade defaultUpgrade;

    public IUpgrade gzgdUpgrade;

    // 渠道
    public String channel ;

    // 版本号
    public int versionCode;

    // 参数
    public int mode = 0;
    public int flags = 0;

    public static UpgradeManager getInstance(){
        return instance;
    }

    public UpgradeManager setChannel(String channel){
        this.channel = channel;
        return this;
    }


    public UpgradeManager setVersionCode(int versionCode){
        this.versionCode = versionCode;
        return this;
    }

    public UpgradeManager setFlags(int flags){
        this.flags = flags;
        return this;
    }

    public UpgradeManager setMode(int mode){
        this.mode = mode;
        return this;
    }

    @Override
    public void init(Context context) {

        // For this brand the upgrader is loaded by reflection and cached. If loading fails, the
        // error is printed and the field stays null, so the next call tries again.
        if("guizhougd_orange".equals(AppConfig.brand)){
            try{
                if(gzgdUpgrade == null)
                gzgdUpgrade = (IUpgrade) Class.forName("tv.fun.orange.customize.upgrade.GzgdUpgrade").newInstance();
                gzgdUpgrade.init(context);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // Created once and reused; the cast below relies on defaultUpgrade holding an
            // AppUpgradeHelper, the only type this class assigns to it.
            if(defaultUpgrade == null){
                defaultUpgrade = new AppUpgradeHelper();
            }
            ((AppUpgradeHelper) defaultUpgrade).checkUpgrade(context,channel,versionCode,mode,flags);
        }
    }

    @Override
    public void start(Context context,int type) {

        if("guizhougd_orange".equals(AppConfig.brand)){
            try{
                if(gzgdUpgrade == null)
                    gzgdUpgrade = (IUpgrade) Class.forName("tv.fun.orange.customize.upgrade.GzgdUpgrade").newInstance();
                gzgdUpgrade.start(context,type);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            if(defaultUpgrade == null){
                defaultUpgrade = new AppUpgradeHelper();
            }
            // The default path does not reconfigure here, so init should have run first.
            defaultUpgrade.start(context,type);
        }
    }

}
