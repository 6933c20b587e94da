/*
 * Swaps a placeholder adapter into a RecyclerView at construction and keeps the real adapter for
 * later. Placeholders shows a fixed number of unbound skeleton rows while layout is suppressed.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import daltania.R;

/**
 * Shows shimmering placeholder rows in the list until the real adapter is put back, which
 * FeedLoadCallback does once the feed has loaded.
 */
public final class SkeletonScreen {
    public final RecyclerView recyclerView;
    /**
     * The real adapter is only stored here and not attached.
     */
    public final RecyclerView.Adapter adapter;

    public SkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        recyclerView.setAdapter(new Placeholders());
        // The placeholder rows are not scrolled or touched.
        recyclerView.suppressLayout(true);
    }

    static final class Placeholders extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Ten rows regardless of screen size.
            return 10;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated against the parent without attaching, so each placeholder row gets the
            // list's layout params.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.skeleton_list_item, viewGroup, false);
            // A bare anonymous holder is enough because nothing is ever bound.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
