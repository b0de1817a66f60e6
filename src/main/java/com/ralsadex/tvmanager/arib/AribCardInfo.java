/*
 * Holds two strings, a card id and a card manufacturer id, read through plain getters.
 */
package com.ralsadex.tvmanager.arib;

public class AribCardInfo {
    public String cardId;
    public String cardManufacturerId;

    public String getCardId() {
        return this.cardId;
    }

    public String getCardManufacturerId() {
        return this.cardManufacturerId;
    }
}
