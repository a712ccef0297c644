/*
 * Shows the floating icon with a new-message label that sits beside it on the left or right. The
 * constructor inflates a layout holding the icon, a Yyy icon and two labels, and caches the
 * drawable ids for the centered, left and right icons in plain and red forms. Every icon choice
 * turns red when any NewMsgNotice flag is set. The tip text is kept in textContent so that
 * switching sides can move it from one label to the other, and an empty text keeps both labels
 * hidden. getInstance keeps one shared instance.
 */
package com.sdk.tysdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.sdk.tysdk.utils.Ry;

/**
 * 悬浮窗视图
 *
 */
public final class FloatWindowView extends FrameLayout {
    private Context mContext;
    private ImageView mFloatIcon;
    private ImageView mYyyIcon;
    private TextView tvFloatText;
    private TextView tvRightFloat;
    
    private String textContent;//文本框展示内容
    private final int mIconResId;
    private final int leftRedIcon;
    private final int rightRedIcon;
    private final int mRightIconResId;
    private final int mLeftIconResId;
    private final int msgIconResId;
    private final int tvRightBg;
    private final int tvLeftBg;
	/**
	 * One params object is reused for the icon, so each side switch overwrites its left margin.
	 */
	private RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);

    private static FloatWindowView windowView;

    private FloatWindowView(Context context) {
        this(context, null);
    } 
    /**
     * Later calls ignore their context and return the first instance along with its original
     * context.
     */
    public static FloatWindowView getInstance(Context context){
    	if (windowView == null) {
    		windowView = new FloatWindowView(context);
		}
    	return windowView;
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        int layoutId = Ry.layout.tysdkn_customview_float_window;
        int iconId = Ry.id.tysdkn_customview_float_window_icon;
		tvRightBg = Ry.drawable.tysdkn_tv_righte_bg;
		tvLeftBg = Ry.drawable.tysdkn_tv_left_bg;
		mLeftIconResId = Ry.drawable.tysdkn_pull_left_;
		mRightIconResId = Ry.drawable.tysdkn_pull_right_;
		mIconResId = Ry.drawable.tysdkn_floating_view_icon_norma;
		leftRedIcon = Ry.drawable.tysdkn_pull_left_red;
		rightRedIcon = Ry.drawable.tysdkn_pull_right_red;
		msgIconResId = Ry.drawable.tysdkn_floating_view_icon_norma_red;
        // Inflating with this view as root attaches the layout as children, so the lookups below
        // search it.
        View view = LayoutInflater.from(context).inflate(layoutId, this);
        
        mFloatIcon = (ImageView) view.findViewById(iconId);
        mYyyIcon = (ImageView) view.findViewById(Ry.id.tysdkn_yyy_icon);
        tvFloatText = (TextView) view.findViewById(Ry.id.tysdkn_float_tv_text);
        tvRightFloat = (TextView) view.findViewById(Ry.id.tysdkn_float_right_tv_text);
    }
    /**
     * 设置不同消息图标，默认图标、左边图标、右边图标，区分有消息和没消息
     */
    public void setImageResource() {
        if (mFloatIcon != null) {
        	// Any one of the three flags is enough to choose the red icon.
        	if (NewMsgNotice.getInstance().isGiftMsg() || NewMsgNotice.getInstance().isCouponMsg() || NewMsgNotice.getInstance().isSystemMsg()) {
        		mFloatIcon.setImageResource(msgIconResId);
        		Log.w("TYYSDK", "gamePacke :  : red");
            } else {
            	mFloatIcon.setImageResource(mIconResId);
            	Log.w("TYYSDK", "gamePacke :  :");
            }
            // Full opacity undoes the 0.7 dim applied by FloatWindowManager.
            setAlpha(1.0f);
        }
    }

    public void setLeftImageResource() {
        if (mFloatIcon != null) {
        	if (NewMsgNotice.getInstance().isGiftMsg() || NewMsgNotice.getInstance().isCouponMsg() || NewMsgNotice.getInstance().isSystemMsg()) {
        		mFloatIcon.setImageResource(leftRedIcon);
            } else {
            	mFloatIcon.setImageResource(mLeftIconResId);
            }
        }
    }
    public void setRightImageResource() {
		if (mFloatIcon == null) {
			return;
    	}
		if (mFloatIcon != null) {
			if (NewMsgNotice.getInstance().isGiftMsg() || NewMsgNotice.getInstance().isCouponMsg() || NewMsgNotice.getInstance().isSystemMsg()) {
				mFloatIcon.setImageResource(rightRedIcon);
			} else {
				mFloatIcon.setImageResource(mRightIconResId);
			}
		}
    }

    /**设置显示或隐藏Yyy图标*/
    public void showOrCloseYyyIcon() {
    	boolean isFirst;
    	isFirst = PreferencesUtils.isFirst(mContext);
    	// Shown only while PreferencesUtils.isFirst returns true for this context.
    	if (isFirst) {
    		mYyyIcon.setVisibility(View.VISIBLE);
    	} else {
    		mYyyIcon.setVisibility(View.GONE);
		}
    }
    /**显示新消息提示*/
    public void showNewMsgTip(String content){
    	// Both labels must exist; otherwise the tip and textContent stay unchanged.
    	if (tvFloatText == null || tvRightFloat == null) {
    		return;
    	}
    	textContent = content;
    	
        // The text always goes to the left label here; a later side-style call moves it to the
        // right label when needed.
        tvFloatText.setText(content);
        tvFloatText.setVisibility(View.VISIBLE);
        setImageResource();
    }
    /**隐藏新消息提示*/
    public void hideNewMsgTip(){
    	if (tvFloatText == null || tvRightFloat == null) {
    		return;
    	}
    	// An empty text makes later side-style calls hide both labels.
    	textContent = "";
        tvFloatText.setVisibility(View.GONE);
        tvRightFloat.setVisibility(View.GONE);
        // The icon side comes from FloatWindowUtils, not from this view's own state.
        if (FloatWindowUtils.isLeftDirection()) {
        	setLeftImageResource();
		} else {
			setRightImageResource();
		}
    }

   //设置悬浮图标左边距
	public void setMargin(int leftMargin){
		params.leftMargin = leftMargin;
		mFloatIcon.setLayoutParams(params);
	}
	/**显示左样式*/
	public void showLeftStyle() {
		int leftVisibility = View.VISIBLE;
		int rightVisibility = View.GONE;
		int leftMargin = 0;
		showLeftOrRightSty(leftVisibility,rightVisibility,leftMargin);
	}
	public void showRightStyle() {
		int leftVisibility = View.GONE;
		int rightVisibility = View.VISIBLE;
		// Right style uses a 180-pixel left margin on the icon; left style uses 0.
		int leftMargin = 180;
		showLeftOrRightSty(leftVisibility,rightVisibility,leftMargin);
	}
	/**
	 * @param leftVisibility 左侧文本可见性，为View.VISIBLE时显示左样式
	 * @param rightVisibility 右侧文本可见性
	 * @param leftMargin 图标左边距
	 */
	private void showLeftOrRightSty(int leftVisibility, int rightVisibility, int leftMargin) {
		params.leftMargin = leftMargin;
		mFloatIcon.setLayoutParams(params);
		 // A visible left label selects the left style: the text goes to the left label and the
		 // right label is hidden.
		 if (leftVisibility == View.VISIBLE) {
			// Without text, the left label is hidden and the margin is reset to 0.
			if (!TextUtils.isEmpty(textContent)) {
				tvFloatText.setText(textContent);
				tvFloatText.setBackgroundResource(tvLeftBg);
				tvFloatText.setVisibility(leftVisibility);
			} else {
				tvFloatText.setVisibility(View.GONE);
				params.leftMargin = 0;
			}
			tvRightFloat.setVisibility(rightVisibility);
		}else {
			// Right style: the text moves to the right label with the right-side background, and
			// the left label is hidden.
			if (!TextUtils.isEmpty(textContent)) {
				tvRightFloat.setText(textContent);
				tvRightFloat.setVisibility(rightVisibility);
				tvRightFloat.setBackgroundResource(tvRightBg);
				tvFloatText.setVisibility(leftVisibility);
			} else {
				// leftVisibility is GONE in right style, so this hides the right label when there
				// is no text.
				tvRightFloat.setVisibility(leftVisibility);
				params.leftMargin = 0;
			}
			tvFloatText.setVisibility(leftVisibility);
		}
	}
	
}
