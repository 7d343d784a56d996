/*
 * Checks that the manifest's launcher is Activity000, then that its list shows both titles in
 * order and that each row starts its gallery.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherListsBothGalleriesAndOpensTheOneTapped() {
        Application app = RuntimeEnvironment.getApplication();
        // The same launcher query a home screen makes, limited to this package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(Activity000.class.getName(),
                app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);

        // visible() lays the rows out, and performItemClick needs their child views.
        Activity000 home = Robolectric.buildActivity(Activity000.class, launch).setup().visible().get();
        ListView list = (ListView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        int[] titles = {R.string.Gallery214429_activity_title, R.string.Gallery214563_activity_title};
        // Same order as Activity000's GALLERIES and title array, row for row.
        Class<?>[] galleries = {Gallery214429.class, Gallery214563.class};
        assertEquals(titles.length, list.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(app.getString(titles[i]), list.getItemAtPosition(i));
            list.performItemClick(list.getChildAt(i), i, i);
            // getNextStartedActivity pops the intent, so each row's click is checked before the
            // next row is clicked.
            assertEquals(galleries[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
