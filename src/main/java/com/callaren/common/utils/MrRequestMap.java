/*
 * A HashMap for request parameters that refuses to store null or empty values.
 */
package com.callaren.common.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class MrRequestMap extends HashMap<String, String> {
    
	private static final long serialVersionUID = -3073485774082181645L;

	@Override
	public String put(String key, String value) {
        // For an empty or null value nothing is stored, any existing entry for the key stays as it
        // was, and "" is returned instead of the previous value.
        return  TextUtils.isEmpty(value)? "": super.put(key, value);
    }
}
