/*
 * View contract for showing loading and receiving request-code-tagged success or error results.
 */
package com.callaren.common.view;

import com.callaren.common.entity.MrError;
import com.callaren.common.entity.response.ResponseData;

public interface MrBaseView {
    void showLoading();
    void dismissLoading();
    void onPresentSuccess(int requestCode, ResponseData response);
    void onPresentError(int requestCode, MrError error);
}
