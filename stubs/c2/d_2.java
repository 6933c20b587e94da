package c2;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.C8;

/** Stand-in for the Google Mobile Ads AdLoader.Builder (it and its members named as the code calls them); not the SDK. */
public final class d_2 {
    private final Context context;
    private final String adUnitId;
    /** Takes the native ad options. */
    public final Options b = new Options();
    private NativeAd.OnNativeAdLoadedListener listener;

    public d_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** forNativeAd */
    public d_2 b(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
        return this;
    }

    /** withAdListener: a placeholder load never fails, so the listener is never called. */
    public d_2 c(c_2 adListener) {
        return this;
    }

    /** build */
    public AdLoader a() {
        return new AdLoader(this.context, new AdLoader.Loader(this.listener));
    }

    public static final class Options {
        /** The placeholder ad has no options to apply. */
        public void w3(C8 options) {
        }
    }
}
