/*
 * Turns the raw login response into a success or failure for the presenter. handleResponse runs on
 * the main thread once MrViewModel's request finishes. It parses the text and requires both a
 * success code and a valid signature. On success it saves a non-empty login token and calls
 * onOpSuccess. Every other outcome builds an MrError and goes through onOpFail, which also shows
 * the error message as a short toast.
 */
package com.callaren.common.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.request.RequestData;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.common.present.MrBasePresent;
import com.callaren.common.utils.MrCommonLogger;
import com.callaren.common.utils.MrLoginTokenUtil;

public class LoginViewModel extends MrViewModel {

    protected Context context;

    /**
     * The Context is used both for the toast and for saving the token.
     */
    public LoginViewModel(Context ctx, MrBasePresent present, RequestData data) {
        super(present, data);
        this.context = ctx;
    }

    @Override
    protected void handleResponse(String result) {
        MrError error = null;
        boolean success = false;
        // A null or empty response maps to NULL_ERROR without any parsing.
        if (TextUtils.isEmpty(result)) {
            error = MrCommonConstants.NULL_ERROR;
        } else {
            ThirdResponseLoginData responseLoginData = new ThirdResponseLoginData(result);
            int code = responseLoginData.getCode();
            if (code == MrCommonConstants.RESPONSE_SUCCESS) {
                // A success code alone is not enough: if the signature fails validation, the
                // result is reported as ILLEGAL_ERROR.
                success = responseLoginData.validateSign();
                if (success) {
                    MrCommonLogger.d("login successfully");
                    String uid = responseLoginData.getUid();
                    String username = responseLoginData.getUsername();
                    String loginToken = responseLoginData.getLoginToken();
                    String userType = responseLoginData.getUserType();
                    MrCommonLogger.d("uid : " + uid);
                    MrCommonLogger.d("username : " + username);
                    MrCommonLogger.d("usertype : " + userType);
                    // the token itself is kept out of the log
                    MrCommonLogger.d("loginToken : " + (TextUtils.isEmpty(loginToken) ? "" : "******"));
                    // When the token is empty, nothing is saved.
                    if (!TextUtils.isEmpty(loginToken)) {
                        MrLoginTokenUtil.saveOrUpdateToken(context, loginToken);
                    }
                    onOpSuccess(responseLoginData);
                    return;
                } else {
                    error = MrCommonConstants.ILLEGAL_ERROR;
                }
            } else {
                // Any non-success code is passed on unchanged, together with the response's own
                // message.
                error = new MrError();
                error.setCode(code);
                error.setMsg(responseLoginData.getMsg());
            }
        }
        onOpFail(error);
    }

    @Override
    public void onOpFail(MrError error) {
        Toast.makeText(context, error.getMsg(), Toast.LENGTH_SHORT).show();
        mR2Present.onModelFail(error);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mR2Present.onModelSuccess(data);
    }

}
