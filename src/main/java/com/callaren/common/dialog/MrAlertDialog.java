/*
 * A modal alert dialog with a title, a message and two buttons. Its style, layout, view ids and
 * drawables are all looked up by resource name through ResourceUtil. The constructor builds the
 * view and registers the dialog itself as click handler for both buttons. The setters change text
 * and store per-button callbacks, and onClick routes each click by comparing the view id with the
 * ids resolved during setup.
 */
package com.callaren.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callaren.common.utils.ResourceUtil;

public class MrAlertDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Receives the dialog itself so the handler can dismiss it. Once a handler is set, a click no
     * longer dismisses the dialog automatically.
     */
    public interface OnClickListener {

        void onClick(MrAlertDialog dialog);
    }

    private TextView titleTv;
    private TextView contentTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private View lineView;
    /**
     * Kept so onClick can tell the two buttons apart by comparing against v.getId().
     */
    private int cancelId;
    private int confirmId;
    private OnClickListener cancelListener;
    private OnClickListener confirmListener;
    private Context mContext;

    public MrAlertDialog(Context context) {
        // The style is resolved by name before initView runs, so it must exist in the host app's
        // resources.
        super(context, ResourceUtil.getStyleIdentifer(context, "mr_alert_dialog_style"));
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setContentView(ResourceUtil.getLayoutIdentifier(context, "common_mr_alert_dialog"));

        cancelId = ResourceUtil.getIdIdentifier(context, "mr_alert_dialog_cancel");
        confirmId = ResourceUtil.getIdIdentifier(context, "mr_alert_dialog_submit");

        titleTv = (TextView) findViewById(ResourceUtil.getIdIdentifier(context, "mr_alert_dialog_title"));
        contentTv = (TextView) findViewById(ResourceUtil.getIdIdentifier(context, "mr_alert_dialog_content"));
        cancelTv = (TextView) findViewById(cancelId);
        confirmTv = (TextView) findViewById(confirmId);
        lineView = findViewById(ResourceUtil.getIdIdentifier(context, "mr_alert_dialog_line"));

        // Both buttons go to this class's View.OnClickListener implementation, which is separate
        // from the nested OnClickListener interface that callers supply.
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        // Starts fully modal, so neither back nor an outside touch closes it. cancelable() and
        // canceledOnTouchOutside() can relax this later.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setTitle(String title) {
        // A null or empty title is ignored and the layout's existing text stays.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleTv.setText(title);
    }

    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        contentTv.setText(content);
    }

    public void setCancelButton(String cancelStr, OnClickListener cancelListener) {
        // An empty label returns before the listener is stored, so a call with no label cannot
        // register a handler.
        if (TextUtils.isEmpty(cancelStr)) {
            return;
        }
        cancelTv.setText(cancelStr);
        this.cancelListener = cancelListener;
    }

    public void setConfirmButton(String confirmStr, OnClickListener confirmListener) {
        if (TextUtils.isEmpty(confirmStr)) {
            return;
        }
        confirmTv.setText(confirmStr);
        this.confirmListener = confirmListener;
    }

    public void isHideCancelButton(boolean hide) {
        // Hiding the cancel button also hides the divider and swaps the confirm background, so the
        // lone button gets a different drawable than in the two-button state.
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
        // Clicks from any view other than the two buttons are ignored.
        int id = v.getId();
        if (id == cancelId) {
            // With a handler set, the dialog stays open unless the handler dismisses it. Without
            // one, the click just dismisses.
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
}
