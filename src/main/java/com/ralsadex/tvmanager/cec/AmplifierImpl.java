package com.ralsadex.tvmanager.cec;

import android.content.Context;

public class AmplifierImpl extends Amplifier {
    public static AmplifierImpl getInstance(Context p0) { return null; }
}
