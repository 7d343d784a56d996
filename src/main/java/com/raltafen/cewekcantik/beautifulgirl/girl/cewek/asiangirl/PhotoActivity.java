/*
 * Subclasses fix the photo array resource and the asset folder in a no-argument constructor.
 * onCreate picks the file by the intent's index, decodes it synchronously on the main thread and
 * makes the ImageView the whole content.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** A gallery's detail screen: shows the photo at the extra "index_position" of its photo files. */
public abstract class PhotoActivity extends AppCompatActivity {
    private final int photoFilesId;
    private final String assetFolder;

    protected PhotoActivity(int photoFilesId, String assetFolder) {
        this.photoFilesId = photoFilesId;
        this.assetFolder = assetFolder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        String[] files = getResources().getStringArray(photoFilesId);
        // Without the extra, index 0 picks the first file; an index past the array's end throws.
        String path = assetFolder + files[getIntent().getIntExtra("index_position", 0)];
        try (InputStream in = getAssets().open(path)) {
            photo.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset only prints the trace, and the screen then shows an empty view.
            e.printStackTrace();
        }
        setContentView(photo);
    }
}
