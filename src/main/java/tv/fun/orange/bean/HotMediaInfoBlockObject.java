/*
 * Holds a block of SearchBean entries together with a count, a keywords string and a url.
 */
package tv.fun.orange.bean;

import java.util.List;

/**
 * 推荐位信息
 */

public class HotMediaInfoBlockObject {

    /**
     * Set apart from data, so it need not equal data.size().
     */
    public long num;
    public String keywords;
    public List<SearchBean> data;

    public List<SearchBean> getData() {
        return data;
    }

    public String getKeywords() {
        return keywords;
    }

    public long getNum() {
        return num;
    }

    public void setData(List<SearchBean> data) {
        this.data = data;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setNum(long num) {
        this.num = num;
    }

    /**
     * Unlike the other fields, url has no getter or setter and is read and written directly.
     */
    public String url;//推荐位路径

}
