/*
 * Gives PhotoActivity Gallery214563's photo array and asset folder; the folder's trailing slash
 * joins it to the file names.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

/** Detail screen of Gallery214563. */
public class Gallery214563_Content extends PhotoActivity {
    public Gallery214563_Content() {
        super(R.array.Gallery214563_photo_files, "Gallery214563/gallery_1022131_672877_214563/");
    }
}
