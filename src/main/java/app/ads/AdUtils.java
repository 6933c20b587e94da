/*
 * Static ad state shared across the whole process. initialize starts mobile ads once on an IO
 * coroutine. loadNativeAds then requests feed ads and appends each result to nativeAds, and
 * bindNativeAd fills an inflated ad view. Because the initialized flag gates loading,
 * loadNativeAds must come after initialize.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Eb;

import daltania.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the app's ads: the native ads shown in the feeds, the native ad of the open article, and
 * whether mobile ads have been started.
 */
public final class AdUtils {
    /**
     * Grows by one per loaded ad; this class only appends to it.
     */
    public static final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public static Eb adLoader;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Starts mobile ads once per process, off the main thread; later calls do nothing.
     */
    public static void initialize(Activity activity) {
        // getAndSet checks and sets in one atomic step, so two concurrent callers cannot both
        // launch the start task.
        if (initialized.getAndSet(true)) {
            return;
        }
        // The scope is created per call and not kept, so the launched task cannot be cancelled
        // from here.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MobileAdsInitTask(activity, null));
    }

    /**
     * Requests a native ad for the feeds; each loaded ad is added to nativeAds. Nothing is
     * requested without a context or before mobile ads have been started.
     */
    public static void loadNativeAds(Context context) {
        if (context == null || !initialized.get()) {
            return;
        }
        // Each loaded ad is passed to nativeAds.add; the unit id comes from a string resource.
        AdLoader loader = new c2.d_2(context, context.getString(R.string.native_ads_test_unit_id)).b(nativeAds::add).a();
        loader.loadAd(new AdRequest(new T2.N1_2(12)));
    }

    public static void bindNativeAd(NativeAdView adView, NativeAd nativeAd) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }
}
