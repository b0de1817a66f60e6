package com.ralsadex.tvmanager.pq;

import android.content.Context;

public class PQImpl extends PQ {
    public static PQImpl getInstance(Context p0) { return null; }
}
