/*
 * Order status response that reads status, price, user, role, server, order number and product
 * fields from the data object. The status can also be overwritten afterwards through setStatus.
 */
package com.callaren.common.entity.response;

import org.json.JSONObject;

public class ResponseOrderData extends ResponseData {
    private int status;
    private int price;
    private String uid;
    private String cno;
    private String roleId;
    private String roleName;
    private String serverId;
    private String productid;
    private String productname;

    public ResponseOrderData(String rawResponse) {
        super(rawResponse);
    }

    public String getCno() {
        return cno;
    }

    public int getPrice() {
        return price;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    @Override
    protected void parseData(JSONObject dataJSON) {
        // status is 0 when the key is absent.
        status = dataJSON.optInt("status");
        // Price arrives as text, is parsed as a double and then truncated toward zero, so "6.99"
        // gives 6. If price is missing, optString gives "" and parseDouble throws. ResponseData
        // catches that, and the fields below stay unset.
        price = (int) Double.parseDouble(dataJSON.optString("price"));
        uid = dataJSON.optString("userid");
        roleId = dataJSON.optString("roleid");
        roleName = dataJSON.optString("rolename");
        serverId = dataJSON.optString("serverid");
        cno = dataJSON.optString("cno");
        productid = dataJSON.optString("productid");
        productname = dataJSON.optString("productname");
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
