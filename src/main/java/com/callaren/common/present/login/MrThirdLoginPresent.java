/*
 * Turns the model's result for a third-party login into calls on the MrCallback passed to the
 * constructor. On success the ResponseData is cast to ThirdResponseLoginData and handed to
 * onSuccess; on failure the MrError goes straight to onFail. The view-binding methods and
 * cancelTask do nothing, so no view state is kept.
 */
package com.callaren.common.present.login;

import android.content.Context;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.common.present.MrBasePresent;
import com.callaren.common.view.MrBaseView;

/**
 * description：第三方登陆Present
 */
public class MrThirdLoginPresent implements MrBasePresent {

    private Context context;
    private MrCallback<ThirdResponseLoginData> loginDataMrCallback;

    public MrThirdLoginPresent(Context context, MrCallback<ThirdResponseLoginData> thirdResponseLoginDataMrCallback) {
        this.loginDataMrCallback = thirdResponseLoginDataMrCallback;
        this.context = context;
    }

    @Override
    public void attachView(MrBaseView baseView) {

    }

    @Override
    public boolean isViewAttached() {
        // No view is ever stored, so this always reports unattached.
        return false;
    }

    @Override
    public void detachView(MrBaseView baseView) {

    }

    @Override
    public void onModelSuccess(ResponseData responseData) {
        // The model must deliver a ThirdResponseLoginData here; any other ResponseData subtype
        // makes this cast throw ClassCastException before the callback runs.
        ThirdResponseLoginData responseLoginData = (ThirdResponseLoginData) responseData;
        loginDataMrCallback.onSuccess(responseLoginData);

    }

    @Override
    public void onModelFail(MrError mrError) {
        loginDataMrCallback.onFail(mrError);
    }


    @Override
    public void cancelTask(int taskId) {

    }
}
