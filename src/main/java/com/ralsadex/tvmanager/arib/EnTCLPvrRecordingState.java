package com.ralsadex.tvmanager.arib;

public enum EnTCLPvrRecordingState {
    ;
}
