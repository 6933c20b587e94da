/*
 * A completion callback for the mobile ads start that reads no status and changes no state.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completion listener for the mobile ads start; the status is not used, since the follow-up work
 * is posted by MobileAdsInitTask.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
