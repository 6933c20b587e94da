/*
 * One click listener serves two uses, chosen by kind.
 */
package com.google.android.material.datepicker;

import android.content.DialogInterface;
import android.view.View;

import app.article.ui.NoConnectionFragment;

/**
 * The app's own click listener (not Material code). Kind 1: the no-connection screen's retry
 * button; kind 2: a dialog's "later" button, which closes it.
 */
public final class m_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target's type must match kind: kind 1 needs a NoConnectionFragment with retryCallback
        // set, and any other kind needs a DialogInterface, or the cast throws.
        switch (this.kind) {
            case 1:
                ((NoConnectionFragment) this.target).retryCallback.onRefresh();
                return;
            default:
                ((DialogInterface) this.target).dismiss();
                return;
        }
    }
}
