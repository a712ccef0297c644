/*
 * Stand-in for the TY channel SDK's application class: the base the game's application extends.
 */
package com.tygrm.sdk;

import android.app.Application;

public class TYRApplication extends Application {
}
