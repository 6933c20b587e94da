/*
 * Looks up the fragment in feeds_container and returns its NavController each time invoke is
 * called.
 */
package C5;

import androidx.navigation.fragment.NavHostFragment;

import daltania.R;
import daltania.ui.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of the main activity (kind 8): the NavController of its navigation host,
 * the NavHostFragment in @id/feeds_container.
 */
public final class ActivityLazyInitializer implements Function0<Object> {
    public final int kind;
    public final MainActivity activity;

    public ActivityLazyInitializer(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Must run after the layout has added the host fragment; a missing fragment makes the next
        // line throw NullPointerException.
        NavHostFragment navHost = (NavHostFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.feeds_container);
        return navHost.getNavController();
    }
}
