/*
 * All the work happens in one test method. queryIntentActivities picks the launcher class by name,
 * and buildActivity runs it to a visible window. printTexts then walks the content view, and the
 * decor view is drawn into a bitmap that is compressed to PNG.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: Robolectric, as the Android host, starts the manifest's launcher activity
 * as a user's tap on the app's icon would, prints what the screen shows, and writes the window to
 * target/home.png. It runs only when asked for by name (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // get(0) takes the first match; when no launcher is found the call throws and the run
        // fails.
        Class<? extends Activity> home = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().visible().get();
        // Runs posted layout and callbacks so that the drawn window is complete.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getTitle());
        printTexts(activity.findViewById(android.R.id.content));
        // The size comes from the qualifiers: 360 by 640 dp at xhdpi's density 2 gives a 720 by
        // 1280 px bitmap.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view includes the action bar and its title, not only the content.
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, so target must exist there, as it does
        // after a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/home.png");
    }

    /**
     * Walks depth-first in child order: TextViews, buttons included, print their text indented,
     * and other leaf views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
