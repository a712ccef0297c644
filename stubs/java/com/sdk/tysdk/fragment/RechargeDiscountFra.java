/*
 * Stand-in for the TY SDK's "充值优惠" page: a page that names itself.
 */
package com.sdk.tysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.tysdk.interfaces.OnFragJumpListener;

public class RechargeDiscountFra extends NewBaseF {

    public static final String TAG = RechargeDiscountFra.class.getSimpleName();

    public RechargeDiscountFra() {
        this(null);
    }

    public RechargeDiscountFra(OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getActivity());
        page.setText("充值优惠");
        return page;
    }

    @Override
    void onScreenOrientationChange(boolean isLandscape) {
    }
}
