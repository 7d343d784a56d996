/*
 * Gives every item the same inset on all four sides, converted once from dp to pixels.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts the same space, given in dp, around every item of a grid. */
final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpace;

    SpacingDecoration(Context context, float dp) {
        // Each item gets half the space on every side, so two neighbours add up to the full space
        // while the outer edges get half: 8 dp at density 2 gives 8 px per side and 16 px between
        // items.
        halfSpace = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
