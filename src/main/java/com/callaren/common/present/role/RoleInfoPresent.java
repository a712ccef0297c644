/*
 * Implements every MrBasePresent method as an empty body, with isViewAttached returning false, so
 * results delivered to onModelSuccess or onModelFail cause no action at all.
 */
package com.callaren.common.present.role;

import com.callaren.common.entity.MrError;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.present.MrBasePresent;
import com.callaren.common.view.MrBaseView;

/**
 * description：传递给游戏角色信息Present
 */
public class RoleInfoPresent implements MrBasePresent {
    @Override
    public void attachView(MrBaseView baseView) {

    }

    @Override
    public boolean isViewAttached() {
        // Constantly false, because attachView keeps no view.
        return false;
    }

    @Override
    public void detachView(MrBaseView baseView) {

    }

    @Override
    public void onModelSuccess(ResponseData responseData) {

    }

    @Override
    public void onModelFail(MrError mrError) {

    }

    @Override
    public void cancelTask(int taskId) {

    }
}
