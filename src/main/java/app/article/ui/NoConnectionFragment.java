/*
 * Fragment that the feed adds as an overlay while offline. It inflates a fixed layout without
 * attaching it to the container, then sets a click listener built around the fragment itself on
 * one of its buttons.
 */
package app.article.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class NoConnectionFragment extends Fragment {
    /**
     * Assigned by FeedLoadCallback right after construction, before the fragment is added.
     */
    public RetryCallback retryCallback;

    @Override // f0.v_2
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131492980, viewGroup, false);
    }

    @Override // f0.v_2
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button) view.findViewById(2131296685))
                .setOnClickListener(new com.google.android.material.datepicker.m_2(1, this));
    }
}
