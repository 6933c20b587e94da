/*
 * One listener object serves two callbacks, and first and second hold different objects for each.
 * On a consent update success, it starts the consent form flow for MainActivity. On a loaded
 * native ad, it stores the ad in the single shared article slot and inflates it into the
 * container. The casts of first and second must match the callback being invoked, or they throw
 * ClassCastException.
 */
package G3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import P2.ConsentInfo;

import app.ads.AdUtils;
import app.article.ui.FormErrorHandler;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Eb;
import com.google.android.ump.UserMessagingPlatform;

import daltania.R;
import daltania.ui.MainActivity;

/**
 * Kind 5: the consent information is up to date (first = MainActivity, second = its ConsentInfo).
 * Kind 8: the article's native ad has loaded (first = Context, second = the container it is shown
 * in).
 */
public final class ConsentSuccessListener implements ConsentInfo.OnConsentInfoUpdateSuccessListener, NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConsentSuccessListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Loads and shows the consent form when one is required; its dismissal goes to
     * FormErrorHandler, which starts the ads when consent allows.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainActivity activity = (MainActivity) this.first;
        // The handler gets the ConsentInfo, so it can read the consent state once the form flow
        // ends.
        FormErrorHandler formErrorHandler = new FormErrorHandler((ConsentInfo) this.second, activity);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formErrorHandler::showFormError);
    }

    /**
     * Keeps the ad as the article's ad, destroying the one it replaces, and shows it at the end
     * of the container.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // AdUtils.adLoader is one static slot shared by every article screen, so a() is called on
        // the old value before it is overwritten and only one ad is held.
        Eb previous = AdUtils.adLoader;
        if (previous != null) {
            previous.a();
        }
        AdUtils.adLoader = (Eb) nativeAd;
        ViewGroup container = (ViewGroup) this.second;
        // attachToRoot is false, so the view gets the container's layout params without being
        // added; addView below appends it after the existing children once it is bound.
        NativeAdView adView = (NativeAdView) LayoutInflater.from((Context) this.first).inflate(R.layout.banner_view, container, false);
        AdUtils.bindNativeAd(adView, nativeAd);
        container.addView(adView);
    }
}
