/*
 * Response type that parses only the shared fields and keeps the raw text, ignoring what the data
 * object contains.
 */
package com.callaren.common.entity.response;

import org.json.JSONObject;

public class RawResponseData extends ResponseData {

    public RawResponseData(String rawResponse) {
        super(rawResponse);
    }

    @Override
    protected void parseData(JSONObject dataJSON) {
    }
}
