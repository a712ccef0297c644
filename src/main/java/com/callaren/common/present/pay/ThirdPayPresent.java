/*
 * Turns the order response from the model into the actual third-party payment. On success the
 * ThirdResponsePayData is passed, with the activity, order entity and callback kept from the
 * constructor, to CommonMrSdk.thirdPay, which then reports to the callback. On failure the error
 * text is shown as a short toast and the same callback gets onFail. The view-binding methods and
 * cancelTask do nothing.
 */
package com.callaren.common.present.pay;

import android.app.Activity;
import android.widget.Toast;

import com.callaren.common.CommonMrSdk;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.present.MrBasePresent;
import com.callaren.common.view.MrBaseView;

/**
 * description：第三方支付Present
 */
public class ThirdPayPresent implements MrBasePresent {
    private Activity activity;
    private MrPayEntity payEntity;
    private MrCallback<Void> callback;

    public ThirdPayPresent(Activity activity, MrPayEntity payEntity,MrCallback<Void> callback){
        this.activity = activity;
        this.payEntity = payEntity;
        this.callback = callback;
    }

    @Override
    public void attachView(MrBaseView baseView) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void detachView(MrBaseView baseView) {

    }

    @Override
    public void onModelSuccess(ResponseData responseData) {
        //进行第三方支付
        ThirdResponsePayData thirdResponsePayData = (ThirdResponsePayData) responseData;
        // The callback is passed on rather than called here, so on success the payment outcome
        // reaches the caller only through thirdPay.
        CommonMrSdk.getInstance().thirdPay(activity,payEntity,callback, thirdResponsePayData);
    }

    @Override
    public void onModelFail(MrError mrError) {
        // Toast.show needs a thread with a Looper, so onModelFail is expected to run on such a
        // thread, for example the main one.
        Toast.makeText(activity, mrError.getMsg(), Toast.LENGTH_SHORT).show();
        callback.onFail(mrError);
    }


    @Override
    public void cancelTask(int taskId) {

    }
}
