/*
 * Extra values for a message action, all kept as Strings: an image URL, a QR type, and a package
 * name, URI, action, class and parameters for starting another app. It is Serializable so it can
 * travel inside a serialized MessageItemData.
 */
package tv.fun.orange.storage.bean.message;

import java.io.Serializable;

public class MessageParams implements Serializable {

    public String imgUrl;
    public String qrType;
    public String package_name;
    public String app_start_uri;
    /**
     * The underscored names are used as they stand in the getters and setters too, for example
     * getApp_start_action.
     */
    public String app_start_action;
    public String app_start_class;
    public String app_start_params;

    public String getApp_start_action() {
        return app_start_action;
    }

    public void setApp_start_action(String app_start_action) {
        this.app_start_action = app_start_action;
    }

    public String getApp_start_uri() {
        return app_start_uri;
    }

    public void setApp_start_uri(String app_start_uri) {
        this.app_start_uri = app_start_uri;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_start_class() {
        return app_start_class;
    }

    public void setApp_start_class(String app_start_class) {
        this.app_start_class = app_start_class;
    }

    public String getApp_start_params() {
        return app_start_params;
    }

    public void setApp_start_params(String app_start_params) {
        this.app_start_params = app_start_params;
    }

    @Override
    public String toString() {
        // All seven fields are quoted, so an unset field prints as 'null' in quotes.
        return "MessageParams{" +
                "imgUrl='" + imgUrl + '\'' +
                ", qrType='" + qrType + '\'' +
                ", package_name='" + package_name + '\'' +
                ", app_start_uri='" + app_start_uri + '\'' +
                ", app_start_action='" + app_start_action + '\'' +
                ", app_start_class='" + app_start_class + '\'' +
                ", app_start_params='" + app_start_params + '\'' +
                '}';
    }
}
