/*
 * Adds the same offset on all four sides of every row.
 */
package effects;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the rows of a list a few pixels apart.
 */
public final class ItemSpacing extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 4 dp in pixels, rounded: at density 2.75 that is 11 px, so adjacent rows end up 22 px
        // apart.
        int spacing = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
