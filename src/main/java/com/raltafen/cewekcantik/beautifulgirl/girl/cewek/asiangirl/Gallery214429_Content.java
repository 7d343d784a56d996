/*
 * Gives PhotoActivity Gallery214429's photo array and asset folder; the folder's trailing slash
 * joins it to the file names.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

/** Detail screen of Gallery214429. */
public class Gallery214429_Content extends PhotoActivity {
    public Gallery214429_Content() {
        super(R.array.Gallery214429_photo_files, "Gallery214429/gallery_1022131_672877_214429/");
    }
}
