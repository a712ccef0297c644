/*
 * Holds an integer error code and a message, set through the constructor or the setters; toString
 * prints both together.
 */
package com.callaren.common.entity;

public class MrError {
    private int mErrCode;
    private String mErrMsg;

    /**
     * Leaves the code at 0 and the message null until the setters run.
     */
    public MrError() {}

    public MrError(int errCode, String msg) {
        this.mErrCode = errCode;
        this.mErrMsg = msg;
    }
    
    public int getCode() {
        return mErrCode;
    }
    
    public String getMsg() {
        return mErrMsg;
    }
    
    public void setCode(int code) {
        this.mErrCode = code;
    }
    
    public void setMsg(String msg) {
        this.mErrMsg = msg;
    }

    @Override
    public String toString() {
        return "MrError[code : " + mErrCode + ", msg : " + mErrMsg + "]";
    }
    

}
