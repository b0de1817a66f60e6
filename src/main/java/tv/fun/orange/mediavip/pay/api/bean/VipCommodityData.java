/*
 * Models the full VIP offer tree. At the top are page-wide values: background image, default
 * index, carousel interval, order code, service phone, template and payment badge. Below them is a
 * list of VipPackageData groups, and each group holds its own CommodityData list. Data only flows
 * downward through these getters, and nothing here selects, sorts or checks ranges, so
 * defaultIndex and defaultCommodityId are only stored. Each class shown implements Serializable,
 * so the object can be serialized down through its packages to each CommodityData.
 */
package tv.fun.orange.mediavip.pay.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全量商品数据
 */
public class VipCommodityData implements Serializable {
    public String bgImg;//主页背景图
    /**
     * Stored as given; nothing here checks it against the size of packages, which may be null.
     */
    public int defaultIndex;//默认选择栏位
    public int interval;//轮播时间
    public String orderCode;//订单编号
    /**
     * Each element is a VipPackageData carrying its own commodities list; setPackages keeps the
     * list reference passed in.
     */
    public List<VipPackageData> packages;//套餐列表
    public String servicePhone;//客服电话
    public String template;//展示模板
    public String payMerchantImg;//支付方式角标

    public String getBgImg() {
        return bgImg;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public int getInterval() {
        return interval;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<VipPackageData> getPackages() {
        return packages;
    }

    public String getPayMerchantImg() {
        return payMerchantImg;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getTemplate() {
        return template;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPackages(List<VipPackageData> packages) {
        this.packages = packages;
    }

    public void setPayMerchantImg(String payMerchantImg) {
        this.payMerchantImg = payMerchantImg;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    @Override
    public String toString() {
        // packages is printed through each VipPackageData.toString, which in turn prints its
        // commodities, so one call dumps the whole offer tree.
        return "VipCommodityData{" +
                "bgImg='" + bgImg + '\'' +
                ", defaultIndex=" + defaultIndex +
                ", interval=" + interval +
                ", orderCode='" + orderCode + '\'' +
                ", packages=" + packages +
                ", servicePhone='" + servicePhone + '\'' +
                ", template='" + template + '\'' +
                ", payMerchantImg='" + payMerchantImg + '\'' +
                '}';
    }

    /**
     * Declared as an inner, non-static class, so each instance holds a hidden reference to an
     * enclosing VipCommodityData and can only be created through one. Java serialization of a
     * package therefore also writes that enclosing object.
     */
    public class VipPackageData implements Serializable {
        public String adImg;//栏位角标
        public String icon;//栏位名称前的图标
        public String packageName;//名称，包月，季度，年费
        public String subtitle;//栏位中的半角标
        /**
         * Starts at -1 and keeps that value unless deserialized data or setDefaultCommodityId
         * assigns another.
         */
        public int defaultCommodityId = -1;//选择的订单栏id
        public String packageCode;
        public String contentName;
        public String contentUrl;

        public String contentTemplate;
        /**
         * Commodities offered under this package, each a full CommodityData with its own coupon
         * and buttons.
         */
        public List<CommodityData> commodities;

        public String getAdImg() {
            return adImg;
        }

        public List<CommodityData> getCommodities() {
            return commodities;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentTemplate() {
            return contentTemplate;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getDefaultCommodityId() {
            return defaultCommodityId;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setAdImg(String adImg) {
            this.adImg = adImg;
        }

        public void setCommodities(List<CommodityData> commodities) {
            this.commodities = commodities;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setContentTemplate(String contentTemplate) {
            this.contentTemplate = contentTemplate;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setDefaultCommodityId(int defaultCommodityId) {
            this.defaultCommodityId = defaultCommodityId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPackageCode(String packageCode) {
            this.packageCode = packageCode;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        @Override
        public String toString() {
            // Prints commodities through each CommodityData.toString, so the output grows with the
            // number of commodities.
            return "VipPackageData{" +
                    "adImg='" + adImg + '\'' +
                    ", icon='" + icon + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", defaultCommodityId=" + defaultCommodityId +
                    ", packageCode='" + packageCode + '\'' +
                    ", contentName='" + contentName + '\'' +
                    ", contentUrl='" + contentUrl + '\'' +
                    ", contentTemplate='" + contentTemplate + '\'' +
                    ", commodities=" + commodities +
                    '}';
        }
    }
}
