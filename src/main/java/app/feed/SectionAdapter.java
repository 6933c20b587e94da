/*
 * Lists the update dialog's sections. labels gives the text and the row count, and values holds,
 * at the same index, the section that SectionItemHolder opens on click. The host dialog and
 * analytics instance are kept for those click handlers, which reach them through the holder's
 * adapter field.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import daltania.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.recyclerview.widget.RecyclerView;

import app.article.ui.UpdateDialog;

/**
 * Adapter of update dialog sections.
 */
public final class SectionAdapter extends RecyclerView.Adapter {
    public final FirebaseAnalytics analytics;
    public final UpdateDialog host;
    public final String[] labels;
    public final String[] values;

    public SectionAdapter(UpdateDialog updateDialog, String[] labels, String[] values, FirebaseAnalytics firebaseAnalytics) {
        this.host = updateDialog;
        this.labels = labels;
        this.values = values;
        this.analytics = firebaseAnalytics;
    }

    @Override
    public int getItemCount() {
        // values must have at least as many entries as labels, since a click indexes it with the
        // same position.
        return this.labels.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionItemHolder sectionItemHolder = (SectionItemHolder) holder;
        sectionItemHolder.label.setText(sectionItemHolder.adapter.labels[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_list_item, viewGroup, false);
        return new SectionItemHolder(this, inflate);
    }
}
