/*
 * Holds the same five parameters as AribPvrRecordStartParams, with the record id as a plain int in
 * place of the nested TDtvPvrManager enum, each with a getter and setter.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrRecordStartParamsNative {
    /**
     * Stored independently of isFromBook, so the setters accept any combination, such as a nonzero
     * bookId with isFromBook false.
     */
    public int bookId;
    public int channelId;
    public int defaultDuration;
    public int eRecordID;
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

    public int geteRecordID() {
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

    public void seteRecordID(int eRecordID) {
        this.eRecordID = eRecordID;
    }
}
