/*
 * Polls the server for the newest gift, coupon and system message times and turns them into the
 * floating window's new-message tip. For each category with a positive time, it records that time
 * with TYRUtils under its own key, sets the matching NewMsgNotice flag and may replace the tip
 * label. When no time in the reply is positive, it reads back the recorded times and shows the
 * label of the newest one, or hides the tip if none was ever recorded. TYAppService.hasnewnotice
 * ends true whenever a tip is shown. Failed requests and malformed replies are dropped silently.
 */
package com.sdk.tysdk.run;

import android.app.Activity;
import android.util.Log;

import com.ipaynow.plugin.utils.StringUtils;
import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;
import com.tygrm.sdk.TYRUtils;

import org.json.JSONObject;

public class NewMsgNoticeRun implements Runnable{


	private Activity mActivity;

	public NewMsgNoticeRun(Activity activity){
		this.mActivity=activity;
	}

	@Override
	public void run() {
		getNewMsgNotice();
	}
	
	/**
	 * 获取新消息接口
	 */
	private void getNewMsgNotice() {
		NetHandler.getNewMsgNotice(new NewNetCallBack<String>() {

			@Override
			public void onSuccess(String data) {
				Log.w("onSuccess", "gamePacke : "+ data);
				// A null or empty reply leaves the tip, the flags and hasnewnotice untouched.
				if (data != null && !StringUtils.isEmpty(data)) {
					try {
						JSONObject obj = new JSONObject(data);
						// JSONObject.get throws when a key is missing, and the empty catch below
						// then skips everything, including the news list request and
						// setNewMsgData.
						String giftTime = obj.get("gift").toString();//礼包最新时间
						String couponTime = obj.get("coupon").toString();//优惠券最新时间
						String systemTime = obj.get("system").toString();//系统消息最新时间
						boolean isShowNewTip = false;
						NetHandler.getNewsList(TYAppService.token, 3, 1, null);

						NewMsgNotice.getInstance().setNewMsgData(data);

						// A non-numeric time makes parseLong throw after setNewMsgData has already
						// run, so the raw data is kept but no flag or tip changes for that
						// category or any later one.
						if (Long.parseLong(giftTime) > 0) {
							TYRUtils.setIsBlockNewMsgTime(mActivity,
									Long.parseLong(giftTime),
									"newMsgGiftTime");
							FloatWindowView.getInstance(mActivity).showNewMsgTip("有新礼包");
							NewMsgNotice.getInstance().setGiftMsg(true);
							isShowNewTip = true;
						}
						if (Long.parseLong(systemTime) > 0) {
							NewMsgNotice.getInstance().setSystemMsg(true);
							TYRUtils.setIsBlockNewMsgTime(mActivity,
									Long.parseLong(systemTime),
									"newMsgMsgTime");
							// Only a newer system time replaces a gift label already shown.
							// Example: gift 100 and system 200 give "有新消息"; gift 300 and system
							// 200 keep "有新礼包".
							if (isShowNewTip) {
								if (Long.parseLong(systemTime) > Long
										.parseLong(giftTime)) {
									FloatWindowView.getInstance(mActivity).showNewMsgTip("有新消息");
								}
							} else {
								FloatWindowView.getInstance(mActivity).showNewMsgTip("有新消息");
								isShowNewTip = true;
							}
						}
						if (Long.parseLong(couponTime) > 0) {
							NewMsgNotice.getInstance().setCouponMsg(true);
							TYRUtils.setIsBlockNewMsgTime(mActivity,
									Long.parseLong(couponTime),
									"newMsgDiscountTime");
							// A coupon label replaces an earlier one only if the coupon time beats
							// both other times; a zero time counts as older. Example: gift 100,
							// system 200, coupon 150 leaves "有新消息".
							if (isShowNewTip) {
								if (Long.parseLong(couponTime) > Long
										.parseLong(systemTime)
										&& Long.parseLong(couponTime) > Long
												.parseLong(giftTime)) {
									FloatWindowView.getInstance(mActivity).showNewMsgTip("有新优惠券");
								}
							} else {
								FloatWindowView.getInstance(mActivity).showNewMsgTip("有新优惠券");
								isShowNewTip = true;
							}
						}

						if (isShowNewTip) {
							TYAppService.hasnewnotice = true;
						} else {
							// Fallback: nothing in this reply is positive, so the choice rests on
							// times recorded by earlier runs.
							long messageLastTime = TYRUtils
									.getIsBlockNewMsgTime(mActivity,
											"newMsgMsgTime");
							long giftLastTime = TYRUtils.getIsBlockNewMsgTime(
									mActivity, "newMsgGiftTime");
							long discountLastTime = TYRUtils
									.getIsBlockNewMsgTime(mActivity,
											"newMsgDiscountTime");
							// Ends as the largest positive recorded time, or 0 when none was
							// recorded.
							long lastestTime = 0;

							if (giftLastTime > 0) {
								lastestTime = giftLastTime;
							}
							if (messageLastTime > lastestTime || (messageLastTime > 0 && lastestTime <= 0)) {
								lastestTime = messageLastTime;
							}
							if (discountLastTime > lastestTime || (discountLastTime > 0 && lastestTime <= 0)) {
								lastestTime = discountLastTime;
							}
							if (lastestTime <= 0) {
								TYAppService.hasnewnotice = false;
								FloatWindowView.getInstance(mActivity).hideNewMsgTip();
							} else {
								TYAppService.hasnewnotice = true;
								// On ties, system messages win over gifts and gifts over coupons.
								// Example: message 500, gift 500, discount 400 shows "有新消息".
								if (lastestTime == messageLastTime) {
									FloatWindowView.getInstance(mActivity).showNewMsgTip("有新消息");
									NewMsgNotice.getInstance().setSystemMsg(true);
								} else if (lastestTime == giftLastTime) {
									FloatWindowView.getInstance(mActivity).showNewMsgTip("有新礼包");
									NewMsgNotice.getInstance().setGiftMsg(true);

								} else {
									FloatWindowView.getInstance(mActivity).showNewMsgTip("有新优惠券");
									NewMsgNotice.getInstance().setCouponMsg(true);

								}
							}
						}

					} catch (Exception e) {
					}
				}

			}

			// A failed request changes nothing, so the previous tip state stays on screen.
			@Override
			public void onFail(OnetError e) {
			}
		});
	}
	
}
