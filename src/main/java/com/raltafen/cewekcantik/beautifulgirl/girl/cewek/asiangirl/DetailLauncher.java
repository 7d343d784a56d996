/*
 * Wraps Activity.startActivity so that galleries open detail screens through one call taking a
 * ready-built Intent.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.app.Activity;
import android.content.Intent;

/** Opens a photo's detail screen from a gallery. */
final class DetailLauncher {

    private DetailLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
