package com.ralsadex.tvmanager.vo;

public enum EnTCLMemberServiceType {
    EN_TCL_DTV,
    EN_TCL_MAX;
}
