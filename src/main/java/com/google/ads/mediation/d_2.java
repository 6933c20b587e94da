/*
 * Handles a native ad load failure by logging the error's c field under the AdUtils tag.
 */
package com.google.ads.mediation;

import android.content.Context;
import android.util.Log;
import android.view.View;

import c2.c_2;
import c2.k_2;

/**
 * The app's listener for the article's native ad (kind 2), not Google code: a failed load is
 * logged and the content stays as it is.
 */
public final class d_2 extends c_2 {
    public d_2(int kind, Context context, View container) {
    }

    /**
     * Only b is overridden; the other callbacks keep c_2's behaviour.
     */
    @Override
    public void b(k_2 error) {
        Log.e("AdUtils", error.c);
    }
}
