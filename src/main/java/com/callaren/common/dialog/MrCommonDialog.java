/*
 * A dialog with two modes sharing one layout: login fields or a formatted payment summary.
 * showLogin and showPayEntity switch which view is visible. setPayEntity fills the summary, and
 * the getters return trimmed input. Button labels, callbacks and click routing work the same way
 * as in MrAlertDialog, with the id-based dispatch in onClick.
 */
package com.callaren.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.utils.ResourceUtil;

public class MrCommonDialog extends Dialog implements android.view.View.OnClickListener {

    public interface OnCommonSelectClickListener {

        void onClick(MrCommonDialog dialog);
    }

    private EditText userNameEt;
    private EditText passwordEt;
    private TextView payEntityTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private View lineView;
    private int cancelId;
    private int confirmId;
    private OnCommonSelectClickListener cancelListener;
    private OnCommonSelectClickListener confirmListener;
    private Context mContext;

    public MrCommonDialog(Context context) {
        super(context, ResourceUtil.getStyleIdentifer(context, "mr_alert_dialog_style"));
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setContentView(ResourceUtil.getLayoutIdentifier(context, "common_dialog"));

        cancelId = ResourceUtil.getIdIdentifier(context, "mr_common_dialog_cancel");
        confirmId = ResourceUtil.getIdIdentifier(context, "mr_common_dialog_submit");

        // Views are found by resource name, so these names must match ids in the "common_dialog"
        // layout.
        userNameEt = (EditText) findViewById(ResourceUtil.getIdIdentifier(context, "mr_common_dialog_username"));
        passwordEt = (EditText) findViewById(ResourceUtil.getIdIdentifier(context, "mr_common_dialog_password"));
        payEntityTv = (TextView) findViewById(ResourceUtil.getIdIdentifier(context, "mr_common_dialog_pay_entity_tv"));

        cancelTv = (TextView) findViewById(cancelId);
        confirmTv = (TextView) findViewById(confirmId);
        lineView = findViewById(ResourceUtil.getIdIdentifier(context, "mr_common_dialog_line"));

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * An empty username leaves the field's current text unchanged.
     */
    public void setUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        userNameEt.setText(username);
    }

    /**
     * An empty value leaves the field unchanged.
     */
    public void setPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return;
        }
        passwordEt.setText(password);
    }


    public void setPayEntity(MrPayEntity entity) {
        // Builds one "key=value" line per field, ending with a trailing newline. For example,
        // productid "p1" and uid "7" give text starting "productid=p1\nproductName=...\nuid=7".
        // entity must not be null, and a null field shows as the text "null".
        String content = "productid=" + entity.getProductid() +
                "\nproductName=" + entity.getProductName() +
                "\nuid=" + entity.getUid() +
                "\nprice=" + entity.getPrice() +
                "\nroleid=" + entity.getRoleid() +
                "\nrolename=" + entity.getRolename() +
                "\nrolelevel=" + entity.getRolelevel() +
                "\nserverid=" + entity.getServerid() +
                "\nserverName=" + entity.getServerName() +
                "\ngamecno=" + entity.getGamecno() +
                "\nchannel=" + entity.getChannel() +
                "\nextradata=" + entity.getExtradata() + "\n";
        payEntityTv.setText(content);
    }

    public String getUserName() {
        // Returns the trimmed text, so "  bob " comes back as "bob".
        return userNameEt.getText().toString().trim();
    }

    public String getPassword() {
        // Also trimmed, so leading or trailing spaces never reach the caller as part of the
        // password.
        return passwordEt.getText().toString().trim();
    }

    public void setCancelButton(String cancelStr, OnCommonSelectClickListener cancelListener) {
        // An empty label skips storing the listener too, so that button keeps dismissing on click.
        if (TextUtils.isEmpty(cancelStr)) {
            return;
        }
        cancelTv.setText(cancelStr);
        this.cancelListener = cancelListener;
    }

    public void setConfirmButton(String confirmStr, OnCommonSelectClickListener confirmListener) {
        if (TextUtils.isEmpty(confirmStr)) {
            return;
        }
        confirmTv.setText(confirmStr);
        this.confirmListener = confirmListener;
    }

    public void isHideCancelButton(boolean hide) {
        // Hiding the cancel button also hides the divider and gives confirm its single-button
        // background.
        if (hide) {
            cancelTv.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            confirmTv.setBackgroundResource(ResourceUtil.getDrawableIdentifer(mContext, "mr_alert_dialog_confirm2_bk"));
        } else {
            cancelTv.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            confirmTv.setBackgroundResource(ResourceUtil.getDrawableIdentifer(mContext, "common_mr_alert_dialog_confirm_bk"));
        }
    }

    public void cancelable(boolean flag) {
        setCancelable(flag);
    }

    public void canceledOnTouchOutside(boolean flag) {
        setCanceledOnTouchOutside(flag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the two buttons fall through. A stored listener replaces the default
        // dismiss.
        if (id == cancelId) {
            if (cancelListener != null) {
                cancelListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (id == confirmId) {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Toggles only the username field and the payment text. Neither mode method changes
     * passwordEt's visibility.
     */
    public void showLogin() {
        userNameEt.setVisibility(View.VISIBLE);
        payEntityTv.setVisibility(View.GONE);
    }

    public void showPayEntity() {
        userNameEt.setVisibility(View.GONE);
        payEntityTv.setVisibility(View.VISIBLE);
    }
}
