package com.ralsadex.utility.property;

import android.content.Context;

public class PropertyImpl extends Property {
    public static PropertyImpl getInstance(Context p0) { return null; }
}
