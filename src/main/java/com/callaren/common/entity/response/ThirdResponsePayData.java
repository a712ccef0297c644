/*
 * Payment response that holds the order number, price and product name from the data object, each
 * kept as a string and empty when missing.
 */
package com.callaren.common.entity.response;

import org.json.JSONObject;

public class ThirdResponsePayData extends ResponseData {

    private String price;
    private String cno;
    private String productName;

    public ThirdResponsePayData(String rawResponse) {
        super(rawResponse);
    }


    public String getCno() {
        return cno;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    protected void parseData(JSONObject dataJSON) {
        cno = dataJSON.optString("cno", "");
        // Price stays as the server's text, with no numeric parsing.
        price = dataJSON.optString("price", "");
        productName = dataJSON.optString("productName", "");
    }
}
