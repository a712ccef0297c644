/*
 * Reads a state code, full name, ID card number and age from the data object of the response.
 */
package com.callaren.common.entity.response;

import org.json.JSONObject;

public class ResponseRealnameStateData extends ResponseData {

    private int state;
    private String fullname;
    private String idcardnum;
    private int age;

    public ResponseRealnameStateData(String rawResponse) {
        super(rawResponse);
    }

    public int getAge() {
        return age;
    }

    public String getFullname() {
        return fullname;
    }

    public String getIdcardnum() {
        return idcardnum;
    }

    public int getState() {
        return state;
    }

    @Override
    protected void parseData(JSONObject dataJSON) {

        // Both int fields use optInt, so a missing or non-numeric value gives 0.
        state = dataJSON.optInt("state");
        fullname = dataJSON.optString("fullname");
        idcardnum = dataJSON.optString("idcardnum");
        age = dataJSON.optInt("age");
    }
}
