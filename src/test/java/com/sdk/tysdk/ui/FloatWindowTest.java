/*
 * Logs the game in through AppHarness, then checks the float window's start position, tip, icon,
 * edge snapping, fading and click. It does this by dispatching touch events to the view and moving
 * the paused main looper's clock forward. Each timed check depends on the idle steps before it.
 */
package com.sdk.tysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelio.FXCQ1.AppHarness;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.utils.Ry;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The TY float window that the channel shows over the game after a login. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest extends AppHarness {

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static int icon(View view) {
        // Compares by the resource id Robolectric recorded when the icon's drawable was loaded, so
        // it can be matched against Ry.drawable ids.
        return shadowOf(((ImageView) view.findViewById(Ry.id.tysdkn_customview_float_window_icon)).getDrawable()).getCreatedFromResId();
    }

    private static void idleFor(long millis) {
        // Runs the main-thread tasks that fall due within the given time and moves SystemClock on
        // by the same amount, which the tip and fade delays below wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void floatWindowSnapsToTheNearerEdgeAndFades() throws Exception {
        // Only gift news is waiting (gift 100, coupon and system 0), hence the “有新礼包” tip checked
        // below.
        NetHandler.setNewMsgNotice("{\"gift\":\"100\",\"coupon\":\"0\",\"system\":\"0\"}");
        AppActivity game = startGame(newAccount()).get();
        long loggedIn = SystemClock.uptimeMillis();
        login(game);
        // The order status worker that a login starts first sleeps 10 s of the clock.
        waitUntil(() -> SystemClock.uptimeMillis() >= loggedIn + 10000);

        FloatWindowView view = FloatWindowView.getInstance(game);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        DisplayMetrics screen = new DisplayMetrics();
        game.getWindowManager().getDefaultDisplay().getMetrics(screen);
        assertEquals(0, params.x);
        // The window starts a quarter of the way down the screen, e.g. y 200 on an 800-pixel-high
        // display.
        assertEquals(screen.heightPixels / 4, params.y);
        TextView leftTip = view.findViewById(Ry.id.tysdkn_float_tv_text);
        assertEquals(View.VISIBLE, leftTip.getVisibility());
        assertEquals("有新礼包", leftTip.getText().toString());

        touch(view, MotionEvent.ACTION_DOWN, 0, params.y);
        assertEquals(Ry.drawable.tysdkn_floating_view_icon_norma_red, icon(view));
        assertEquals(1f, view.getAlpha(), 0f);
        idleFor(200);
        touch(view, MotionEvent.ACTION_MOVE, screen.widthPixels - 20, 300);
        touch(view, MotionEvent.ACTION_UP, screen.widthPixels - 20, 300);
        // Released near the right edge, the window snaps right to the longer screen side, e.g. x
        // 800 rather than 480 on a 480×800 display.
        assertEquals(Math.max(screen.widthPixels, screen.heightPixels), params.x);

        idleFor(1000);
        TextView rightTip = view.findViewById(Ry.id.tysdkn_float_right_tv_text);
        assertEquals(View.VISIBLE, rightTip.getVisibility());
        assertEquals("有新礼包", rightTip.getText().toString());
        assertEquals(Ry.drawable.tysdkn_pull_right_red, icon(view));
        // Three more idle seconds fade the window to 0.7 opacity; the next press brings it back to
        // full opacity.
        idleFor(3000);
        assertEquals(0.7f, view.getAlpha(), 0f);
        touch(view, MotionEvent.ACTION_DOWN, params.x, 300);
        assertEquals(1f, view.getAlpha(), 0f);

        view.performClick();
        assertEquals(TYActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
