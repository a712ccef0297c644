/*
 * Reports a Tencent payment result. The held pay info supplies order number, open id and key, pay
 * token, pf values, amount and login type, which are added to the common fields and posted to the
 * pay response URL. getThirdPayInfo returns the same pay info object.
 */
package com.callaren.common.entity.request.tencent;

import android.content.Context;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.pojo.TencentPayInfo;
import com.callaren.common.entity.pojo.PayInfo;
import com.callaren.common.entity.request.ThirdRequestPayResultData;
import com.callaren.common.utils.MrRequestMap;

public class TencentRequestPayResultData extends ThirdRequestPayResultData {
	
	private TencentPayInfo tencentPayInfo;
	
	public TencentRequestPayResultData(Context c, TencentPayInfo tencentPayInfo) {
		super(c);
		
		this.tencentPayInfo = tencentPayInfo;
	}

	@Override
	public MrRequestMap buildRequestParams() {
		MrRequestMap requestParams = super.buildRequestParams();
		requestParams.put("cno", tencentPayInfo.getCno());
		requestParams.put("openid", tencentPayInfo.getOpenid());
		requestParams.put("openkey", tencentPayInfo.getOpenKey());
		requestParams.put("pay_token", tencentPayInfo.getPayToken());
		requestParams.put("pf", tencentPayInfo.getPf());
		requestParams.put("pfkey", tencentPayInfo.getPfkey());
		// The amount is turned into text with String.valueOf so it fits the string map; for
		// example, 600 becomes "600".
		requestParams.put("amt", String.valueOf(tencentPayInfo.getAmt()));
		requestParams.put("login_type", tencentPayInfo.getLoginType());
		
		return requestParams;
	}

	@Override
	public String getRequestUrl() {
		
		return MrCommonConstants.PAY_RESPONSE_URL;
	}

	@Override
	public PayInfo getThirdPayInfo() {
		
		return tencentPayInfo;
	}


}
