/*
 * A DialogFragment that blocks until two runtime permissions are held: external storage write and
 * phone state read. handlePermission must be called first, because it stores the context and
 * callback that every later method uses. If the permissions are already held, the callback fires
 * at once; otherwise the fragment shows itself. Confirm starts the permission request and cancel
 * exits the game process. onResume rechecks the permissions and, once they are held, dismisses and
 * reports success.
 */
package com.callaren.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.utils.MrAppUtil;
import com.callaren.common.utils.ResourceUtil;
import com.callaren.common.utils.permission.PermissionRequest;

public class MrPermissionDialog extends DialogFragment {

    private Context context;
    private MrCallback<Void> mrCallback;
    /**
     * Set only on the path that shows the dialog, so onResume's recheck applies only after a real
     * show.
     */
    private boolean isShowed;

    public void handlePermission(Context context, MrCallback<Void> mrCallback) {
        this.context = context;
        this.mrCallback = mrCallback;

        if (checkMrNecessaryPermissions()) {
            this.mrCallback.onSuccess(null);
        } else {
            isShowed = true;
            // context must be an Activity, or this cast throws.
            show(((Activity) context).getFragmentManager(), "MrDialogFragment");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the context stored by handlePermission rather than the inflater's, so it depends on
        // that call having come first.
        View view = inflater.inflate(ResourceUtil.getLayoutResource(context, "common_mr_permission_dialog"), null);

        ((TextView) view.findViewById(ResourceUtil.getIdIdentifier(context, "mr_permission_dialog_msg")))
                .setText(String.format(ResourceUtil.findStringByName(context, "r2_permission_explain"),
                        ResourceUtil.findStringByName(context, "app_name")));


        // Refusing closes the dialog and ends the process through MrAppUtil.exitGameProcess, with
        // no callback.
        view.findViewById(ResourceUtil.getIdIdentifier(context, "mr_permission_dialog_cancel"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        MrAppUtil.exitGameProcess(context);
                    }
                });
        // Leaves the dialog open. The result is picked up in onResume when control returns to this
        // fragment.
        view.findViewById(ResourceUtil.getIdIdentifier(context, "mr_permission_dialog_confirm"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionRequest.requestPermissions(context);
                    }
                });


            /*自定义对话框的样式*/
        setCancelable(false);
        // The transparent background lets the inflated layout supply all of the visible styling.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    /**
     * 对话框显示的时候去检查是否获得了权限
     */
    @Override
    public void onResume() {
        super.onResume();
        // Fires onSuccess only once both permissions are found after the dialog was shown;
        // otherwise it stays up.
        if (isShowed && checkMrNecessaryPermissions()) {
            dismiss();
            mrCallback.onSuccess(null);
        }
    }

    /**
     * 检查是否获得了必须的权限
     */
    private boolean checkMrNecessaryPermissions() {
        // This pair is the single permission set for both the first check and the onResume
        // recheck.
        return PermissionRequest.hasPermissions(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        );
    }

}
