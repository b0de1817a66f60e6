/*
 * Reads and writes 3D picture settings by string key through static native methods, always for
 * source ID 0 because getSourceId returns a constant. Getters go through get3DCfg. Setters go
 * through set3DCfg, which calls both set3DCfg_native and update3DCfg_native for each write.
 * Callers reach it through a lazily created shared instance.
 */
package com.ralsadex.tosapi.atv;

public class Tv3DApi {
    public static Tv3DApi sInstance;
    public static final String TAG = "Tv3DApi";

    /**
     * Uses the same double-checked creation as TFactoryApi.getInstance: it creates one instance on
     * first use and returns it afterwards.
     */
    public static Tv3DApi getInstance(){
        if (sInstance == null){
            synchronized (Tv3DApi.class) {
                if (sInstance == null){
                    sInstance = new Tv3DApi();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns 0 on every call, so every get and set in this class targets source 0.
     */
    private int getSourceId(){
        return 0;// default value
    }

    private int get3DCfg(int nSrcId, String keyName) {
        return get3DCfg_native(nSrcId, keyName);
    }

    private int get3DCfg(String keyName) {
        return get3DCfg(getSourceId(), keyName);
    }

    /**
     * Calls set3DCfg_native before update3DCfg_native, both with the same source, key and value,
     * and ORs their int results. For example, 0 from set and 2 from update gives 2, so the result
     * is 0 only when both calls return 0.
     */
    private int set3DCfg(String keyName, int value){
        int nSrcId = getSourceId();
        int nRet = set3DCfg_native(nSrcId, keyName, value);
        nRet = nRet | update3DCfg_native(nSrcId, keyName, value);
        return nRet;
    }

    /**
     * Static natives, so callers can use them without getInstance; the instance methods add the
     * fixed source ID and pair each set with an update.
     */
    public native static int get3DCfg_native(int src_id, String keyName);
    public native static int set3DCfg_native(int src_id, String keyName, int values);
    public native static int update3DCfg_native(int srcId, String keyName, int values);
    public native static boolean isFramePackingMode_native();
    public native static int get3DModeOfCurrentVideo_native();

    ///3D Config
    public int get3DBrightness(){
        return get3DCfg("grp_3d_brightness");
    }
    public int get3DColorTemperature(){
        return get3DCfg("grp_3d_color_temp");
    }
    public int get3DContrast(){
        return get3DCfg("grp_3d_contrast");
    }
    public int get3DDepthMode(){
        return get3DCfg("grp_3d_depth");
    }
    public int get3DGamma(){
        return get3DCfg("grp_3d_gamma");
    }
    public int get3DNavigation(){
        return get3DCfg("grp_3d_navigation");
    }
    public int get3DOutputAspectMode(){
        return get3DCfg("grp_3d_output_aspect");
    }
    public int get3DPictureMode(){
        return get3DCfg("grp_3d_pic_mode");
    }
    public int get3DSaturation(){
        return get3DCfg("grp_3d_saturation");
    }
    /**
     * get3DTo2D and get3DTo2DMode read the same key, as do set3DTo2D and set3DTo2DMode, so each
     * pair reads or changes one shared value.
     */
    public int get3DTo2D(){
        return get3DCfg("grp_3d_3dto2d");
    }
    public int get3DTo2DMode(){
        return get3DCfg("grp_3d_3dto2d");
    }
    public boolean isFramePackingMode() {
        return isFramePackingMode_native();
    }
    public int get3DDisplayFormatOfCurrentVideo(){
        return get3DModeOfCurrentVideo_native();
    }

    public int set3DBrightness(int brightness) {
        return set3DCfg("grp_3d_brightness", brightness);
    }
    public int set3DColorTemperature(int colorTemperature) {
        return set3DCfg("grp_3d_color_temp", colorTemperature);
    }
    public int set3DContrast(int contrast) {
        return set3DCfg("grp_3d_contrast", contrast);
    }
    public int set3DDepthMode(int depthMode) {
        return set3DCfg("grp_3d_depth", depthMode);
    }
    public int set3DGamma(int gamma) {
        return set3DCfg("grp_3d_gamma", gamma);
    }
    public int set3DNavigation(int navigationValue) {
        return set3DCfg("grp_3d_navigation", navigationValue);
    }
    public int set3DOutputAspectMode(int aspectMode) {
        return set3DCfg("grp_3d_output_aspect", aspectMode);
    }
    public int set3DPictureMode(int pictureMode) {
        return set3DCfg("grp_3d_pic_mode", pictureMode);
    }
    public int set3DSaturation(int saturation) {
        return set3DCfg("grp_3d_saturation", saturation);
    }
    public int set3DTo2D(int switchInt) {
        return set3DCfg("grp_3d_3dto2d", switchInt);
    }
    public int set3DTo2DMode(int switch3DTo2D) {
        return set3DCfg("grp_3d_3dto2d", switch3DTo2D);
    }

    public int getDisplayFormat(){
        return get3DCfg("grp_3d_display_format");
    }
    public int setDisplayFormat(int display) {
        return set3DCfg("grp_3d_display_format", display);
    }

    public int getLrViewSwitch(){
        return get3DCfg("grp_3d_lr_view_switch");
    }
    /**
     * Maps true to 1 and false to 0 before storing; getLrViewSwitch returns that int, not a
     * boolean.
     */
    public int setLrViewSwitch(boolean lrViewSwitch) {
        return set3DCfg("grp_3d_lr_view_switch", lrViewSwitch == true ? 1 : 0);
    }

    public int getSelfAdaptiveDetect() {
        return get3DCfg("grp_3d_self_detect");
    }

    /**
     * Uses the same boolean-to-1/0 mapping as setLrViewSwitch, and the value goes through both
     * native calls in set3DCfg.
     */
    public int setSelfAdaptiveDetect(boolean adaptiveDetect) {
        return set3DCfg("grp_3d_self_detect", adaptiveDetect == true ? 1 : 0);
    }
}
