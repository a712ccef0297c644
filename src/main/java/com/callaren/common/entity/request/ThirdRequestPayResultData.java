/*
 * Abstract base for reporting a third-party payment result; it adds access to that payment's info
 * alongside the usual request fields.
 */
package com.callaren.common.entity.request;

import android.content.Context;

import com.callaren.common.entity.pojo.PayInfo;

public abstract class ThirdRequestPayResultData extends RequestData {

	public ThirdRequestPayResultData(Context c) {
		super(c);
	}
	public abstract PayInfo getThirdPayInfo();
}
