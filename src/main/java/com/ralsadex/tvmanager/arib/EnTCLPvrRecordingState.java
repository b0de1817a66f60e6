/*
 * Three recording states, idle, recording and playing, at ordinals 0, 1 and 2.
 */
package com.ralsadex.tvmanager.arib;

public enum EnTCLPvrRecordingState {
    EN_TCL_PVR_STATE_IDLE,
    EN_TCL_PVR_STATE_RECORDING,
    EN_TCL_PVR_STATE_PLAYING;
}
