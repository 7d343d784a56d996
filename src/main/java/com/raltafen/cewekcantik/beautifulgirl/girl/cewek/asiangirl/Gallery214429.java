/*
 * Shows a grid of photo thumbnails read from bundled assets. It lets the user open a photo, set it
 * as wallpaper or share it. A thumbnail tap passes the adapter position to a detail activity. A
 * long press builds a context menu whose item id is the position and whose group id picks the
 * action. Setting a wallpaper may first need the storage write permission, so the position is kept
 * in a field and used again in the permission callback. The wallpaper is set either through a
 * system "attach data" chooser on a copy saved in the public pictures folder, or directly through
 * WallpaperManager. In the direct case a flag is raised so the wallpaper-changed receiver,
 * registered in onCreate and unregistered in onDestroy, can show a success toast.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery214429 extends AndromoActivity implements OnItemClickListener {
    /**
     * Never changed anywhere here, so the share menu entry is always offered and the share branch
     * always runs.
     */
    private static boolean canShare = true;

    /**
     * Evaluated once when the class loads; it gates the wallpaper menu entry, the context menu
     * listener and every wallpaper path.
     */
    private static boolean canSetWallpaper = ! DeviceCheck.isWallpaperDisabled();
    /**
     * Static, so one helper is shared by every instance of this activity; isParentReachable
     * queries it.
     */
    private static AndromoActivity.NavigationHelper parentHelper = new AndromoActivity.NavigationHelper();
    /**
     * Created in onCreate only when the layout holds the recycler view, so it stays null
     * otherwise.
     */
    ThumbnailAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * -1 means not yet registered; onCreate registers only while it still holds -1.
     */
    int analyticsId = -1;
    /**
     * Set to 2 before a permission request; the rationale dialog passes it to requestPermissions,
     * and onRequestPermissionsResult handles code 2.
     */
    int pendingRequestCode;
    /**
     * Adapter position stored across the asynchronous permission request so the callback can set
     * the same photo.
     */
    private int pendingPosition;
    private int pendingIndex = -1;
    /**
     * Set just before a direct WallpaperManager call and cleared on failure or when the receiver
     * reports the change. The chooser path never sets it, so no success toast appears there.
     */
    private boolean awaitingWallpaperResult = false;

    // Receiver for system wallpaper change broadcasts
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Both are computed from the display in onCreate and stay 0 when there is no recycler view.
     */
    private int thumbSize = 0;
    private int spanCount = 0;
    private int layoutType = 1; // 0 = linear layout, 1 = grid layout

    /**
     * Get asset path for the selected resource, and copy from assets to external storage.
     * Returns a file:// uri for the copied file
     */
    private Uri copyToGallery(int index, boolean isWallpaper) {
        // Indexes the full-size photo array, so index must also be valid there and not only in the
        // thumbnail array the adapter counts.
        String path = assetPath(index);
        Uri uri = null;
        if (path != "") {
            uri = Uri.parse(path);

            if (uri != null) {
                String filename = uri.getLastPathSegment();
                // The extension keeps its leading dot, so "a.png" gives ".png".
                String extension = filename.substring(filename.lastIndexOf("."));
                // A wallpaper copy keeps the source extension but gets the base name "wallpaper";
                // for example "a.png" becomes "wallpaper.png", or "wallpaper1.png" if that name is
                // taken. Other copies keep their own name.
                if (isWallpaper) {
                    if (filename != null && ! "".equals(filename)) {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }
                File storageDir = null;
                // From API 8 the public Pictures directory is used; older versions build the same
                // "Pictures" folder by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        File.separator + "GALLERY HOT GIRL HD F");
                else storageDir = new File(Environment.getExternalStorageDirectory() +
                        File.separator + "Pictures" +
                        File.separator + "GALLERY HOT GIRL HD F");

                // mkdirs creates any missing parents; its result is not checked, so a failed
                // create shows up later as an IOException in the copy.
                if (!storageDir.exists()) storageDir.mkdirs();
                String targetPath = null;
                if (storageDir != null) {
                    targetPath = storageDir.getAbsolutePath();
                }

                if (targetPath != null) {
                    targetPath = uniqueFileUrl(targetPath, filename, extension);
                }

                File target = null;
                // Cleared so the method returns the copy's file URI or null, never the parsed
                // asset path.
                uri = null;
                if (targetPath != null) {
                    uri = Uri.parse(targetPath);
                    if (uri != null) {
                        target = new File(uri.getPath());
                    }
                }

                if (target != null) {
                    try {
                        AssetManager assets = this.getResources().getAssets();
                        AssetFileDescriptor afd = assets.openFd(path);
                        copyAsset(afd, target);
                        // Asks the media scanner to index the new file so it shows up in gallery
                        // apps.
                        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes any partly written file, and the null return tells the caller
                        // the copy failed.
                        target.delete();
                        uri = null;
                    }

                }
            }
        }
        // Null when the asset entry is empty, no target path was built or the copy failed.
        return uri;
    }

    /**
     * Generate a unique file url based on the given dir/filePrefix/fileSuffix parameters
     */
    private static String uniqueFileUrl(String dir, String filePrefix, String fileSuffix) {
        // Tries prefix+suffix first, then inserts 1, 2, … before the suffix until no file exists;
        // for example, with wallpaper.jpg and wallpaper1.jpg present it picks wallpaper2.jpg.
        String fileName = filePrefix + fileSuffix;
        File file = new File(dir, fileName);
        int count = 0;
        while (file.exists()) {
            count++;
            fileName = filePrefix + String.valueOf(count) + fileSuffix;
            file = new File(dir, fileName);
        }

        return "file://" + dir + File.separator + fileName;
    }

    /**
     * Copy the asset from the given AssetFileDescriptor to the given target File
     */
    private static void copyAsset(AssetFileDescriptor afd, File target) throws IOException {

        InputStream in = null;
        OutputStream out = null;

        try {
            // 8 KB chunks are copied until read returns -1; only the len bytes read are written
            // each pass.
            byte[] buffer = new byte[8192];

            in = new BufferedInputStream(afd.createInputStream());
            // FileOutputStream truncates or creates target; the caller has already picked an
            // unused name.
            out = new BufferedOutputStream(new FileOutputStream(target));

            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing out flushes the buffered tail, so the file is complete only after this
            // block; a close failure is rethrown to the caller.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private String assetPath(int index) {
        // The array is read again on each call; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        String files[] = getResources().getStringArray(R.array.Gallery214429_photo_files);
        // An empty array entry yields an empty path, which callers take as "no photo here".
        return "".equals(files[index]) ? "" : "Gallery214429/gallery_1022131_672877_214429/" + files[index];
    }

    private void setAsWallpaper(int index) {
        // Without this flag the method does nothing at all, with no message to the user.
        if (canSetWallpaper) {
            // On API 9+ or when the chooser is forced, the image goes through a media-store copy
            // and a chooser; otherwise it is set directly from the asset stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserForced()) {
                // Copy the image to the gallery and let the user pick an app to set it

                if (canSetWallpaper) {
                    String path = assetPath(index);
                    if (path != "") {
                        // canSetWallpaper is true inside this branch, so the copy is always named
                        // as a wallpaper.
                        Uri uri = copyToGallery(index, canSetWallpaper);
                        if (uri == null) {
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }

                        File imageFile = new File(uri.getPath());
                        String uriString = imageFile.getAbsolutePath();
                        ContentResolver cr = this.getContentResolver();
                        // Looks up an existing media-store row whose DATA column equals the copy's
                        // absolute path, so a row the scanner already made is reused.
                        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                                MediaStore.Images.ImageColumns.DATA + "=? ",
                                new String[]{uriString}, null);
                        Uri saveUri = null;
                        // A found row gives a content URI of the form EXTERNAL_CONTENT_URI/<id>;
                        // if none is found but the file exists, a row is inserted with just its
                        // path.
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            saveUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (imageFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.ImageColumns.DATA, uriString);
                            saveUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        // The cursor is closed whether or not it had a row; a null saveUri ends
                        // the method with no message.
                        if (cursor != null) cursor.close();

                        if (saveUri != null) {
                            // ATTACH_DATA with an image type lets the user pick an app that
                            // accepts the image, such as a wallpaper setter; the extra repeats the
                            // MIME type.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(saveUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // The grants let the chosen app read and write the content URI without
                            // holding storage permissions itself.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                            // NEW_TASK starts the chooser in its own task.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.getActivityTitleForAnalytics();
                            try {
                                // When no activity can take the chooser, the code tries a fallback
                                // handler first and otherwise sets the wallpaper straight from the
                                // asset.
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperHelper.hasFallbackHandler()) WallpaperHelper.openFallbackHandler(this);
                                else {
                                    try {
                                        if (path != "") {
                                            try {
                                                // Raised before setStream so the wallpaper-changed
                                                // broadcast it triggers finds the flag and shows the
                                                // success toast.
                                                this.awaitingWallpaperResult = true;
                                                InputStream stream = this.getResources().getAssets().open(path);
                                                try {
                                                    // Reads the original asset, not the gallery copy;
                                                    // the stream is closed in finally even if setStream
                                                    // throws.
                                                    WallpaperManager.getInstance(this).setStream(stream);
                                                } finally {
                                                    stream.close();
                                                }
                                                this.getActivityTitleForAnalytics();
                                            } catch (IOException e1) {
                                                this.awaitingWallpaperResult = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e1) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Pre-API-9 path: no copy and no chooser; the asset stream is handed straight to
                // WallpaperManager.
                String path = assetPath(index);
                if (path != "") {
                    try {
                        // Same flag pattern as the fallback: it is raised first and lowered with a
                        // failure toast on IOException.
                        this.awaitingWallpaperResult = true;
                        InputStream stream = this.getResources().getAssets().open(path);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                        this.getActivityTitleForAnalytics();
                    } catch (IOException e1) {
                        this.awaitingWallpaperResult = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    /**
     * Called from ThumbnailHolder.onClick with the adapter position, which can be -1 when the
     * holder is unbound.
     */
    @Override
    public final void onItemClick(int position) {
        Intent intent;
        try {
            // The detail class is looked up by name at run time; if it is missing the tap does
            // nothing.
            Class<?> activityClass = Class.forName("com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl.Gallery214429_Content");
            intent = new Intent(this, activityClass);
            // CLEAR_TOP reuses an existing detail activity instead of stacking a second one;
            // "index_position" carries the tapped position.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            DetailLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery214429_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The "material" key is passed to the shared static helper.
        return parentHelper.canReachParent(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id holds the adapter position, not a menu constant; onCreateContextMenu sets it
        // through menu.add.
        final int position = item.getItemId();
        // -1 is what getAdapterPosition gives when the holder has no position, so such items go to
        // the superclass.
        if (position != -1) {
            // Group 1 is set wallpaper and group 3 is share, matching the groups added in
            // onCreateContextMenu.
            switch (item.getGroupId()) {
                case 1:
                    // Set wallpaper
                    if (canSetWallpaper) {
                        pendingRequestCode = 2;
                        // Saved before the permission check so that the callback and the immediate
                        // path both use the same position.
                        pendingPosition = position;

                        // Check the run-time permission
                        if (ContextCompat.checkSelfPermission(Gallery214429.this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When a rationale is advised, a dialog explains the reason and the
                            // request is made only if the user presses OK.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery214429.this,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Explain to the user why we need to write to storage
                                String message = Gallery214429.this.getString(R.string.file_save_permission_request);
                                // One listener serves both buttons; anything other than the
                                // positive button ends without asking.
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int button) {
                                        if (button != DialogInterface.BUTTON_POSITIVE) {
                                            return;
                                        }
                                        // Must request the permission
                                        ActivityCompat.requestPermissions(Gallery214429.this,
                                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingRequestCode);
                                    }
                                };
                                new AlertDialog.Builder(Gallery214429.this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create()
                                        .show();
                                // The menu selection counts as handled while the dialog is open;
                                // the wallpaper is set later in onRequestPermissionsResult.
                                return true;
                            } else {
                                // Request runtime permission
                                ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                            // Both permission branches stop here, so setAsWallpaper runs now only
                            // when the permission is already granted.
                            return true;
                        }

                        // After this call control falls into case 2's break, so the method returns
                        // true.
                        setAsWallpaper(pendingPosition);
                    }
                // Group 2 is never added by onCreateContextMenu; it only ends the switch and
                // returns true.
                case 2:
                    break;
                case 3:
                    // Share a photo
                    Intent shareIntent = null;
                    if (canShare) {
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        // The type is image/jpeg whatever the asset's real extension.
                        shareIntent.setType("image/jpeg");
                        String path = assetPath(position);
                        if (path != "") {
                            // The content URI puts the asset path after the app's provider
                            // authority, so the receiving app reads the asset through that
                            // provider and no file is copied.
                            Uri stream = Uri.parse("content://com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl.provider.FileAssetProvider/" + path);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, stream);
                            // Launch the standard Android share intent
                            shareIntent = Intent.createChooser(shareIntent,
                                    getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    // An empty path leaves shareIntent null; the break then leads to the return
                    // true below, so nothing opens.
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                        return true;
                    }
                    break;

                default:
                    return super.onContextItemSelected(item);
            }
            // Reached by groups 1, 2 and 3 with a valid position, so each of them reports the item
            // as handled.
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // Always call the superclass first

        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // unregisterReceiver throws.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);// just to check when the wall-paper changed

        // Track this in Analytics
        if (this.analyticsId == -1) {
            // Runs once per instance, since analyticsId is -1 only before the first registration.
            this.analyticsId = AppAnalytics.register(this);
        }
        this.setToolbarTitle(R.string.Gallery214429_activity_title);

        //Set up the recycler view

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            //number of items per row depends on orientation
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Target size is a third of the smaller screen side; a 1080×1920 portrait screen gives
            // min(360, 640) = 360.
            thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3); // target size = 1/3 of the smaller screen dimension
            // Columns are the width divided by the target, rounded down here and up on the next
            // line if there is a remainder.
            spanCount = display.getWidth() / thumbSize; //determine required number of columns
            // Landscape 1920×1080: the target is 360, 1920/360 is 5 but 5.33 > 5, so there are 6
            // columns.
            if (spanCount < ((double) display.getWidth()) / thumbSize) spanCount++;
            // The cell is widened or narrowed to fill the row: 1920/6 = 320 in landscape, 1080/3 =
            // 360 in portrait.
            thumbSize = display.getWidth() / spanCount; //correct size to avoid empty space

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            //set up the layout manager
            switch (layoutType) {
                // layoutType is fixed at 1 in this code, so the grid with spanCount columns is the
                // layout that runs.
                case 0: layoutManager = new LinearLayoutManager(this);
                    break;
                case 1: layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default: layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // The adapter gets the final thumbSize and this activity as its click listener.
            adapter = new ThumbnailAdapter(this, thumbSize, this);

            if (layoutType == 1) {
                // Spacing is added only in grid mode.
                SpacingDecoration decoration = new SpacingDecoration(this, 4.0F); // 4dp spacing
                recyclerView.addItemDecoration(decoration);
            }

            recyclerView.setAdapter(adapter);
        }

        // Load the content ad
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Load the content ad
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered after the superclass teardown.
        super.onDestroy();

        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the wallpaper request; on a cancelled request the result arrays are empty,
            // so nothing happens and no message is shown.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The requested permission was granted, so proceed with the action
                    setAsWallpaper(pendingPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Do not modify the behavior of this method
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Do not modify the behavior of this method
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Shows a success toast only when a direct set by this activity is pending, then clears the
     * flag so later system wallpaper changes stay silent.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (awaitingWallpaperResult) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                awaitingWallpaperResult = false;
            }
        }
    }

    /**
     * Static nested class that holds the thumbnail file names, shared image cache, cell size and
     * click listener for binding each cell.
     */
    public static final class ThumbnailAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        String[] files;
        /**
         * The thumbnail array; it must line up by index with the full-size array read by
         * assetPath, because positions are shared.
         */
        int fileArrayId = R.array.Gallery214429_photo_index_files;
        Resources resources;
        private int thumbSize;
        private OnItemClickListener listener;

        public ThumbnailAdapter(Context context, int thumbSize, OnItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.files = this.resources.getStringArray(this.fileArrayId);
            this.thumbSize = thumbSize;
            this.listener = listener;
        }

        /**
         * Return the size of your data set (invoked by the layout manager)
         */
        @Override
        public final int getItemCount() {
            // The item count is the length of the thumbnail array, read once in the constructor.
            return files.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // - replace the contents of the view with that element
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                // Unlike assetPath, this does not check for empty entries; it just joins the
                // folder and the file name.
                String path = "Gallery214429/gallery_1022131_672877_214429/" + files[position];
                BitmapLoadTask task = new BitmapLoadTask(thumbnailHolder.thumbnail, path);
                // The view is tagged with its path before the lookup; when no cached drawable
                // comes back, the tag stays set alongside the load task built for the same view
                // and path.
                thumbnailHolder.thumbnail.setTag(path);
                BitmapDrawable image = imageCache.getBitmap(path, task);
                // A non-null result is applied at once and the tag is cleared.
                if (image != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(image);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Create new views (invoked by the layout manager)
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(
                    parent.getContext());
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View v = inflater.inflate(R.layout.index_grid_entry, parent, false);
            // set the view's size, margins, paddings and layout parameters
            return new ThumbnailHolder(v, thumbSize, listener);
        }


        /**
         * Binds one grid cell's clicks and context menu; the position is read at event time so it
         * stays right after the list shifts.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnItemClickListener listener;

            /**
             * Provide a reference to the views for each data item
             * Complex data items may need more than one view per item, and
             * you provide access to all the views for a data item in a view holder
             */
            public ThumbnailHolder(View v, int thumbSize, OnItemClickListener listener) {
                super(v);

                this.listener = listener;
                // each data item is just a string in this case
                v.setOnClickListener(this);
                // With neither action available, no context menu listener is set and a long press
                // shows no menu.
                if (canSetWallpaper || canShare) {
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square cell of thumbSize pixels using LinearLayout parameters.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.listener != null) {
                    // Read at click time; this can be -1 if the holder is no longer bound, and it
                    // is passed on unchanged.
                    int position = getAdapterPosition();
                    this.listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id, and the groups 1 and 3 tell
                // onContextItemSelected which action was picked.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

    }//ThumbnailAdapter

}
