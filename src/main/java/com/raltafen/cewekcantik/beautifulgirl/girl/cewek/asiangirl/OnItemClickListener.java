/*
 * Callback for taps that passes only the adapter position, with no view or id.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

/** Told which item of a list or grid was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
