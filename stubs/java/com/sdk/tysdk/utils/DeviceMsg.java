/*
 * Stand-in for the TY SDK: device information TYAppService holds; nothing reads its contents.
 */
package com.sdk.tysdk.utils;

public class DeviceMsg {
}
