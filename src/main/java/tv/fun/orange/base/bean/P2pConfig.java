/*
 * Wraps a response whose data holds one int switch, read through isCloseP2pUpload.
 */
package tv.fun.orange.base.bean;

public class P2pConfig {
    public String retCode;
    public String retMsg;
    public DetailData data;

    public DetailData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public boolean isCloseP2pUpload() {
        // True only when data exists and p2pSwitch equals 0. Null data or any other value, such as
        // 1 or -1, gives false, and retCode is not consulted.
        return data != null && data.getP2pSwitch() == 0;
    }

    public void setData(DetailData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class DetailData {
        public int p2pSwitch;

        public int getP2pSwitch() {
            return p2pSwitch;
        }

        public void setP2pSwitch(int p2pSwitch) {
            this.p2pSwitch = p2pSwitch;
        }
    }
}
