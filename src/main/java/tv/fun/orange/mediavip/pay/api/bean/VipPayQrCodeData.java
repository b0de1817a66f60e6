/*
 * Holds what is needed to show a pay QR code for one order: order number, pay URL, price and
 * corner icon, all as strings with plain getters, setters and a toString for logging.
 */
package tv.fun.orange.mediavip.pay.api.bean;

import java.io.Serializable;

/**
 * 支付二维码数据
 */
public class VipPayQrCodeData implements Serializable {
    public String order_code;//订单编号
    public String pay_url;//支付url
    public String price;//价格
    public String icon;//角标

    public String getIcon() {
        return icon;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getPrice() {
        return price;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Prints all four fields quoted, so a null field appears as 'null'.
        return "VipPayQrCodeData{" +
                "order_code='" + order_code + '\'' +
                ", pay_url='" + pay_url + '\'' +
                ", price='" + price + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
