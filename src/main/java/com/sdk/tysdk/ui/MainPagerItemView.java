/*
 * A tab-like item that inflates an icon-plus-text title layout into itself and restyles both
 * children when the item gains or loses focus. Every constructor runs init first, so the cached
 * child references exist before onFocusChanged or setMyBackGround use them.
 */
package com.sdk.tysdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.tysdk.utils.Ry;

public class MainPagerItemView extends FrameLayout {
	private ImageView tysdkn_mainapger_img_icon;
	private TextView tysdkn_mainapger_img_text;
	
	public MainPagerItemView(Context context) {
		super(context);
		init(context, null);
	}

	public MainPagerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MainPagerItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Because this view is passed as the root, the layout is attached directly under this
		// FrameLayout and v is this view, so the lookups below search its new children.
		View v = LayoutInflater.from(context).inflate(Ry.layout.tysdkn_mainpager_title_item, this);
		tysdkn_mainapger_img_icon = (ImageView) v.findViewById(Ry.id.tysdkn_mainapger_img_icon);
		tysdkn_mainapger_img_text = (TextView) v.findViewById(Ry.id.tysdkn_mainapger_img_text);
		context.obtainStyledAttributes(attrs,
				Ry.styleable.mainText).recycle();
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// The icon's selected state lets a selector drawable switch images, and the text takes the
		// focused colour or the grey unfocused one.
		if(gainFocus){
			tysdkn_mainapger_img_icon.setSelected(true);
			tysdkn_mainapger_img_text.setTextColor(Color.parseColor("#4366FF"));
		}else{
			tysdkn_mainapger_img_icon.setSelected(false);
			tysdkn_mainapger_img_text.setTextColor(Color.parseColor("#878787"));
		}
	}
	
	@SuppressWarnings("deprecation")
	public void setMyBackGround(int resId) {
		// This sets the background of the icon child, not of this frame.
		tysdkn_mainapger_img_icon.setBackgroundDrawable(this.getResources().getDrawable(resId));
	}
	
}
