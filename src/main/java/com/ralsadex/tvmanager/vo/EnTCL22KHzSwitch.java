package com.ralsadex.tvmanager.vo;

public enum EnTCL22KHzSwitch {
    ;
}
