package com.ca.jalvabex.customer.app.restaurantssearch.model;

import com.google.gson.annotations.SerializedName;

/**
 * A dine-in product (group deal, voucher) shown under a restaurant of the list: its photo, name,
 * one info line, the price as HTML, the struck-out original price, the saving tag and the link of
 * its detail page. A null text hides its view. The JSON names follow the getters; the server
 * contract is not known from the client.
 */
public class DineInProductData {
    @SerializedName("productPhoto")
    private String productPhoto;
    @SerializedName("productName")
    private String productName;
    @SerializedName("infoRowStr")
    private String infoRowStr;
    @SerializedName("priceHtml")
    private String priceHtml;
    @SerializedName("originalPrice")
    private String originalPrice;
    @SerializedName("save")
    private String save;
    @SerializedName("productDetailLink")
    private String productDetailLink;

    public String getProductPhoto() {
        return productPhoto;
    }

    public String getProductName() {
        return productName;
    }

    public String getInfoRowStr() {
        return infoRowStr;
    }

    public String getPriceHtml() {
        return priceHtml;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSave() {
        return save;
    }

    /**
     * Never null: a product without a link gives "".
     */
    public String getProductDetailLink() {
        return productDetailLink == null ? "" : productDetailLink;
    }
}
