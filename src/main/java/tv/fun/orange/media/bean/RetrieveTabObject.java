/*
 * Response envelope for the retrieve-tab request, holding retCode, retMsg and a RetrieveTabData,
 * and answering the IJsonDataObject checks.
 */
package tv.fun.orange.media.bean;

public class RetrieveTabObject implements IJsonDataObject {

    public RetrieveTabData data;
    public String retCode;
    public String retMsg;

    public RetrieveTabData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(RetrieveTabData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public boolean isTabTypeMatch(String tabType) {
        return true;
    }

    @Override
    public boolean isDataValid(Object obj) {
        return "200".equals(getRetCode()) && getData() != null &&
                getData().getItems() != null && getData().getItems().size() > 0;
    }

}
