/*
 * Turns the raw pay response into a success or failure for the presenter. It uses the same code
 * and signature checks as LoginViewModel, without the toast or token handling.
 */
package com.callaren.common.model;

import android.text.TextUtils;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.request.RequestData;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.present.MrBasePresent;
import com.callaren.common.utils.MrCommonLogger;

public class PayViewModel extends MrViewModel {

    public PayViewModel(MrBasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    protected void handleResponse(String result) {
        MrError error = null;
        boolean success = false;
        // A null or empty response fails with NULL_ERROR. A success code with a bad signature
        // fails with ILLEGAL_ERROR. Any other code fails with the response's own code and message.
        if (TextUtils.isEmpty(result)) {
            error = MrCommonConstants.NULL_ERROR;
        } else {
            ResponseData responseData = new ThirdResponsePayData(result);
            int code = responseData.getCode();
            if (code == MrCommonConstants.RESPONSE_SUCCESS) {
                success = responseData.validateSign();
                if (success) {
                    MrCommonLogger.d("pay successfully");
                    onOpSuccess(responseData);
                    // The return stops the success path from falling through to the onOpFail call
                    // below.
                    return;
                } else {
                    error = MrCommonConstants.ILLEGAL_ERROR;
                }
            } else {
                error = new MrError();
                error.setCode(code);
                error.setMsg(responseData.getMsg());
            }
        }
        onOpFail(error);
    }

    @Override
    public void onOpFail(MrError error) {
        mR2Present.onModelFail(error);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mR2Present.onModelSuccess(data);
    }

}
