/*
 * Model that sends its request but ignores the response, because handleResponse does nothing. The
 * presenter hears of a result only when onOpFail or onOpSuccess is called directly.
 */
package com.callaren.common.model;

import com.callaren.common.entity.MrError;
import com.callaren.common.entity.request.RequestData;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.present.MrBasePresent;

public class NoopViewModel extends MrViewModel {

    public NoopViewModel(MrBasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    protected void handleResponse(String result) {}

    @Override
    public void onOpFail(MrError error) {
        mR2Present.onModelFail(error);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mR2Present.onModelSuccess(data);
    }

}
