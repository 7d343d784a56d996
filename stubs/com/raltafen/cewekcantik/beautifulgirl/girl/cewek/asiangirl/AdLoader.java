/*
 * Stand-in for the ad service, which is not part of this project: it loads no ad and leaves the
 * ad layout empty.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.app.Activity;
import android.widget.LinearLayout;

final class AdLoader {

    private AdLoader() {
    }

    /** Loads an ad into the layout; this stand-in shows none. */
    static void load(Activity activity, LinearLayout adLayout) {
    }
}
