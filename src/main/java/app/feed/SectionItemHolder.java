/*
 * Section row of the update dialog; its click, routed through FeedClickListener kind 1, opens the
 * section at the row's position and then closes the dialog.
 */
package app.feed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import daltania.R;

import androidx.recyclerview.widget.RecyclerView;

import sections.SectionOpener;

/**
 * Container of section view.
 */
public final class SectionItemHolder extends RecyclerView.ViewHolder {
    public final SectionAdapter adapter;
    public final TextView label;

    public SectionItemHolder(SectionAdapter sectionAdapter, View view) {
        super(view);
        this.adapter = sectionAdapter;
        View findViewById = view.findViewById(R.id.title);
        this.label = (TextView) findViewById;
        view.setOnClickListener(new FeedClickListener(1, sectionAdapter, this));
    }

    static void onClicked(SectionAdapter sectionAdapter, SectionItemHolder sectionItemHolder, View view) {
        // The key opened comes from values, not from the label shown, at the same position.
        String section = sectionAdapter.values[sectionItemHolder.getAdapterPosition()];
        Context context = sectionItemHolder.itemView.getContext();
        SectionOpener.open(section, context, sectionAdapter.analytics);
        // The dialog is dismissed only after the section has been opened with this row's context.
        sectionAdapter.host.dismiss();
    }
}
