/*
 * Abstract dialog base that keeps its window full screen with hidden system bars. The flags are
 * applied when the dialog starts, reapplied whenever the system changes UI visibility, and
 * reapplied again when the window regains focus. API 19 and later get the full immersive set;
 * older versions only hide the navigation bar.
 */
package com.callaren.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class MrBaseDialog extends Dialog {

    public MrBaseDialog(Context context) {
        super(context);
    }

    public MrBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Includes SYSTEM_UI_FLAG_IMMERSIVE, which exists only from API 19 (KitKat). That is why each
     * use is guarded by a version check.
     */
    private final int uiFlag19 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
    private final int uiFlag14 = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(uiFlag19);
        } else {
            window.getDecorView().setSystemUiVisibility(uiFlag14);
        }

        // Re-hides the bars whenever the system reveals them, for example after the user swipes
        // them in.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.getDecorView().setSystemUiVisibility(uiFlag19);
                } else {
                    window.getDecorView().setSystemUiVisibility(uiFlag14);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only reacts to gaining focus; losing focus leaves the flags as they are.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(uiFlag19);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(uiFlag14);
            }
        }
    }
}
