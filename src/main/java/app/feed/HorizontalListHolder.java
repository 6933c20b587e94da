/*
 * Plain holder for the feed's closing row; FeedAdapter configures its nested source list.
 */
package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Container of horizontal list.
 */
public final class HorizontalListHolder extends RecyclerView.ViewHolder {
    public HorizontalListHolder(View view) {
        super(view);
    }
}
