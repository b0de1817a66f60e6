package com.ralsadex.tvmanager.panel;

import android.content.Context;

public class PanelImpl {
    public static PanelImpl getInstance(Context p0) { return null; }
}
