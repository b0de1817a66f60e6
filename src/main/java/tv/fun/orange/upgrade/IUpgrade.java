package tv.fun.orange.upgrade;

import android.content.Context;

/**
 * 升级功能的封装接口
 */
public interface IUpgrade {
    /**
     * Values passed as the type argument of start().
     */
    public static final int AUTO = 1;   // 用于自动升级
    public static final int MANUAL = 2; // 用于人工升级

    /**
     *  升级接口初始化
     */
    public void init(Context context);

    /**
     *  升级的入口
     * @param type IUpgrade.AUTO or IUpgrade.MANUAL
     */
    public void start(Context context, int type);
}
