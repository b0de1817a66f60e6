package com.ralsadex.tvmanager;

public interface IDtvCamListener {
    void camNotify(int event, String info, int type, byte[] data);
    void camNotify(int p0, String p1, int p2, Object p3);
}
