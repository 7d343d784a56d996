/*
 * Handles the buttons of the storage-permission rationale dialog: OK requests
 * WRITE_EXTERNAL_STORAGE with the activity's current permissionRequestCode, so the answer reaches
 * its onRequestPermissionsResult, and any other button does nothing.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRationaleListener implements DialogInterface.OnClickListener
{
    final Gallery214563 activity;
    
    PermissionRationaleListener(Gallery214563 activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
            ActivityCompat.requestPermissions(activity,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    activity.permissionRequestCode);
        }
    }
}
