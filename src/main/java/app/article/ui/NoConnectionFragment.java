package app.article.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class NoConnectionFragment extends f0.v_2 {
    /**
     * FeedLoadCallback sets this before it places the fragment.
     */
    public RetryCallback retryCallback;

    @Override // f0.v_2
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        J4.j_2.e(layoutInflater, "inflater");
        // false returns the inflated view without adding it to viewGroup.
        return layoutInflater.inflate(2131492980, viewGroup, false);
    }

    @Override // f0.v_2
    public final void O(View view, Bundle bundle) {
        J4.j_2.e(view, "view");
        ((Button) view.findViewById(2131296685))
                .setOnClickListener(new com.google.android.material.datepicker.m_2(1, this));
    }
}
