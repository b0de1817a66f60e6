/*
 * Central table of shared constants for the player: package names and on-device library folders
 * for CPU-specific native libraries, custom media-session action strings, CPU architecture and
 * feature codes, definition levels, decoder and player type codes, UI message codes with their
 * delays, network timeouts and a default user agent. Every member is static, so the class is used
 * only as a namespace and holds no per-instance state.
 */
package com.milavia.player.utils;

public class Constants {

	public static final String XIAOMI_TAG = "MI";
    public static final String XIAOMI_BRAND = "xiaomi";

    /**
     * Each lib package constant has a matching LOAD_LIB path further down, built as
     * /data/data/<package>/lib/, so renaming a package here means changing its path too.
     */
    public static final String PACKAGE_LIBAPP_V5A = "com.storm.smart.libso.v5a";

    public static final String PACKAGE_LIBAPP_V6A = "com.storm.smart.libso.v6a";
    
    public static final String PACKAGE_LIBAPP_V7A = "com.storm.smart.libso.v7a";
    public static final String PACKAGE_APP = "com.storm.smart";
    
    
    /**
     * Custom action strings all share one prefix and differ only in the final segment, so senders
     * and receivers must use exactly these values to match.
     */
    public static final String MEDIA_SESSION_PLAY_PAUSE="com.gala.video.mediasession.custom.action.PLAY_OR_PAUSE";
    public static final String MEDIA_SESSION_FAVORITE="com.gala.video.mediasession.custom.action.FAVORITE";
    public static final String MEDIA_SESSION_SCREEN_MODE="com.gala.video.mediasession.custom.action.SCREEN_MODE";
    public static final String MEDIA_SESSION_SEEK="com.gala.video.mediasession.custom.action.SEEK";
    public static final String MEDIA_SESSION_SELECT_EPISODE="com.gala.video.mediasession.custom.action.SELECT_EPISODE";

    public static final String CPU_ARMV5 = "arm_v5";

    public static final String CPU_ARMV6 = "arm_v6";

    public static final String CPU_ARMV7 = "arm_v7";

    public static final String CPU_ARMV7_NEON = "arm_v7_neon";

    public static final int TYPE_SYS = 1;

    public static final int TYPE_SOFT = 2;

    /**
     * Auto is 0 and fixed levels count upward as quality drops: H is 1, M is 2, L is 3.
     */
    public static final int DEFINITION_AUTO = 0;

    public static final int DEFINITION_L = 3;

    public static final int DEFINITION_M = 2;

    public static final int DEFINITION_H = 1;

    /**
     * UI codes 1 to 5 here continue as 6 and 7 below; they are distinct ints, so a new code must
     * avoid all seven values.
     */
    public static final int VIDEO_PLAYER_DISMISS_CONTROL = 1;

    public static final int VIDEO_PLAYER_REFRESHE_UI = 2;

    public static final int VIDEO_PLAYER_LOCK_SCREEN_DISMISS = 3;

    public static final int VIDEO_DISMISS_GESTURE_POPUPWINDOW = 4;
    
    public static final int VIDEO_DISMISS_SYSTEM_STATUSBAR = 5;

    /**
     * Delays are in milliseconds, written as a multiplication: 1*1000 gives 1000 ms and 5*1000
     * gives 5000 ms.
     */
    public static final int VIDEO_SHOW_RATE_DELAY_TIME = 1*1000;

    public static final int VIDEO_PLAYER_DELAY_DISMISS_TIME = 5*1000;

    public static final int VIDEO_PLAYER_LOCK_SCREEN_DISMISS_TIME = 3*1000;

    public static final int VIDEO_PLAYER_SHOW_BUFFERING_RATE = 6;
    
    public static final int VIDEO_PLAYER_SHOW_CONTROLLER = 7;
    /**
     * This one is 5*100, so 500 ms rather than five seconds.
     */
    public static final int  VIDEO_DISMISS_GESTURE_POPUPWINDOW_TIME = 5*100;
    public static final int  VIDEO_PLAYER_SYSTEM_STATUSBAR_DISMISS_TIME = 3*1000;

    public static final int SERVER_UPDATING = 555;

    public static final String LOAD_LIB_V5A_PATH = "/data/data/com.storm.smart.libso.v5a/lib/";

    public static final String LOAD_LIB_V6A_PATH = "/data/data/com.storm.smart.libso.v6a/lib/";
    
    /**
     * The NEON path points at the main app package's own lib folder, not at a separate lib package
     * like the v5a, v6a and v7a paths.
     */
    public static final String LOAD_LIB_V7ANEON_PATH = "/data/data/com.storm.smart/lib/";

    public static final String LOAD_LIB_V7A_PATH = "/data/data/com.storm.smart.libso.v7a/lib/";

    /**
     * Architecture codes use 5, 6, 7 and 8 for others; feature codes use 10 to 15 and 16 for
     * others, so the two ranges never overlap.
     */
    public static final int CPU_ARCHITECTURE_ARMV5 = 5;

    public static final int CPU_ARCHITECTURE_ARMV6 = 6;

    public static final int CPU_ARCHITECTURE_ARMV7 = 7;

    public static final int CPU_FEATURES_ARMV5 = 10;

    public static final int CPU_FEATURES_ARMV6 = 11;

    public static final int CPU_FEATURES_ARMV6_VFP = 12;

    public static final int CPU_FEATURES_ARMV7_VFP = 13;

    public static final int CPU_FEATURES_ARMV7_VFP3 = 14;

    public static final int CPU_FEATURES_ARMV7_NEON = 15;

    public static final int CPU_ARCHITECTURE_OTHERS = 8;

    public static final int CPU_FEATURES_OTHERS = 16;

      /**
       * Decoder type numbering starts at 0 (soft 0, sys 1), unlike TYPE_SYS 1 and TYPE_SOFT 2
       * above, so the two sets cannot be swapped for each other.
       */
      public static final int SOFTPLAYER_DECODERTYPE_SOFT = 0;

      public static final int SOFTPLAYER_DECODERTYPE_SYS = 1;

      public static final boolean SOFT_CURRENT_ARMEABI_DEFAULT = true;
      
      /**
       * Both network timeouts are in milliseconds: 30000 and 20000.
       */
      public static final int SOCKET_TIME_OUT_TIME = 30 * 1000;
      
      public static final int SOCKET_READ_TIME = 20 * 1000;
      
      public static final String defaultUserAgent = "Mozilla/5.0 (Windows NT 5.1) AppleWebKit/537.1 (KHTML, like Gecko) Chrome/21.0.1180.83 Safari/537.1 AppleCoreMedia/1.0.0.9A405 (iPad; U; CPU OS 5_0_1 like Mac OS X; zh_cn)";
      
      
      /**
       * Unlike the other members this is not final, so any code can reassign it at run time.
       */
      public static int RESULT_CODE_AUDIOPLAYER = 400;
    
}
