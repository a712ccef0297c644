/*
 * Stand-in for the TY channel SDK: the kinds of role report.
 */
package com.tygrm.sdk.constan;

public enum UserUploadType {
    CREATE_ROLE, JOIN_SERVER, UPGRADE
}
