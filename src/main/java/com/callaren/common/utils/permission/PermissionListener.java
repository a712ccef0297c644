/*
 * Receives granted or denied permission lists, each with a boolean flag.
 */
package com.callaren.common.utils.permission;

import java.util.List;

public interface PermissionListener {

    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
