/*
 * A view model that hands its presenter and request to the parent and does nothing with the
 * response, success or failure, for callers that need one with no handling.
 */
package com.callaren.common.model.stub;

import com.callaren.common.entity.MrError;
import com.callaren.common.entity.request.RequestData;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.model.MrViewModel;
import com.callaren.common.present.MrBasePresent;

public class EmptyViewModel extends MrViewModel {


    public EmptyViewModel(MrBasePresent present, RequestData requestData) {
        super(present, requestData);
    }

    @Override
    protected void handleResponse(String jsonResponse) {

    }

    @Override
    public void onOpSuccess(ResponseData responseData) {

    }

    @Override
    public void onOpFail(MrError error) {

    }
}
