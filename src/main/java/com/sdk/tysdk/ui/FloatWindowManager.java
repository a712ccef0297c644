/*
 * Places a FloatWindowView in the WindowManager and drives its drag, edge snapping and idle
 * dimming. A press longer than 100 ms enables dragging, and the view then follows the finger.
 * Release snaps it to the left or right edge by its horizontal center. A main-looper Handler then
 * runs a timed sequence: one second after release or adding, it picks the left or right style, and
 * three seconds later it dims the view to 0.7 alpha. The timers clear isActivated; isActivated()
 * reads the flag and resets it to true.
 */
package com.sdk.tysdk.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public final class FloatWindowManager implements View.OnTouchListener, Handler.Callback {

    private static final String TAG = FloatWindowManager.class.getSimpleName();

    /**
     * Handler message codes for dimming, side selection and the start of dragging.
     */
    private static final int MSG_HIDE_FLOAT_WINDOW = 0x00000000;
    private static final int MSG_ADSORB_FLOAT_WINDOW = 0x00000001;
    private static final int MSG_START_MOVE_WINDOW = 0x00000002;

    /**
     * All delays are in milliseconds: 3000 from side selection to dimming, 100 of holding before
     * drag, 1000 from release or adding to side selection.
     */
    private static final int MAX_SHOW_TIMEOUT = 3 * 1000;
    private static final int MAX_START_MOVE_TIMEOUT = 100;
    private static final int MAX_ADSORB_EDGE_TIMEOUT = 1000;

    /**
     * Pixel distance between press and release from which a touch counts as a drag, not a click.
     */
    private static final int MAX_OFFSET = 5;

    private Context mContext;
    private final WindowManager.LayoutParams mLayoutParams;
    private final WindowManager mWindowManager;
    private FloatWindowView mWindowView;
    private final Handler mHandler;

    private Point mOldPoint = new Point();

    private volatile boolean isActivated = true;

    private volatile boolean isAddedWindow = false;
    private volatile boolean isCanMove = false;
    /**
     * Updated only when the side-selection message runs.
     */
    private boolean isLeftOrRight = true;//left-true,right-false

    /**
     * Zero-length array used only as a lock for adding and removing the view.
     */
    private byte[] mLock = new byte[0];

    public FloatWindowManager(Context context, WindowManager windowManager) {
        mContext = context;
        mWindowManager = windowManager;
        mLayoutParams = new WindowManager.LayoutParams();
        // Bound to the main looper, so every timed step runs on the UI thread whichever thread
        // builds this manager.
        mHandler = new Handler(Looper.getMainLooper(), this);

        initWindowManagerValues();
    }

    void initWindowManagerValues() {
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        mLayoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
         // FLAG_NOT_FOCUSABLE keeps key input going to the app behind the floating window.
         mLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
       mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        /*屏幕坐标系统，以左上角为原点，右和下方向延伸为正方向*/
        mLayoutParams.x = 0;
        // Starts at the left edge a quarter of the way down; a 1920-pixel-tall screen gives y =
        // 480.
        mLayoutParams.y = height / 4;
        mLayoutParams.width = LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
    	// Does nothing until addWindowView has set the view.
    	if (mWindowView != null) {
	        mWindowView.setOnClickListener(onClickListener);
	        mWindowView.showOrCloseYyyIcon();
    	}
    }

    public void addWindowView(FloatWindowView view) {
        addWindowView(view, MAX_ADSORB_EDGE_TIMEOUT);
    }

    public void addWindowView(FloatWindowView view, long delayMillis) {
        synchronized (mLock) {
            mWindowView = view;
            mWindowView.setOnTouchListener(this);
            // WindowManager rejects a view that is already added, so removeWindowView must come
            // before adding the same view again.
            mWindowManager.addView(mWindowView, mLayoutParams);
            isAddedWindow = true;
        }
        // Schedules the first side selection, which later triggers the dimming.
        Message message = mHandler.obtainMessage(MSG_ADSORB_FLOAT_WINDOW);
        mHandler.sendMessageDelayed(message, delayMillis);
    }

    public void removeWindowView(View view) {
        synchronized (mLock) {
            mWindowManager.removeView(view);
            isAddedWindow = false;
        }
    }

    public boolean isAddedWindow() {
        return isAddedWindow;
    }

    /**
     * Returns the flag, then sets it back to true, so a second call with no timer firing in
     * between returns true. Example: after the dim, the first call gives false and the next gives
     * true.
     */
    public final boolean isActivated() {
        boolean ret = isActivated;
        isActivated = true;
        return ret;
    }

    /**
     * A pending drag-start message is left in place.
     */
    public void clearAllMessage() {
        mHandler.removeMessages(MSG_ADSORB_FLOAT_WINDOW);
        mHandler.removeMessages(MSG_HIDE_FLOAT_WINDOW);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean isMoved = false;
        int action = ev.getAction();

        // Masking drops pointer-index bits, so multi-touch actions still match the plain
        // constants.
        switch (action& MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // A new touch cancels pending side selection and dimming; dragging waits for the 100
            // ms start message.
            mHandler.removeMessages(MSG_ADSORB_FLOAT_WINDOW);
            mHandler.removeMessages(MSG_HIDE_FLOAT_WINDOW);
            mHandler.removeMessages(MSG_START_MOVE_WINDOW);
            mHandler.sendEmptyMessageDelayed(MSG_START_MOVE_WINDOW, MAX_START_MOVE_TIMEOUT);
            // The press position is compared with the drag end on release to tell a drag from a
            // click.
            mOldPoint.x = mLayoutParams.x;
            mOldPoint.y = mLayoutParams.y;
            // Restores the centered icon at full opacity for the duration of the touch.
            mWindowView.setImageResource();
            break;
        case MotionEvent.ACTION_UP:
            mHandler.removeMessages(MSG_START_MOVE_WINDOW);
            isCanMove = false;

             //悬浮窗自动贴边
            DisplayMetrics dm = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            int viewWidth = v.getMeasuredWidth();
            // Where the drag ended, before the snap below moves the window to an edge.
            int upX = mLayoutParams.x;
            // Snaps by the view's center. Example: width 1080, view 120, x 400 gives 460 ≤ 540, so
            // x becomes 0; x 500 gives 560, so x becomes max(1080, 1920) = 1920.
            if(mLayoutParams.x + viewWidth/2 <= width /2){ //悬浮窗中心点小于屏幕中心点
                mLayoutParams.x = 0;
            }
            else{
                // The larger screen dimension is at least the width in either orientation, and any
                // positive x is read as the right side when the side is selected.
                mLayoutParams.x = Math.max(width,height);
            }
            mWindowManager.updateViewLayout(mWindowView, mLayoutParams);
            Message message = mHandler.obtainMessage(MSG_ADSORB_FLOAT_WINDOW);
            mHandler.sendMessageDelayed(message, MAX_ADSORB_EDGE_TIMEOUT);


            // 拖动超过偏移量时消费事件，不当作点击
            if (Math.abs(mOldPoint.x - upX) >= MAX_OFFSET || Math.abs(mOldPoint.y - mLayoutParams.y) >= MAX_OFFSET) {
                isMoved = true;
                isActivated = true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Moves before the 100 ms hold are ignored, so a quick tap does not shift the window.
            if(!isCanMove){
                break;
            }
            int offX, offY;
            offX = (int) ev.getRawX();
            offY = (int) ev.getRawY();

            int halfX = v.getMeasuredWidth()/2;
            int halfY = v.getMeasuredHeight()/2;
            // Raw screen coordinates minus half the view size center the view under the finger,
            // because gravity is LEFT|TOP. Example: raw (600, 800) with a 120×120 view gives (540,
            // 740).
            mLayoutParams.x = offX - halfX;
            mLayoutParams.y = offY - halfY;
            mWindowManager.updateViewLayout(mWindowView, mLayoutParams);
            DisplayMetrics dm1 = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(dm1);
            if(mWindowView != null){
                mWindowView.showOrCloseYyyIcon();
            }
            break;
        }
        return isMoved;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADSORB_FLOAT_WINDOW:
                // After a snap, x is either 0 or positive, which decides the side.
                isActivated = false;
            	//判断贴左贴右边
            if (mLayoutParams.x > 0) {
            	mWindowView.setRightImageResource();
            	// The style change goes to the FloatWindowView singleton, while the icon change
            	// goes to the view this manager holds.
            	FloatWindowView.getInstance(mContext).showRightStyle();
            	isLeftOrRight = false;
            } else {
            	FloatWindowView.getInstance(mContext).showLeftStyle();
            	mWindowView.setLeftImageResource();
            	isLeftOrRight = true;
            }
            // Clears duplicates, then starts the three-second countdown to dimming.
            mHandler.removeMessages(MSG_ADSORB_FLOAT_WINDOW);
            mHandler.removeMessages(MSG_HIDE_FLOAT_WINDOW);
            Message message = mHandler.obtainMessage(MSG_HIDE_FLOAT_WINDOW);
            mHandler.sendMessageDelayed(message, MAX_SHOW_TIMEOUT);
            break;
        case MSG_HIDE_FLOAT_WINDOW:
            // Dims the view; the next press restores full opacity through setImageResource.
            mWindowView.setAlpha(0.7f);
            isActivated = false;
            break;
        case MSG_START_MOVE_WINDOW:
            isCanMove = true;
            break;
        default:
            break;
        }
        // Every message, including unknown codes, is reported as handled.
        return true;
    }

    public boolean isLeftOrRight() {
		return isLeftOrRight;
	}

}
