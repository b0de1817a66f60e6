// Stand-in for the knowyou play-tracking native SDK (JNI, not served): accepts each report and sends nothing.
package com.knowyou.jni;

public class JNITools {
    public int KYplayStart(int count, String keys, String values) {
        return 0;
    }

    public int KYplayPause(int count, String keys, String values) {
        return 0;
    }

    public int KYplayResume(int count, String keys, String values) {
        return 0;
    }

    public int KYplayEnd(int count, String keys, String values) {
        return 0;
    }

    public int KYtrackCustom(int count, String keys, String values) {
        return 0;
    }

    public int KYuninit() {
        return 0;
    }
}
