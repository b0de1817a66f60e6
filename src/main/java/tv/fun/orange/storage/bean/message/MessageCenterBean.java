/*
 * Holds a message-center response: a return code and message plus a nested MessageData, whose
 * infos list holds MessageItemData entries. The fields are public and are also exposed through
 * getters and setters. toString renders every field for logging.
 */
package tv.fun.orange.storage.bean.message;

import java.util.List;

public class MessageCenterBean {

    public MessageData data;
    public String retCode;
    public String retMsg;

    public MessageData getData() {
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        // A null data prints as null; otherwise MessageData's own toString is used, and through it
        // each item's toString.
        return "MessageCenterBean{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Wraps the list of items; infos stays null until it is set.
     */
    public static class MessageData {

        public List<MessageItemData> infos;

        public List<MessageItemData> getInfos() {
            return infos;
        }

        public void setInfos(List<MessageItemData> infos) {
            this.infos = infos;
        }

        @Override
        public String toString() {
            return "MessageData{" +
                    "infos=" + infos +
                    '}';
        }
    }
}
