/*
 * Navigation directions that carry a source id to the feed destination.
 */
package screens;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import daltania.R;

/**
 * Opens the feed of one source, from the sources list or from the last row of a feed.
 */
public final class NavigateToSource implements NavDirections {
    public final String source;

    public NavigateToSource(String source) {
        this.source = source;
    }

    @Override
    public int getActionId() {
        return R.id.navigate_to_source;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key matches what FeedFragmentArgs.fromBundle reads, so renaming it on only one side
        // loses the argument.
        bundle.putString("source", this.source);
        return bundle;
    }
}
