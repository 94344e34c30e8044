/*
 * Stand-in for the over-scroll library (served only for androidx): it gives the support
 * RecyclerView the platform's own over-scroll effect.
 */
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * The orientation is ignored here, unlike the library, which picks a vertical or horizontal
     * effect by it.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
