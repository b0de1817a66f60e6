/*
 * Public-field record of one channel entry: numbering, stream and network ids, attribute flags and
 * names. The booleans isFavorite, isLock, isSkip, isDelete and isHide share names with constants
 * of the program attribute enum in this package, but no code here links them; every field starts
 * at its default.
 */
package com.ralsadex.tvmanager.vo;

public class ProgramInfo {
    public int dbPrimaryKey;
    public int number;
    public boolean isSkip;
    public boolean isDelete;
    public boolean isHide;
    public EnTCLMemberServiceType serviceType;
    public int index;
    public String programName;
    public int freq;
    public int antennaType;
    public boolean isFavorite;
    public boolean isNumeric;
    public boolean isLock;
    public boolean isScramble;
    public int serviceID;
    public int transportStreamID;
    public int onID;
    public boolean isUnlocked;
    public int channelId;
    public boolean isCam;
    public boolean isHD;
    public int lcn;
    public int simucastLcn;
    public int videopid;
    public int audiopid;
    public int pcrpid;
    public String provideName;
    public boolean isSpecial;
    public String tsName;
    public boolean isAppVisible;
}
