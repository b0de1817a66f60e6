/*
 * Parses the user's order list. Each record keeps the server's values as text, including money and
 * times, with no parsing or checks.
 */
package tv.fun.orange.bean;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * The user's order records.
 */
public class OrderEntity extends ResBase {
    public List<OrderData> data;

    public List<OrderData> getData() {
        return data;
    }

    public void setData(List<OrderData> data) {
        this.data = data;
    }

    /**
     * Serializable, so a record can be placed in a Bundle or Intent as a single value.
     */
    public static class OrderData implements Serializable {
        public String template;//"media" 为单片订单
        public String commodityName;
        public String consume_money;
        public String order_code;
        public String create_time;
        public String valid_end_time;
        public String service_status;

        public String getTemplate() {
            return template;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getConsume_money() {
            return consume_money;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getValid_end_time() {
            return valid_end_time;
        }

        public String getService_status() {
            return service_status;
        }
    }
}
