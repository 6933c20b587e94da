/*
 * Carries the feed screen's source argument and reads it back from a navigation Bundle.
 */
package app.article.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The feed screen's navigation argument, read from the key NavigateToSource writes.
 */
public final class FeedFragmentArgs implements NavArgs {
    public final String source;

    public FeedFragmentArgs(String source) {
        this.source = source;
    }

    public static FeedFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(FeedFragmentArgs.class.getClassLoader());
        // A bundle without the source key gives a null source.
        return new FeedFragmentArgs(bundle.getString("source"));
    }
}
