/*
 * Carries a single OrangeConfig.DetailData value, tvConfig, readable through the public field or
 * its getter and setter.
 */
package tv.fun.orange.base.bean;

import tv.fun.orange.config.bean.OrangeConfig;

public class ConfigLoadCompleted {

    public OrangeConfig.DetailData getTvConfig() {
        return tvConfig;
    }

    public void setTvConfig(OrangeConfig.DetailData tvConfig) {
        this.tvConfig = tvConfig;
    }



    public OrangeConfig.DetailData  tvConfig;

}
