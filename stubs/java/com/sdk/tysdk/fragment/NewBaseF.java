/*
 * Stand-in for the TY SDK's base fragment. support-v4 r7 has no child fragment manager, so
 * getChildFragmentManager hands on to the host's manager; the containers a fragment's children go
 * into are in the host's view tree as well.
 */
package com.sdk.tysdk.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sdk.tysdk.interfaces.OnFragJumpListener;

public abstract class NewBaseF extends Fragment {
    protected OnFragJumpListener onFragJumpListener;

    public NewBaseF(OnFragJumpListener onFragJumpListener) {
        this.onFragJumpListener = onFragJumpListener;
    }

    abstract void onScreenOrientationChange(boolean isLandscape);

    public FragmentManager getChildFragmentManager() {
        return getFragmentManager();
    }
}
