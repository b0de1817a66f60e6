/*
 * Wraps a reply made of a retCode, a retMsg and a DataBean payload holding a prompt remark and a
 * points count. It implements IResponseBean, so code written against that interface reaches the
 * payload through getData. The toString methods nest, so logging the outer object also prints the
 * payload's fields.
 */
package tv.fun.orange.growth.bean;

import tv.fun.orange.router.bean.IResponseBean;
import tv.fun.orange.router.bean.IResponseDataBean;

public class ResponseSendPointBean implements IResponseBean {

    public DataBean data;
    public String retCode;
    public String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        return "ResponseSendPointBean{" +
                "data=" + data +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }

    /**
     * Narrows the return type to DataBean. Callers holding this concrete class need no cast, and
     * Java permits the override only because DataBean is a subtype of the interface's declared
     * return type.
     */
    @Override
    public DataBean getData() {
        return data;
    }

    /**
     * Implements IResponseDataBean so it can be returned from the interface's getData.
     */
    public static class DataBean implements IResponseDataBean {
        public String promptRemark;
        public int points;

        public int getPoints() {
            return points;
        }

        public String getPromptRemark() {
            return promptRemark;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setPromptRemark(String promptRemark) {
            this.promptRemark = promptRemark;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "promptRemark='" + promptRemark + '\'' +
                    ", points=" + points +
                    '}';
        }
    }
}
