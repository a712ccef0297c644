/*
 * Checks the TY SDK's views and service under Robolectric. It covers the new-message flow from the
 * stubbed NetHandler through NewMsgNoticeRun to the float window tip, the current-game page and
 * its tabs, CommonDialog, MainPagerItemView's focus colours, TYAppService's start and session
 * reset, and WXEntryActivity. Notice state is kept in the NewMsgNotice instance, in TYAppService
 * statics and in times stored by TYRUtils, and the tests read each back after a step.
 */
package com.sdk.tysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belvelio.FXCQ1.AppHarness;
import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.fragment.CurrentGameFragment;
import com.sdk.tysdk.fragment.GiftCenterFra;
import com.sdk.tysdk.fragment.RechargeDiscountFra;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.run.NewMsgNoticeRun;
import com.sdk.tysdk.utils.Ry;
import com.sdk.tysdk.wxapi.WXEntryActivity;
import com.swiftfintech.pay.MainApplication;
import com.tygrm.sdk.TYRUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TyViewsTest extends AppHarness {

    /**
     * JUnit makes a new test object for each test, so each test gets its own plain Activity,
     * already created, started and resumed by setup.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TextView tip() {
        return FloatWindowView.getInstance(activity).findViewById(Ry.id.tysdkn_float_tv_text);
    }

    @Test
    public void newMessageNoticeShowsTheNewestKind() {
        // Coupon 300 is the largest of the three times, so the tip names coupons. Each time is
        // stored under its own key, and all three flags are set.
        NetHandler.setNewMsgNotice("{\"gift\":\"100\",\"coupon\":\"300\",\"system\":\"200\"}");
        new NewMsgNoticeRun(activity).run();
        NewMsgNotice notice = NewMsgNotice.getInstance();
        assertTrue(notice.isGiftMsg() && notice.isCouponMsg() && notice.isSystemMsg());
        assertEquals(100L, TYRUtils.getIsBlockNewMsgTime(activity, "newMsgGiftTime"));
        assertEquals(300L, TYRUtils.getIsBlockNewMsgTime(activity, "newMsgDiscountTime"));
        assertEquals(200L, TYRUtils.getIsBlockNewMsgTime(activity, "newMsgMsgTime"));
        assertEquals(View.VISIBLE, tip().getVisibility());
        assertEquals("有新优惠券", tip().getText().toString());
        assertTrue(TYAppService.hasnewnotice);

        // A failed request changes nothing.
        notice.setGiftMsg(false);
        // Null makes the stubbed NetHandler fail the request. The gift flag, cleared by hand just
        // before, stays false, which shows a failure sets no flag and leaves the coupon tip in
        // place.
        NetHandler.setNewMsgNotice(null);
        new NewMsgNoticeRun(activity).run();
        assertFalse(notice.isGiftMsg());
        assertEquals("有新优惠券", tip().getText().toString());
    }

    @Test
    public void noNewsAndNoneStoredHidesTheTip() {
        // A tip is shown first, so the test can show that the run hides it when every time is 0
        // and no earlier time is stored.
        FloatWindowView.getInstance(activity).showNewMsgTip("有新消息");
        NetHandler.setNewMsgNotice("{\"gift\":\"0\",\"coupon\":\"0\",\"system\":\"0\"}");
        new NewMsgNoticeRun(activity).run();
        assertEquals(View.GONE, tip().getVisibility());
        assertFalse(TYAppService.hasnewnotice);
    }

    @Test
    public void currentGamePageOpensOnTheNewestTab() {
        // Gift news is stored before TYActivity is built, so the page opens on the gift tab.
        // Opening it resets the stored gift time to 0, clears the flag and hides the red dot.
        TYRUtils.setIsBlockNewMsgTime(app, 100L, "newMsgGiftTime");
        NewMsgNotice.getInstance().setGiftMsg(true);
        ActivityController<TYActivity> page = Robolectric.buildActivity(TYActivity.class).setup();
        TYActivity ty = page.get();
        idle();
        assertEquals(View.VISIBLE, ty.findViewById(Ry.id.tysdkn_curgame_gift_view).getVisibility());
        assertEquals(View.GONE, ty.findViewById(Ry.id.tysdkn_popwind_gift_item_red).getVisibility());
        assertEquals(0L, TYRUtils.getIsBlockNewMsgTime(app, "newMsgGiftTime"));
        assertFalse(NewMsgNotice.getInstance().isGiftMsg());
        // The activity's own fragment manager finds the tab fragment because the stubbed NewBaseF
        // hands getChildFragmentManager on to the host's manager.
        assertTrue(ty.getSupportFragmentManager().findFragmentById(Ry.id.tysdkn_curgame_fra) instanceof GiftCenterFra);

        ty.findViewById(Ry.id.tysdkn_curgame_recharge).performClick();
        idle();
        assertEquals(View.VISIBLE, ty.findViewById(Ry.id.tysdkn_curgame_recharge_view).getVisibility());
        assertEquals(View.INVISIBLE, ty.findViewById(Ry.id.tysdkn_curgame_gift_view).getVisibility());
        assertTrue(ty.getSupportFragmentManager().findFragmentById(Ry.id.tysdkn_curgame_fra) instanceof RechargeDiscountFra);

        // Turning the screen recreates the page, which brings its fragments back.
        ty = page.recreate().get();
        idle();
        assertTrue(ty.getSupportFragmentManager().findFragmentByTag(CurrentGameFragment.TAG) instanceof CurrentGameFragment);
        // After recreation the container holds GiftCenterFra again, not the recharge tab picked
        // before the restart.
        assertTrue(ty.getSupportFragmentManager().findFragmentById(Ry.id.tysdkn_curgame_fra) instanceof GiftCenterFra);

        // Opened on the discount page, with no news stored.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CurrentGameFragment.newInstance(RechargeDiscountFra.TAG, null)).commit();
        idle();
        assertEquals(View.VISIBLE, host.findViewById(Ry.id.tysdkn_curgame_recharge_view).getVisibility());
        assertTrue(host.getSupportFragmentManager().findFragmentById(Ry.id.tysdkn_curgame_fra) instanceof RechargeDiscountFra);
    }

    @Test
    public void commonDialogShowsItsLayout() {
        CommonDialog dialog = new CommonDialog.Builder(activity).setView(Ry.layout.tysdkn_mainpager_title_item)
                .setWidth(300).setHeight(200).setGravity(Gravity.BOTTOM).setNoTitle(true).create();
        dialog.show();
        assertNotNull(dialog.findViewById(Ry.id.tysdkn_mainapger_img_text));
        // The gravity given to the builder ends up in the dialog window's attributes.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);

        try {
            // A builder with no layout set throws NullPointerException from create, with the
            // message checked below.
            new CommonDialog.Builder(activity).create();
            fail();
        } catch (NullPointerException e) {
            assertEquals("请设置布局!!! 请检查是否有拷贝布局文件到项目中", e.getMessage());
        }
    }

    @Test
    public void mainPagerItemColoursFollowFocus() throws Exception {
        MainPagerItemView item = new MainPagerItemView(activity);
        // The text view is a private field, read by reflection to check that it is the view
        // inflated into the item's layout.
        Field field = MainPagerItemView.class.getDeclaredField("tysdkn_mainapger_img_text");
        field.setAccessible(true);
        TextView text = (TextView) field.get(item);
        assertSame(text, item.findViewById(Ry.id.tysdkn_mainapger_img_text));
        // onFocusChanged is protected; the test shares the view's package, so it can call it
        // directly.
        item.onFocusChanged(true, View.FOCUS_DOWN, null);
        assertEquals(Color.parseColor("#4366FF"), text.getCurrentTextColor());
        item.onFocusChanged(false, View.FOCUS_DOWN, null);
        assertEquals(Color.parseColor("#878787"), text.getCurrentTextColor());
    }

    @Test
    public void appServiceStartsOnceAndClearsItsSession() {
        TYAppService.startService(app);
        assertEquals(TYAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, TYAppService.class);
        shadowOf((ActivityManager) app.getSystemService(Activity.ACTIVITY_SERVICE)).setServices(List.of(running));
        // Once the shadowed ActivityManager lists the service as running, a second startService
        // call starts nothing, so getNextStartedService gives null.
        TYAppService.startService(app);
        assertNull(shadowOf(app).getNextStartedService());

        // The started service goes to the foreground with a notification the system accepts.
        TYAppService service = Robolectric.buildService(TYAppService.class).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotEquals(0, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shown.getSmallIcon());
        assertNotNull(((NotificationManager) app.getSystemService(Activity.NOTIFICATION_SERVICE))
                .getNotificationChannel(shown.getChannelId()));

        TYAppService.token = "t";
        TYAppService.hasnewnotice = true;
        // The session is reset to an empty token, not null, and to no pending notice.
        TYAppService.clearServiceData();
        assertEquals("", TYAppService.token);
        assertFalse(TYAppService.hasnewnotice);
    }

    @Test
    public void wxEntryFinishesOnlyForTheMiniProgram() {
        WXEntryActivity stays = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertFalse(stays.isFinishing());
        assertNotNull(stays.findViewById(android.R.id.content));

        MainApplication.MINI_PROGRAM_TAG = true;
        try {
            // With the flag set, the activity finishes during setup and logs a sendTag line as its
            // first entry under the UnifiedPay tag.
            WXEntryActivity leaves = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            assertTrue(leaves.isFinishing());
            assertEquals("sendTag " + WXEntryActivity.class.getName(), ShadowLog.getLogsForTag("UnifiedPay").get(0).msg);
        } finally {
            // The flag is static, so it is put back even when an assertion fails, which keeps it
            // off for the other tests.
            MainApplication.MINI_PROGRAM_TAG = false;
        }
    }
}
