/*
 * Turns the vertical scroll position of a scrolling view into a 0-to-1 horizontal scale on the
 * article fragment's reading-progress thumb.
 */
package app.article.ui;

import android.view.View;

import daltania.ui.ArticleFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ReadProgressScrollListener implements View.OnScrollChangeListener {
    public final View content;
    public final ArticleFragment fragment;

    public ReadProgressScrollListener(View content, ArticleFragment fragment) {
        this.content = content;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View contentView = this.content;
        if (contentView != null) {
            // The scroll range is content height minus viewport height; when it is zero or
            // negative (the content fits), the thumb is left unchanged.
            int scrollRange = contentView.getHeight() - view.getHeight();
            if (scrollRange > 0) {
                // Clamping keeps overscroll from exceeding 1. With content 3000 and viewport 1000,
                // scrollY 1000 gives 0.5 and scrollY 2500 gives 1.0.
                float progress = ((float) RangesKt.coerceAtMost(scrollY, scrollRange)) / scrollRange;
                View thumb = this.fragment.readProgressThumb;
                if (thumb != null) {
                    thumb.setScaleX(progress);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("readProgressThumb");
                    throw null;
                }
            }
        }
    }
}
