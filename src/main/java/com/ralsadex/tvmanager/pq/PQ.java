package com.ralsadex.tvmanager.pq;

public class PQ {
}
