/*
 * Reads Build to tell whether the device allows setting the wallpaper.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.os.Build;

/** What the device this runs on allows. */
final class DeviceCheck {

    private DeviceCheck() {
    }

    /** Amazon's Fire devices keep their own wallpaper and let no app set it. */
    static boolean isWallpaperDisabled() {
        // Putting the constant first means a null MANUFACTURER gives false instead of throwing.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
