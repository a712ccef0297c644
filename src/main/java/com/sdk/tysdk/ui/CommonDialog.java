/*
 * A Dialog configured through a nested Builder that gathers settings into a DialogParams object.
 * Builder.create() makes the dialog with the stored context and theme, then apply() inflates or
 * takes the content view and copies cancelability, size, gravity and animation onto the dialog's
 * Window. The instance helpers find views by id in that content, so they work only after create().
 * setLayoutParams writes the two static position fields, which every instance shares.
 */
package com.sdk.tysdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.sdk.tysdk.utils.Ry;

public class CommonDialog extends Dialog{
	private View mDialogView;
		
	private static int xPosition;
	
	private static int yPosition;
	
	public CommonDialog(Context context) {
		// Passing theme 0 makes Dialog use the context's default dialog theme.
		this(context, 0);
	}
	
	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}
	 /**
     * 通用控件点击事件监听
     */
	public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // findViewById returns null for an id not in the content, so this line then throws
        // NullPointerException.
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
    }
	
	 /**
     * 设置控件的文字内容
     */
	public void setText(int textId, String text) {
        TextView tv = (TextView) this.findViewById(textId);
        tv.setText(text);
    }
	
	/**
     * 根据id获取对应的控件对象
     */
	public <T extends View> T getView(int viewId) {
        // The cast is unchecked: a wrong type argument throws ClassCastException where the caller
        // assigns the result, not here.
        return (T) findViewById(viewId);
    }
	
	/**
     * 构建Dialog
     */
	private void apply(Builder.DialogParams P) {
        // Exactly one content source is required; the two setView overloads each clear the other,
        // so the last call wins.
        if (P.mView == null && P.mViewLayoutResId == 0) {
            throw new NullPointerException("请设置布局!!! 请检查是否有拷贝布局文件到项目中");
        }
        mDialogView = P.mView;
        // 设置内容
        if (mDialogView == null)
            mDialogView = View.inflate(P.context, P.mViewLayoutResId, null);
        // requestWindowFeature must run before setContentView or Android throws, which is why the
        // no-title path sets its content only at the end.
        if (P.mNoTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // With a title, the content is set before the window is sized.
        if (!P.mNoTitle) {
            setContentView(mDialogView);
        }
        setCancelable(P.mCancelable);
         /*
           获取Window 对象, 这个Window 对象是WindowManager 和Activity 的桥梁
         */
        Window window = getWindow();
        // Both sizes default to WRAP_CONTENT unless the Builder changed them.
        window.setLayout(P.mWidth, P.mHeight);
        window.setGravity(P.mGravity);

        // Zero keeps the theme's own window animations.
        if (P.mAnimation != 0) {
            window.setWindowAnimations(P.mAnimation);
        }
        if (P.mNoTitle) {
            setContentView(mDialogView);
        }
    }
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	public void onEvent() {}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	public static class Builder {
        private DialogParams P;

        public Builder(Context context) {
            // Without an explicit theme, every dialog uses tysdkn_dialog1.
            this(context, Ry.style.tysdkn_dialog1);
        }
        public Builder(Context context, int themeResId) {
            P = new DialogParams(context, themeResId);
        }

        /**
         * 通过layoutId来设置View，保存着layoutId
         */
        public Builder setView(int layoutId) {
            // Drops any earlier View so that apply() inflates this layout id instead.
            P.mView = null;
            P.mViewLayoutResId = layoutId;
            return this;
        }

        /**
         * 用View 来作为Dialog 的内容，保存着View 对象
         */
        public Builder setView(View view) {
            P.mView = view;
            P.mViewLayoutResId = 0;
            return this;
        }

        /**
         *  设置宽度
         */
        public Builder setWidth(int width) {
            P.mWidth = width;
            return this;
        }

        /**
         * 设置高度
         */
        public Builder setHeight(int height) {
            P.mHeight = height;
            return this;
        }

		/**
		 * 设置位置
		 */
		public Builder setLayoutParams(int width, int height) {
			// Writes the static fields shared by every CommonDialog, not this Builder's params, so
			// the last call from any Builder wins; width becomes x and height becomes y.
			xPosition = width;
			yPosition = height;
			return this;
		}

        /**
         * 设置是否可取消
         */
        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        /**
         * 设置 没有标题
         */
        public Builder setNoTitle(boolean notitle) {
            P.mNoTitle = notitle;
            return this;
        }

        /**
         * 设置gravity参数
         */
        public Builder setGravity(int gravity) {
            P.mGravity = gravity;
            return this;
        }

        /**
         * 设置显示和隐藏动画
         */
        public Builder showAnimation(int animationId) {
            P.mAnimation = animationId;
            return this;
        }

        /**
         * 构建Dialog
         */
        public CommonDialog create() {
            // Each call builds a fresh dialog from the same params, so one Builder can produce
            // several dialogs that share a View set with setView(View).
            final CommonDialog dialog = new CommonDialog(P.context, P.themeResId);
            dialog.apply(P);
            return dialog;
        }
        
        public static class DialogParams {
        	/**
        	 * Defaults: wrap-content size, centered, cancelable, title kept and no custom
        	 * animation.
        	 */
        	public int mWidth = LayoutParams.WRAP_CONTENT, mHeight = LayoutParams.WRAP_CONTENT;
    	    public int mViewLayoutResId;
    	    public View mView;
    	    public int mAnimation = 0;
    	    public int mGravity = Gravity.CENTER;
    	    public boolean mCancelable = true;    //默认能够取消
    	    public boolean mNoTitle = false;
    	    public Context context;
    	    public int themeResId;

            public DialogParams(Context context, int themeResId) {
    	        this.context = context;
    	        this.themeResId = themeResId;
    	    }
        }
		
	}

}
