package com.ralsadex.tvmanager;

interface IEventListener {
    void onEvent(int eventType, int param1, int param2, int param3, int param4);
}
