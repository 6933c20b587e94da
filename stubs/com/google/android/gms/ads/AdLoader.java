package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.Eb;

/**
 * Stand-in for the Google Mobile Ads native ad loader; not the SDK. Each request is answered with
 * one placeholder ad, posted to the main looper.
 */
public class AdLoader {
    public final Context a;
    public final Loader b;

    public AdLoader(Context context, Loader loader) {
        this.a = context;
        this.b = loader;
    }

    public void loadAd(AdRequest adRequest) {
        this.b.z3(adRequest);
    }

    public static final class Loader {
        private final NativeAd.OnNativeAdLoadedListener listener;

        public Loader(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
        }

        /** Loads one ad for the request. */
        public void z3(Object request) {
            new Handler(Looper.getMainLooper()).post(() -> this.listener.onNativeAdLoaded(new Eb("Test Ad")));
        }
    }
}
