/*
 * Gives gallery screens a shared onCreate and up-arrow handling. Subclasses supply their layout
 * through setContentView() and their parent candidates through getParentClassNamesArray(), and
 * NavigationHelper.parentClass turns those names into the class the arrow starts.
 * isParentReachable() decides both whether the arrow is shown and whether a tap on it is handled
 * here; any other tap goes to AppCompatActivity.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the screen's layout, shows the up arrow when the parent screen
 * can be reached, and opens that parent when the arrow is tapped.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass looks its views up after this, so its layout must be set first.
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        // The support action bar is null when the theme provides none, and then no arrow is set up
        // at all.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the up arrow reports; other items, and taps made while the
        // parent is unreachable, fall through to the superclass.
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            Intent intent = new Intent(this, NavigationHelper.parentClass(this));
            // CLEAR_TOP reuses a parent already in the task and drops the screens above it, and
            // finish() removes this screen even when a new parent instance is created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    /** Called when an ad may be loaded later than onCreate. */
    public void onDelayedAdLoad() {
    }

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    /** Class names of the screens this one goes up to; the first that exists is the parent. */
    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected abstract void setContentView();

    /** Finds a screen's parent among the class names that the screen gives. */
    public static class NavigationHelper {

        /**
         * True when the activity names a parent screen that this app holds. The navigation style
         * (such as "material") doesn't change that: every style goes up with the arrow.
         */
        public boolean canReachParent(Activity activity, String style) {
            return parentClass(activity) != null;
        }

        /**
         * Package-private and static, so onOptionsItemSelected can call it without a helper
         * instance; an activity that is not an AndromoActivity always gets null.
         */
        static Class<?> parentClass(Activity activity) {
            if (activity instanceof AndromoActivity) {
                for (String name : ((AndromoActivity) activity).getParentClassNamesArray()) {
                    try {
                        // The first name that loads wins, so the array's order is its priority:
                        // with {"a.Missing", "a.Home"} the result is a.Home, and when no name
                        // loads the loop ends and null is returned.
                        return Class.forName(name);
                    } catch (ClassNotFoundException e) {
                        // Try the next name
                    }
                }
            }
            return null;
        }
    }
}
