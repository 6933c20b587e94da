package app.article.ui;

import androidx.lifecycle.b0_2;

public final class ArticleViewModelLazy extends J4.k_2 implements I4.a_2 {
    public final int type;
    public final Object storeLazy;

    public ArticleViewModelLazy(v4.f_2 storeLazy, int type) {
        super(0);
        this.type = type;
        this.storeLazy = storeLazy;
    }

    private final Object viewModelStore() {
        // Reads storeLazy on every call instead of caching the result.
        return ((b0_2) ((v4.f_2) this.storeLazy).getValue()).d();
    }

    private final Object defaultCreationExtras() {
        // An owner that is not an androidx.lifecycle.i gets k0.a_2.b instead of its own extras.
        androidx.lifecycle.i factoryOwner;
        b0_2 owner = (b0_2) ((v4.f_2) this.storeLazy).getValue();
        if (owner instanceof androidx.lifecycle.i) {
            factoryOwner = (androidx.lifecycle.i) owner;
        } else {
            factoryOwner = null;
        }
        return factoryOwner != null ? factoryOwner.c() : k0.a_2.b;
    }

    @Override // I4.a_2
    public final Object a() {
        // Types 0 and 2 both return the store. Type 1 and any other value return the extras.
        switch (this.type) {
            case 0:
                return viewModelStore();
            case 1:
                return defaultCreationExtras();
            case 2:
                return viewModelStore();
            default:
                return defaultCreationExtras();
        }
    }
}
