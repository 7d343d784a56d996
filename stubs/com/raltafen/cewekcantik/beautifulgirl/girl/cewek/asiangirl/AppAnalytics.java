/*
 * Stand-in for the app's analytics service, which is not part of this project: it sends nothing.
 * It numbers the screens that register and reads the theme's colour, so the screens run as they
 * would with the service.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

final class AppAnalytics {
    private static int lastId = 0;

    private AppAnalytics() {
    }

    /** A new id for the screen's analytics session. */
    static synchronized int register(Activity activity) {
        return ++lastId;
    }

    /** The theme's primary colour. */
    static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
