/*
 * Stand-in for the TY SDK's "礼包中心" page: a page that names itself.
 */
package com.sdk.tysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.tysdk.interfaces.OnFragJumpListener;

public class GiftCenterFra extends NewBaseF {
    public static final String TAG = GiftCenterFra.class.getSimpleName();

    public GiftCenterFra() {
        this(null);
    }

    public GiftCenterFra(OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getActivity());
        page.setText("礼包中心");
        return page;
    }

    @Override
    void onScreenOrientationChange(boolean isLandscape) {
    }
}
