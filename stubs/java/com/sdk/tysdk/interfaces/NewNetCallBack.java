/*
 * Stand-in for the TY SDK: the answer to a request.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.OnetError;

public interface NewNetCallBack<T> {
    void onSuccess(T data);

    void onFail(OnetError e);
}
