package com.ralsadex.tvmanager;

import com.ralsadex.tvmanager.IEventListener;

interface ITclTvService {
    int registerEventListener(int eventType, IEventListener listener);
    int unregisterListener(int callbackId);
    int setTimer(int timeSecond, String packageName, String className);
}
