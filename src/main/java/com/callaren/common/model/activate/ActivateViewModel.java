/*
 * Handles the activation request's response. When the server's code equals the success constant,
 * the device is marked activated: an encrypted flag and an encrypted timestamp are each written to
 * an app-private file and to an SD card file. The parent view model gets a null presenter, so
 * results reach no presenter through this class. The success, failure and cancel hooks are empty,
 * and all the writing happens inside handleResponse.
 */
package com.callaren.common.model.activate;

import android.content.Context;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.request.RequestData;
import com.callaren.common.entity.response.RawResponseData;
import com.callaren.common.entity.response.ResponseData;
import com.callaren.common.model.MrViewModel;
import com.callaren.common.utils.AesCipher;
import com.callaren.common.utils.FileUtils;
import com.callaren.common.utils.MrCommonLogger;
import com.callaren.common.utils.SdCardFileHelper;

/**
 * 激活接口-ViewModel层
 */
public class ActivateViewModel extends MrViewModel {

    private Context context;

    /**
     * Keeps the Context because the static save helpers need it to resolve file names and SD card
     * paths; the parent gets null in place of a presenter.
     */
    public ActivateViewModel(Context context, RequestData requestData) {
        super(null, requestData);
        this.context = context;
    }

    @Override
    protected void handleResponse(String jsonResponse) {
        // Only the response code is read; any other code, including failure codes, leaves every
        // file untouched.
        RawResponseData rawResponseData = new RawResponseData(jsonResponse);
        if (rawResponseData.getCode() == MrCommonConstants.RESPONSE_SUCCESS) {
            MrCommonLogger.d("Activate successfully");
            // The flag is written before the time. No write's result changes control flow, so a
            // failed app-file or SD-card save is only logged and the remaining writes still run.
            saveFlag(context);
            saveActivateTime(context);
        }
    }

    // 激活标记加密后分别保存到应用文件和SD卡文件
    private static void saveFlag(Context context) {
        MrCommonLogger.d("MrActivateFlagUtil saveFlag() is called");
        // The same ciphertext is written to both locations, so the two copies hold identical
        // content.
        String encryptedFlag = new AesCipher().encrypt(MrCommonConstants.ACTIVATE_FLAG);
        MrCommonLogger.d(FileUtils.saveToAppFile(context, MrCommonConstants.getActivateFlagAppSaveFileName(), encryptedFlag)
                ? "save activate flag to app file successfully" : "save activate flag to app file failed");
        MrCommonLogger.d(SdCardFileHelper.saveContent(context, MrCommonConstants.getActivateFlagSdCardSaveFilePath(context),
                encryptedFlag) ? "save activate flag to sd card file successfully"
                : "save activate flag to sd card file failed");
    }

    // 激活时间加密后分别保存到应用文件和SD卡文件
    private static void saveActivateTime(Context context) {
        MrCommonLogger.d("MrActivateFlagUtil saveActivateTime is called");
        // Records the moment the successful response was handled as milliseconds since the epoch
        // in decimal text, then encrypts that text.
        String activateTime = String.valueOf(System.currentTimeMillis());
        String encryptedTime = new AesCipher().encrypt(activateTime);
        MrCommonLogger.d(FileUtils.saveToAppFile(context, MrCommonConstants.getActivateTimeAppSaveFileName(), encryptedTime)
                ? "save activate time to app file successfully" : "save activate time to app file failed");
        MrCommonLogger.d(SdCardFileHelper.saveContent(context,
                MrCommonConstants.getActivateTimeSdCardSaveFilePath(context), encryptedTime)
                ? "save activate time to sd card file successfully" : "save activate time to sd card file failed");
    }

    @Override
    public void onOpSuccess(ResponseData responseData) {

    }

    @Override
    public void onOpFail(MrError error) {

    }

    @Override
    public boolean cancelTask() {
        // Returns false without doing any cancel work.
        return false;
    }
}
