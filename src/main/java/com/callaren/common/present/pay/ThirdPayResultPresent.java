/*
 * Implements every MrBasePresent method as an empty body, and isViewAttached returns false, so any
 * success or failure delivered from the model is dropped without a callback.
 */
package com.callaren.common.present.pay;

import com.callaren.common.entity.MrError;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.present.MrBasePresent;
import com.callaren.common.view.MrBaseView;

/**
 * description：第三方支付结果Present
 */
public class ThirdPayResultPresent implements MrBasePresent {
    @Override
    public void attachView(MrBaseView baseView) {

    }

    @Override
    public boolean isViewAttached() {
        // Nothing is ever bound, so this is constantly false.
        return false;
    }

    @Override
    public void detachView(MrBaseView baseView) {

    }

    @Override
    public void onModelSuccess(ResponseData responseData) {
    }

    @Override
    public void onModelFail(MrError mrError) {
    }

    @Override
    public void cancelTask(int taskId) {

    }
}
