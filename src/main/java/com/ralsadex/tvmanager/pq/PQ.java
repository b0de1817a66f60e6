/*
 * Interface declaring no methods; PQImpl implements it.
 */
package com.ralsadex.tvmanager.pq;

public interface PQ {
}
