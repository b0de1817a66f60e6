/*
 * Read-only access to a media authorization result: account, object id, pay URL, episode pay count
 * and mode, and login, watch and unlock flags.
 */
package tv.fun.orange.router.bean;

public interface IMediaAuthBean {
    public String getAccountId();
    public String getObjId();
    public String getPayUrl();
    public int getEpisodesPayNums();
    public String getEpisodesPayMode();
    public boolean isLogin();
    public String getCanWatch();
    public boolean isAdUnlock();
}
