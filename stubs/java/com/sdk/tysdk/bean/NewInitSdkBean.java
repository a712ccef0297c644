/*
 * Stand-in for the TY SDK: a session value TYAppService holds; nothing reads its contents.
 */
package com.sdk.tysdk.bean;

public class NewInitSdkBean {
}
