package com.callaren.common.present;

import com.callaren.common.entity.MrError;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.view.MrBaseView;

/**
 * description：Model层返回数据的处理接口
 */
public interface MrBasePresent {
    /**
     * view与present绑定
     */
    void attachView(MrBaseView baseView);

    /**
     * 判断是否已经绑定
     */
    boolean isViewAttached();

    /**
     * 解绑
     * @param baseView
     */
    void detachView(MrBaseView baseView);

    /**
     * 数据请求成功，model返回
     * @param responseData
     */
    void onModelSuccess(ResponseData responseData);

    /**
     * 数据请求失败，通知UI
     * @param mrError
     */
    void onModelFail(MrError mrError);

    /**
     * 取消网络请求
     * @param taskId
     */
    void cancelTask(int taskId);
}
