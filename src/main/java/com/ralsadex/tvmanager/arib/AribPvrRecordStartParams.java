/*
 * Mutable set of parameters for starting a recording: a channel id, a default duration, a record
 * id drawn from a nested enum of TDtvPvrManager, and a book id with an isFromBook flag. Each value
 * has a plain getter and setter. AribPvrRecordStartParamsNative holds the record id as an int.
 */
package com.ralsadex.tvmanager.arib;

import com.ralsadex.tvmanager.TDtvPvrManager;

public class AribPvrRecordStartParams {
    public int bookId;
    public int channelId;
    public int defaultDuration;
    public TDtvPvrManager.EnTCLDtvRecordID eRecordID;
    public boolean isFromBook;

    public boolean isFromBook() {
        return this.isFromBook;
    }

    public int getBookId() {
        return this.bookId;
    }

    public int getDefaultDuration() {
        return this.defaultDuration;
    }

    public int getChannelId() {
        return this.channelId;
    }

    /**
     * The accessor names keep the field's lowercase e, so they read geteRecordID and seteRecordID.
     */
    public TDtvPvrManager.EnTCLDtvRecordID geteRecordID() {
        return this.eRecordID;
    }

    public void setFromBook(boolean isFromBook) {
        this.isFromBook = isFromBook;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setDefaultDuration(int defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void seteRecordID(TDtvPvrManager.EnTCLDtvRecordID eRecordID) {
        this.eRecordID = eRecordID;
    }
}
