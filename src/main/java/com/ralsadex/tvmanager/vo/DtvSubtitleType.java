package com.ralsadex.tvmanager.vo;

public class DtvSubtitleType {
    public static int EnTCLDtvSubtitleType;
}
