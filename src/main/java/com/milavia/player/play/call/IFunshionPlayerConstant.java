/*
 * Groups the integer and float codes shared across the player into nested interfaces, one per kind
 * of value: 3D render modes, screen scaling modes, player implementation kinds, base player types,
 * playback speeds, info event codes and error codes. Callers match against these values, as the
 * player factory does with IBasePlayerType, so changing a number changes behaviour wherever it is
 * compared.
 */
package com.milavia.player.play.call;

/**
 * 存放所有的public static final常量
 */
public interface IFunshionPlayerConstant {
    /**
     * -1 lies below both mode sets here, whose values start at 0.
     */
    public static final int UNKOWN_MODE = -1;

    /**
     * Consecutive codes 0 to 8; the two-letter colour codes are named by their trailing comments.
     */
    public interface IThreeDimMode {
        public static final int THREE_DIM_NONE = 0;
        public static final int THREE_DIM_LUMA = 1;
        public static final int THREE_DIM_RB = 2;// red/blue
        public static final int THREE_DIM_BG = 3;// blue/green
        public static final int THREE_DIM_RG = 4;// red/green
        public static final int THREE_DIM_REDCYAN = 5;
        public static final int THREE_DIM_GREENMAGENTA = 6;
        public static final int THREE_DIM_MANGENTAGREEN = 7;
        public static final int THREE_DIM_BROWNBLUE = 8;
    }

    /**
     * Consecutive codes 0 to 8, with MODE_DEFAULT as 0.
     */
    public interface IScreenMode {
        public final static int MODE_DEFAULT = 0;

        public final static int MODE_FIT = 1;

        public final static int MODE_FULL = 2;

        public final static int MODE_CLIP = 3;

        public final static int MODE_ORIGINAL = 4;

        public static final int MODE_KEEP_VIDEO_RATION_SCALE = 5;

        public static final int MODE_PREFER_SIZE = 6;

        public static final int MODE_16_9 = 7;

        public static final int MODE_4_3 = 8;

    }

    /**
     * 播放器实现层分类
     */
    public interface IFSPlayerType {
        /**
         * Values are banded by tens: 1 for the merger type, 10 to 12 for multi-segment types and
         * 20 to 23 for the simple types.
         */
        public static final int TYPE_MERGER = 1;

        public static final int TYPE_ONLINE_MULTISEG = 10;

        public static final int TYPE_DOWNLOAD_MULTISEG = 11;

        public static final int TYPE_P2P_MULTISEG = 12;

        public static final int TYPE_WEB_ASSOC_SIMPLE = 20;

        public static final int TYPE_LOCAL_SIMPLE = 21;

        public static final int TYPE_LOCAL_ASSOC_SIMPLE = 22;

        public static final int TYPE_LOCAL_AD_SIMPLE = 23;
    }

    /**
     * 播放器类型
     */
    public interface IBasePlayerType {
        /**
         * Of these, the factory accepts only 1 to 3 and creates a player only for 1 and 2.
         */
        public static final int TYPE_NONE = 0;

        public static final int TYPE_SYS = 1;

        public static final int TYPE_SOFT = 2;

        public static final int TYPE_SOHU = 3;

        public static final int TYPE_HARD = 4;
    }

    /**
     * 播放速度
     */
    public interface IFSPlayerSpeed {
        /**
         * Multipliers of normal speed, from half to double.
         */
        public static final float PLAYER_SPEED_0_5 = 0.5f;

        public static final float PLAYER_SPEED_1_0 = 1.0f;

        public static final float PLAYER_SPEED_1_25 = 1.25f;

        public static final float PLAYER_SPEED_1_5 = 1.5f;

        public static final float PLAYER_SPEED_2_0 = 2.0f;
    }

    /**
     * Codes fall into bands: 700s for buffering, reloading, next-segment loading and site-switch
     * start and end; 800s for switching; 900s for base player events; 1000s for mode, stream, seek
     * and codec notices. Each START and END pair differs by one, as 701 and 702.
     */
    public interface IOnInfoType {
        /** 更新当前播放的渲染模式 */
        public static final int INFO_3DMODE_UPDATE = 1001;

        public static final int INFO_LEFTEYEMODE_UPDATE = 1000;

        public static final int INFO_BASEPLAYER_ERROR = 901;

        public static final int INFO_BASEPLAYER_TRY = 900;

        /** 当前视频无seek功能 */
        public static final int INFO_CANT_SEEK_THISTIME = 1016;

        /** 当前整部视频无seek功能 */
        public static final int INFO_CANT_SEEK_ALLTIME = 1015;

        public static final int INFO_NO_AUDIO_STREAM = 1014;

        public static final int INFO_SHOW_PLAY_BUTTON = 1010;

        public static final int INFO_BUFFERING_START = 701;

        public static final int INFO_BUFFERING_END = 702;

        public static final int INFO_RELOADING_START = 703;

        public static final int INFO_RELOADING_END = 704;

        public static final int INFO_LOADING_NEXTSEG_START = 711;

        public static final int INFO_LOADING_NEXTSEG_END = 712;

        /** 当前视频没有视频流，仅是音频播放 */
        public static final int INFO_NO_VIDEO_STREAM = 1013;

        public static final int INFO_SWITCH_DEFINITION = 801;

        public static final int INFO_SWITCH_SITE = 802;

        public static final int INFO_SWITCH_BASE_PLAYER = 803;

        public static final int INFO_SWITCH_SITE_START = 721;

        public static final int INFO_SWITCH_SITE_END = 722;

        /** 检查codec库包情况 */
        public static final int INFO_CHECK_CODEC_LIB_PACKAGE = 1020;

    }

    /**
     * Codes are banded by hundreds: 100xx for play path and redirect, 101xx for the system player,
     * 102xx for the player core, 103xx for site items and segments.
     */
    public interface IErrCode {
        /**
         * A large negative default kept apart from the real codes, which are all positive
         * five-digit values.
         */
        public final static int ERRO_DEFAULT = -1000000;

        /**
         * 底层播放器通知系统内部错误
         */
        public final static int ERR_SYS_ERRORNOTIFY = 10100;

        /**
         * 底层播放器通知视频尺寸为0
         */
        public final static int ERR_SYS_VIDEO_SIZE_ZERO = 10101;

        /**
         * 底层播放器超时时间等待onVideoSizeChanged
         */
        public static final int ERR_SYS_TIMEOUT_WAIT_ONVIDEOSIZECHANGED = 10102;

        /**
         * 播放地址不能为空
         */
        public final static int ERR_BASE_FAILED_PLAYPATH = 10000;

        public final static int ERR_BASE_FAILED_REDIRECT_URL = 10001;

        public final static int ERR_PLAYERCORE_ERRORNOTIFY = 10200;

        public final static int ERR_PLAYERCORE_FAILEDTO_OPENURL3 = 10201;

        public static final int ERR_PLAYERCORE_FAILEDTO_PREPARE = 10202;

        public static final int ERR_PLAYERCORE_FAILEDTO_ASYNC_LOAD = 10203;

        public static final int ERR_PLAYERCORE_CHANGE_DECODER = 10204;

        public static final int ERR_FAILEDTO_GETSITEWEBITEMS = 10300;

        public static final int ERR_FAILEDTO_CRACK_WEBITEM = 10301;

        public static final int ERR_SUBITEM_IS_NULL = 10302;

        public static final int ERR_FAILEDTO_PLAYONCRACKSUCCESS = 10311;

        public static final int ERR_FAILEDTO_INIT_SEGMENT = 10312;

        public static final int ERR_FAILEDTO_PLAY_SEGMENT = 10313;
    }
}
