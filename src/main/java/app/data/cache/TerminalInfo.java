/*
 * Plain data holder for the terminal state that DataCache.loadCache parses from terminal.json. It
 * covers the login token and user fields, server addresses for many services, upgrade and binding
 * flags, launcher defaults and two time strings. JsonUtils.fromJson2 fills the public fields, and
 * toString prints them for logging.
 */
package app.data.cache;

public class TerminalInfo {
    /**
     * All String fields start null in a new object.
     */
    public String userToken;
    public String serverAuth;
    public String userId;
    public String userGroup;
    /**
     * Numbered variants such as aaaSrvAddress2 and aaaSrvAddress3 hold further addresses of the
     * same kind; this class does not choose between them.
     */
    public String aaaSrvAddress;
    public String aaaSrvAddress2;
    public String aaaSrvAddress3;
    public String operAAASrvAddress;
    public String operAAASrvAddress2;
    public String operAAASrvAddress3;
    public String playSrvAddress;
    public String playSrvAddress2;
    public String epgSrvAddress;
    public String epgSrvAddress2;

    public String upgradeSrvAddress;
    public String upgradeSrvAddress2;
    public String imgSrvAddress;
    public String imgSrvAddress2;
    public String drmSrvAddress;
    public String drmSrvAddress2;
    public String dtaLogAddress;
    public String dtaLogAddress2;
    public String logAddress;
    public String logAddress2;
    public String serviceAddress;
    public String smallThirdAddress;
    public String smallThirdAddress2;

    /**
     * Boxed so it can be null when unset, unlike the primitive bind fields below.
     */
    public Integer forcedUpgrade;
    public String userGroup2;

    public String moduleAddress;
    public String moduleAddress2;
    public String msgSrvAddress;
    public String msgSrvAddress2;

    /**
     * A newly constructed object starts with bindStatus 0 and bindTimeout 30.
     */
    public int bindStatus = 0;
    public int bindTimeout = 30;

    //支付地址
    public String payAgentAddress;
    public String payAgentAddress2;

    public String marketAddress;
    public String marketAddress2;

    public String defaultLauncherAction;
    public String defaultLauncherParam;

    /**
     * Kept as text; nothing in this class parses them.
     */
    public String currentTime = null;
    public String elapsedTime = null;

    /**
     * Called by DataCache.initCache on whichever object is current after any restore attempt.
     */
    public void reset(){
    }

    /**
     * Output order differs from declaration order and labels are capitalized. A null field prints
     * as the word null inside its quotes, e.g. UserToken='null', while primitives and
     * forcedUpgrade print unquoted, e.g. BindTimeout=30.
     */
    @Override
    public String toString() {
        return "Terminal{" +
                "UserToken='" + userToken + '\'' +
                ", ServerAuth='" + serverAuth + '\'' +
                ", UserID='" + userId + '\'' +
                ", UserGroup='" + userGroup + '\'' +
                ", AAASrvAddress='" + aaaSrvAddress + '\'' +
                ", AAASrvAddress2='" + aaaSrvAddress2 + '\'' +
                ", EpgSrvAddress='" + epgSrvAddress + '\'' +
                ", EpgSrvAddress2='" + epgSrvAddress2 + '\'' +
                ", PlaySrvAddress='" + playSrvAddress + '\'' +
                ", PlaySrvAddress2='" + playSrvAddress2 + '\'' +
                ", UpgradeSrvAddress='" + upgradeSrvAddress + '\'' +
                ", UpgradeSrvAddress2='" + upgradeSrvAddress2 + '\'' +
                ", IMGSrvAddress='" + imgSrvAddress + '\'' +
                ", ServiceAddress='" + serviceAddress + '\'' +
                ", DRMSrvAddress='" + drmSrvAddress + '\'' +
                ", DRMSrvAddress2='" + drmSrvAddress2 + '\'' +
                ", DTAlogAdress='" + dtaLogAddress + '\'' +
                ", DTAlogAdress2='" + dtaLogAddress2 + '\'' +
                ", ForcedUpgrade=" + forcedUpgrade +
                ", UserGroup2='" + userGroup2 + '\'' +
                ", LogAddress='" + logAddress + '\'' +
                ", LogAddress2='" + logAddress2 + '\'' +
                ", SmallThirdAddress='" + smallThirdAddress + '\'' +
                ", SmallThirdAddress2='" + smallThirdAddress2 + '\'' +
                ", AAASrvAddress3='" + aaaSrvAddress3 + '\'' +
                ", IMGSrvAddress2='" + imgSrvAddress2 + '\'' +
                ", OperAAASrvAddress='" + operAAASrvAddress + '\'' +
                ", OperAAASrvAddress2='" + operAAASrvAddress2 + '\'' +
                ", OperAAASrvAddress3='" + operAAASrvAddress3 + '\'' +
                ", ModuleAddress='" + moduleAddress + '\'' +
                ", ModuleAddress2='" + moduleAddress2 + '\'' +
                ", MsgSrvAddress='" + msgSrvAddress + '\'' +
                ", MsgSrvAddress2='" + msgSrvAddress2 + '\'' +
                ", BindStatus=" + bindStatus +
                ", BindTimeout=" + bindTimeout +
                ", PayAgentAddress='" + payAgentAddress + '\'' +
                ", PayAgentAddress2='" + payAgentAddress2 + '\'' +
                ", MarketAddress='" + marketAddress + '\'' +
                ", MarketAddress2='" + marketAddress2 + '\'' +
                ", DefaultLauncherAction='" + defaultLauncherAction + '\'' +
                ", DefaultLauncherParam='" + defaultLauncherParam + '\'' +
                ", CurrentTime='" + currentTime + '\'' +
                ", ElapsedTime='" + elapsedTime + '\'' +
                '}';
    }
}
