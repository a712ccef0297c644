/*
 * Result callback: success carries data of type T, failure an MrError.
 */
package com.callaren.common.callback;

import com.callaren.common.entity.MrError;

public interface MrCallback<T> {

    void onSuccess(T data);

    void onFail(MrError error);

}
