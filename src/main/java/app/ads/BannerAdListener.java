/*
 * Toggles a banner container's visibility from two callbacks: g records a load and shows it, while
 * b logs the error message and hides it.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public final class BannerAdListener extends c2.c_2 {
    public final FrameLayout container;
    public boolean isLoaded;

    public BannerAdListener(FrameLayout frameLayout) {
        this.container = frameLayout;
    }

    @Override
    public void b(c2.k_2 error) {
        Log.e("AdUtils", (String) error.c);
        // A failure reported after any successful load leaves the visible banner in place.
        if (this.isLoaded) {
            return;
        }
        this.container.setVisibility(View.GONE);
    }

    @Override
    public void g() {
        this.isLoaded = true;
        this.container.setVisibility(View.VISIBLE);
    }
}
