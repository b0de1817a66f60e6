/*
 * A plain record of one program's properties: public mutable fields with no logic or checks, so
 * any holder can change them. Fields never set keep Java's defaults of zero, false or null.
 */
package tvos.tv.common;

import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

public class ProgramInfoInner {
    public int dbPrimaryKey;
    public int channelId;
    public int number;
    public int satelliteId;
    public boolean isHide;
    public boolean isFavorite;
    public boolean isNumeric;
    public boolean isLock;
    public boolean isScramble;
    public boolean isSkip;
    public boolean isDelete;
    public String programName;
    public int freq;
    public EnTCLMemberServiceType serviceType;
    public boolean isUnlocked;
    public boolean isCiOp;
    public int deliveryType;
    public int serviceID;
    public int transportStreamID;
    public int onID;
    public boolean isHD;
    public int lcn;
    public int simuLcn;
    public String provideName;
    public boolean isSpecial;
    public String tsName;
    public boolean isAppVisible;
}
