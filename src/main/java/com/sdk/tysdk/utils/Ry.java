/*
 * Gives the TY views their resource ids through one nested class per resource kind. Each field
 * copies the same-named entry of com.callaren.tianyuyou.R, so the views compile against these
 * names while the values come from that table. Two drawable ids are fixed numbers instead, and one
 * styleable field carries a different name from its source.
 */
package com.sdk.tysdk.utils;

/**
 * Resource ids of the TY views, taken from the resource table com.callaren.tianyuyou.R lists.
 */
public final class Ry
{
    public static final class style
    {
        public static final int tysdkn_dialog1 = com.callaren.tianyuyou.R.style.tysdkn_dialog1;
    }

    public static final class layout
    {
        /**
         * Values follow that R table whenever it is regenerated; none of these is written out as a
         * number here.
         */
        public static final int tysdkn_activity_wxentry = com.callaren.tianyuyou.R.layout.tysdkn_activity_wxentry;
        public static final int tysdkn_customview_float_window = com.callaren.tianyuyou.R.layout.tysdkn_customview_float_window;
        public static final int tysdkn_homepager = com.callaren.tianyuyou.R.layout.tysdkn_homepager;
        public static final int tysdkn_mainpager_title_item = com.callaren.tianyuyou.R.layout.tysdkn_mainpager_title_item;
    }

    public static final class id
    {
        /**
         * Each name must match its source entry letter for letter, including spellings such as
         * tysdkn_mainapger_img_icon and the trailing underscores in the drawables below.
         */
        public static final int tysdkn_curgame_fra = com.callaren.tianyuyou.R.id.tysdkn_curgame_fra;
        public static final int tysdkn_curgame_gift = com.callaren.tianyuyou.R.id.tysdkn_curgame_gift;
        public static final int tysdkn_curgame_gift_view = com.callaren.tianyuyou.R.id.tysdkn_curgame_gift_view;
        public static final int tysdkn_curgame_recharge = com.callaren.tianyuyou.R.id.tysdkn_curgame_recharge;
        public static final int tysdkn_curgame_recharge_view = com.callaren.tianyuyou.R.id.tysdkn_curgame_recharge_view;
        public static final int tysdkn_customview_float_window_icon = com.callaren.tianyuyou.R.id.tysdkn_customview_float_window_icon;
        public static final int tysdkn_float_right_tv_text = com.callaren.tianyuyou.R.id.tysdkn_float_right_tv_text;
        public static final int tysdkn_float_tv_text = com.callaren.tianyuyou.R.id.tysdkn_float_tv_text;
        public static final int tysdkn_mainapger_img_icon = com.callaren.tianyuyou.R.id.tysdkn_mainapger_img_icon;
        public static final int tysdkn_mainapger_img_text = com.callaren.tianyuyou.R.id.tysdkn_mainapger_img_text;
        public static final int tysdkn_popwind_discount_item_red = com.callaren.tianyuyou.R.id.tysdkn_popwind_discount_item_red;
        public static final int tysdkn_popwind_gift_item_red = com.callaren.tianyuyou.R.id.tysdkn_popwind_gift_item_red;
        public static final int tysdkn_yyy_icon = com.callaren.tianyuyou.R.id.tysdkn_yyy_icon;
    }

    public static final class drawable
    {
        public static final int tysdkn_floating_view_icon_norma = com.callaren.tianyuyou.R.drawable.tysdkn_floating_view_icon_norma;
        public static final int tysdkn_floating_view_icon_norma_red = com.callaren.tianyuyou.R.drawable.tysdkn_floating_view_icon_norma_red;
        public static final int tysdkn_pull_left_ = com.callaren.tianyuyou.R.drawable.tysdkn_pull_left_;
        public static final int tysdkn_pull_left_red = com.callaren.tianyuyou.R.drawable.tysdkn_pull_left_red;
        public static final int tysdkn_pull_right_ = com.callaren.tianyuyou.R.drawable.tysdkn_pull_right_;
        public static final int tysdkn_pull_right_red = com.callaren.tianyuyou.R.drawable.tysdkn_pull_right_red;
        // Not in that table; pinned right after its last drawable (res/values/public.xml).
        public static final int tysdkn_tv_left_bg = 0x7f0400f6;
        /**
         * Fixed like the id above it. Both numbers must keep matching what public.xml pins,
         * because unlike the other fields they do not follow a regenerated table.
         */
        public static final int tysdkn_tv_righte_bg = 0x7f0400f7;
    }

    public static final class styleable
    {
        /**
         * Takes the attribute array MainPagerItemView under the name mainText; callers read that
         * view's attributes through this array.
         */
        public static final int[] mainText = com.callaren.tianyuyou.R.styleable.MainPagerItemView;
    }
}
