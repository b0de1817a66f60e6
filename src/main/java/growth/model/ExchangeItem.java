/*
 * Growth list item that carries one ExchangeInfo; ExchangeAdapter skips binding when it is null.
 */
package growth.model;

import tv.fun.orange.growth.mission.ExchangeInfo;

public class ExchangeItem extends GrowthItem {
    public ExchangeInfo exchangeInfo;

    public ExchangeInfo getExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(ExchangeInfo exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }
}
