/*
 * A full-screen translucent splash dialog that shows a layout resolved by name and inherits the
 * immersive system-UI handling of MrBaseDialog. The one-argument constructor supplies the default
 * theme.
 */
package com.callaren.common.dialog;

import android.app.Activity;

import com.callaren.common.utils.ResourceUtil;

public class MrSplashDialog extends MrBaseDialog {

    private Activity mAct;

    public MrSplashDialog(Activity context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public MrSplashDialog(Activity context, int theme) {
        super(context, theme);
        mAct = context;
        setContentView(ResourceUtil.getLayoutIdentifier(mAct, "common_mr_splash_dialog_layout"));
    }
}
