/*
 * Stand-in for the TY channel SDK: the answer to the back key, the game's exit dialog or the
 * channel's own exit.
 */
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
    void onGameExcit();

    void onChannelExcit();
}
