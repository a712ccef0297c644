/*
 * Contract for an asynchronous operation: start it, cancel it, and receive its outcome either as
 * an MrError or as response data.
 */
package com.callaren.common.model;

import com.callaren.common.entity.MrError;
import com.callaren.common.entity.response.ResponseData;

/**
 * 用于在一些异步操作时接收结果。
 * |___LoginViewModel
 * |___PayViewModel
 */
public interface MrBaseModel {

    void executeTask();

    boolean cancelTask();

    void onOpFail(MrError error);

    void onOpSuccess(ResponseData data);

}
