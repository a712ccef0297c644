/*
 * Stand-in for the TY SDK: a failed request.
 */
package com.sdk.tysdk.bean;

public class OnetError {
    private final String msg;

    public OnetError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
