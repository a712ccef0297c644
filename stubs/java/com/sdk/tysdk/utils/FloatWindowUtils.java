/*
 * Stand-in for the TY SDK's float window host: shows FloatWindowView through FloatWindowManager on
 * the game's activity, opens TYActivity on a tap, and tells on which side the window rests.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sdk.tysdk.ui.FloatWindowManager;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYActivity;

public class FloatWindowUtils {
    private static FloatWindowManager manager;
    private static FloatWindowView view;

    public static void showFloatWindow(final Activity activity) {
        if (manager != null && manager.isAddedWindow()) {
            return;
        }
        manager = new FloatWindowManager(activity, activity.getWindowManager());
        view = FloatWindowView.getInstance(activity);
        manager.addWindowView(view);
        manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, TYActivity.class));
            }
        });
    }

    public static void hideFloatWindow() {
        if (manager != null && manager.isAddedWindow()) {
            manager.clearAllMessage();
            manager.removeWindowView(view);
        }
    }

    public static boolean isLeftDirection() {
        return manager == null || manager.isLeftOrRight();
    }
}
