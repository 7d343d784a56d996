/*
 * Runs every test once per row of galleries(), so both galleries are held to the same behaviour.
 * Each test opens the gallery through open() and drives RecyclerView items with taps and long
 * presses via holder() and pick(). Results are checked against bytes or bitmaps read straight from
 * the assets by bytes() and decode(). NATIVE graphics mode makes Robolectric decode real pixels,
 * so Bitmap.sameAs compares the images themselves. The WRITE permission, granted or withheld per
 * test, steers which wallpaper path runs.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Both galleries, as the home screen opens them: thumbnails, tap, long press and its menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Tests that expect the copy to go ahead grant this through the application shadow before
     * open(); the others leave it ungranted.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> galleries() {
        // Each row lists, in constructor order, the run's label, the gallery activity, the detail
        // activity, the title, the thumbnail array, the photo array and the asset folder. The
        // folder must match the one the detail class passes to PhotoActivity.
        return Arrays.asList(
                new Object[]{"Gallery214429", Gallery214429.class, Gallery214429_Content.class,
                        R.string.Gallery214429_activity_title, R.array.Gallery214429_photo_index_files,
                        R.array.Gallery214429_photo_files, "Gallery214429/gallery_1022131_672877_214429/"},
                new Object[]{"Gallery214563", Gallery214563.class, Gallery214563_Content.class,
                        R.string.Gallery214563_activity_title, R.array.Gallery214563_photo_index_files,
                        R.array.Gallery214563_photo_files, "Gallery214563/gallery_1022131_672877_214563/"});
    }

    private final Class<? extends AndromoActivity> gallery;
    private final Class<?> content;
    private final int titleId;
    private final String[] thumbnails;
    private final String[] photos;
    private final String folder;
    private final Application app = RuntimeEnvironment.getApplication();

    public GalleryTest(String name, Class<? extends AndromoActivity> gallery, Class<?> content, int titleId,
                       int indexFilesId, int photoFilesId, String folder) {
        this.gallery = gallery;
        this.content = content;
        this.titleId = titleId;
        // The array ids are resolved here, once per run, into the file names that the tests join
        // to folder.
        this.thumbnails = app.getResources().getStringArray(indexFilesId);
        this.photos = app.getResources().getStringArray(photoFilesId);
        this.folder = folder;
    }

    @Test
    public void opensWithItsTitleAndOneThumbnailPerIndexFile() throws Exception {
        // An empty cache, as at the app's start, so that each thumbnail is decoded by its task
        Field cache = ImageCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        AndromoActivity activity = open();
        assertEquals(app.getString(titleId), activity.getTitle().toString());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(thumbnails.length, recycler.getAdapter().getItemCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView thumbnail = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbnail);
            // Waits at most 10 s per thumbnail: each round sleeps 5 ms for the background decode,
            // then idles the main looper so onPostExecute can set the drawable.
            long end = System.currentTimeMillis() + 10000;
            while (thumbnail.getDrawable() == null && System.currentTimeMillis() < end) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // After a timeout the drawable is still null, and this line fails the test with a
            // NullPointerException.
            Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
            assertTrue(thumbnails[i], shown.sameAs(decode(folder + thumbnails[i])));
        }
    }

    @Test
    public void upArrowReturnsHome() {
        AndromoActivity activity = open();
        ActionBar bar = activity.getSupportActionBar();
        // AndromoActivity.onCreate sets DISPLAY_HOME_AS_UP when isParentReachable() is true.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // getNextStartedActivity pops the recorded intent; the gallery's parent must resolve to
        // the home list.
        assertEquals(Activity000.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOpensThatPhoto() throws Exception {
        AndromoActivity activity = open();
        // The last photo is used so that the index extra must really travel; index 0 would also
        // match the default used when the extra is missing.
        int last = photos.length - 1;
        holder(activity, last).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(content.getName(), detail.getComponent().getClassName());
        // The detail activity is built with the very intent the tap produced, so it reads the same
        // index_position extra. Its photo is the content's first child, because PhotoActivity sets
        // the ImageView as the whole content.
        ImageView photo = (ImageView) ((ViewGroup) Robolectric.buildActivity(content.asSubclass(Activity.class), detail)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(decode(folder + photos[last])));
    }

    @Test
    public void longPressOffersWallpaperAndShare() {
        AndromoActivity activity = open();
        // performLongClick returns true only when a listener consumed the press.
        assertTrue(holder(activity, 0).itemView.performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = menu.getListView().getAdapter();
        assertEquals(app.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle().toString());
        // Exactly two entries in a fixed order, which pick() relies on: 0 for wallpaper, 1 for
        // share.
        assertEquals(2, items.getCount());
        assertEquals(app.getString(R.string.photo_context_menu_wallpaper), items.getItem(0).toString());
        assertEquals(app.getString(R.string.photo_context_menu_share), items.getItem(1).toString());
    }

    @Test
    public void shareSendsTheAssetThroughTheProvider() throws Exception {
        AndromoActivity activity = open();
        int last = photos.length - 1;
        pick(activity, last, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content resolver routes the stream URI to FileAssetProvider, so equal bytes show
        // that the provider served that exact asset.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(bytes(folder + photos[last]), in.readAllBytes());
        }
    }

    @Test
    public void wallpaperCopiesEachTimeUnderTheNextNumberAndOffersSetAs() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        AndromoActivity activity = open();
        // The public Pictures folder on Robolectric's external storage, under the folder name the
        // copy uses.
        File folderOnPhone = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "GALLERY HOT GIRL HD F");
        // A second copy doesn't overwrite the first but takes the next number, so photos 0 and 1
        // land in wallpaper.jpg and wallpaper1.jpg.
        String[] names = {"wallpaper.jpg", "wallpaper1.jpg"};
        for (int i = 0; i < names.length; i++) {
            pick(activity, i, 0);
            assertArrayEquals(bytes(folder + photos[i]), Files.readAllBytes(new File(folderOnPhone, names[i]).toPath()));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
            // The attach-data intent inside the chooser must carry a data URI.
            assertNotNull(setAs.getData());
        }
    }

    @Test
    public void withoutPermissionWallpaperWaitsForTheAnswer() throws Exception {
        AndromoActivity activity = open();
        pick(activity, 0, 0);
        // Without the grant, the wallpaper pick asks for the permission with request code 2, and
        // Robolectric records the request as a started ACTION_REQUEST_PERMISSIONS intent, which is
        // popped here. A denial then starts nothing.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The grant comes before the answer so that the permission state matches the result
        // delivered next.
        shadowOf(app).grantPermissions(WRITE);
        activity.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rationaleOkRequestsThePermission() {
        AndromoActivity activity = open();
        // With a rationale due, the pick first shows the support-library dialog and requests
        // nothing until its positive button is tapped.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        pick(activity, 0, 0);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsSetDirectlyWithAToast() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that no activity resolves, as the set-as chooser here, so the wallpaper is
        // set directly instead.
        shadowOf(app).checkActivities(true);
        AndromoActivity activity = open();
        // A wallpaper change that comes before any pick must not show the toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        pick(activity, 0, 0);
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)
                .sameAs(decode(folder + photos[0])));
        // The broadcast that follows the pick shows the success toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    private AndromoActivity open() {
        // setup() runs create through resume and visible() attaches the window, so the
        // RecyclerView lays out and its view holders exist.
        return Robolectric.buildActivity(gallery).setup().visible().get();
    }

    private static RecyclerView.ViewHolder holder(AndromoActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for an item that is not laid out.
        return ((RecyclerView) activity.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position);
    }

    /** Long-presses the photo and taps the menu's entry at menuIndex (0: wallpaper, 1: share). */
    private static void pick(AndromoActivity activity, int position, int menuIndex) {
        holder(activity, position).itemView.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menuIndex);
        // Idling runs the work the menu click posted, so its results can be checked next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap decode(String path) throws IOException {
        // Read straight from the assets, independently of the app's own decoding, to serve as the
        // expected value.
        try (InputStream in = app.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private byte[] bytes(String path) throws IOException {
        try (InputStream in = app.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }
}
