/*
 * Stand-in for the TY SDK's user centre activity: shows CurrentGameFragment, and clearRedMsg clears
 * the float window's new-message tip.
 */
package com.sdk.tysdk.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sdk.tysdk.fragment.CurrentGameFragment;

public class TYActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CurrentGameFragment.newInstance(null, null), CurrentGameFragment.TAG)
                .commit();
    }

    public void clearRedMsg(int type) {
        FloatWindowView.getInstance(this).hideNewMsgTip();
    }
}
