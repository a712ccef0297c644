/*
 * Handles the result of a permission request. callback.onPermissions runs when all permissions are
 * granted, or when a denial is flagged quick. Otherwise a dialog either asks again with a fresh
 * listener of this same class, repeating until the user grants or quits, or exits the game
 * process.
 */
package com.callaren.common.utils;

import android.app.Activity;

import com.callaren.common.callback.MrPermsCallback;
import com.callaren.common.dialog.MrAlertDialog;
import com.callaren.common.utils.permission.PermissionListener;
import com.callaren.common.utils.permission.PermissionRequest;

import java.util.List;

final class PermissionGuidanceListener implements PermissionListener {
	final MrPermsCallback callback;
	final Activity activity;
	final String[] permissions;

	PermissionGuidanceListener(MrPermsCallback callback, Activity activity, String[] permissions) {
		this.callback = callback;
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	public void hasPermission(List<String> granted, boolean isAll) {
		// 判断是否拥有所有的权限
		if (isAll) {
			callback.onPermissions();
		}
	}

	@Override
	public void noPermission(List<String> denied, boolean quick) {
		// 判断有没有通过快速点击授权, 或者是没有通过权限
		if (quick) {
			callback.onPermissions();
		} else {
			final MrAlertDialog d = new MrAlertDialog(activity);
			d.setContent("游戏运行需要一些必要的权限，请给予授权");
			d.setTitle("权限申请");
			d.setConfirmButton("确认", new MrAlertDialog.OnClickListener() {// 再次申请权限
				@Override
				public void onClick(MrAlertDialog alertdialog) {
					alertdialog.dismiss();
					// The new listener carries the same callback, activity and permissions, so
					// another ordinary denial shows this dialog again.
					PermissionRequest.with(activity).permission(permissions).request(new PermissionGuidanceListener(callback, activity, permissions));
				}
			});
			d.setCancelButton("取消", new MrAlertDialog.OnClickListener() {// 拒绝授权则退出游戏
				@Override
				public void onClick(MrAlertDialog alertdialog) {
					alertdialog.dismiss();
					MrAppUtil.exitGameProcess(activity);
				}
			});
			d.show();
		}
	}
}
