/*
 * Extends the login response with the isNeedUpBind value, which is read after the base login
 * fields and defaults to "0" when absent.
 */
package com.callaren.common.entity.response;

import org.json.JSONObject;

public class ThirdResponseLoginData extends ResponseLoginData {

	private String mIsNeedUpBind;

	public ThirdResponseLoginData(String rawResponse) {
		super(rawResponse);
	}
	
	
	public String getNeedUpBind() {
		return mIsNeedUpBind;
	}

	@Override
	protected void parseData(JSONObject dataJSON) {
		super.parseData(dataJSON);
		
		mIsNeedUpBind = dataJSON.optString("isNeedUpBind", "0");
	}
	
	
}
