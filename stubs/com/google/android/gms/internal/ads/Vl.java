package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import i2.D0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads initialisation completion callback (kind 1);
 * not the SDK. Marks initialisation done and hands the status to every waiting listener on the
 * main looper.
 */
public final class Vl {
    public final D0_2 mobileAds;

    public Vl(int kind, D0_2 mobileAds) {
        this.mobileAds = mobileAds;
    }

    public void a(List<Object> adapterStatuses) {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (this.mobileAds.a) {
            this.mobileAds.c = false;
            this.mobileAds.d = true;
            listeners = new ArrayList<>(this.mobileAds.b);
            this.mobileAds.b.clear();
        }
        InitializationStatus status = D0_2.a(adapterStatuses);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnInitializationCompleteListener listener : listeners) {
                listener.onInitializationComplete(status);
            }
        });
    }
}
