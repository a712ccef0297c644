/*
 * Stand-in for the TY SDK: the user centre's page navigation, handed to its fragments.
 */
package com.sdk.tysdk.interfaces;

public interface OnFragJumpListener {
}
