/*
 * Activity that shows its layout and, only when the mini-program flag is set, closes itself and
 * passes itself to UnifiedPay.sendTag.
 */
package com.sdk.tysdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sdk.tysdk.utils.Ry;
import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.UnifiedPay;

public class WXEntryActivity extends Activity
{

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(Ry.layout.tysdkn_activity_wxentry);

		if (MainApplication.MINI_PROGRAM_TAG) // 小程序流程：关闭当前页面并发送标记
		{
			finish();
			// finish() only schedules the close, so this activity is still usable as the argument
			// here.
			UnifiedPay.sendTag(this);
		}
	}
}
