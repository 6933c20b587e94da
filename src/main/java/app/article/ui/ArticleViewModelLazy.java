/*
 * Resolves view-model plumbing lazily from a lazily supplied store owner. Types 0 and 2 return the
 * owner's ViewModelStore, while type 1 and any other value return its default creation extras.
 * Each call reads the Lazy again, so the owner is produced on first use and the same instance is
 * used afterwards.
 */
package app.article.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArticleViewModelLazy extends Lambda implements Function0 {
    public final int type;
    /**
     * Declared as Object but always cast to Lazy; the constructor only accepts a Lazy, which keeps
     * those casts from failing.
     */
    public final Object storeLazy;

    public ArticleViewModelLazy(Lazy storeLazy, int type) {
        super(0);
        this.type = type;
        this.storeLazy = storeLazy;
    }

    private final Object viewModelStore() {
        // Unwraps the Lazy, then asks the owner for its store; the cast throws if the Lazy yields
        // something that is not a ViewModelStoreOwner.
        return ((ViewModelStoreOwner) ((Lazy) this.storeLazy).getValue()).getViewModelStore();
    }

    private final Object defaultCreationExtras() {
        // An owner that is not a HasDefaultViewModelProviderFactory gets CreationExtras.Empty instead of its own extras.
        HasDefaultViewModelProviderFactory factoryOwner;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.storeLazy).getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }

    @Override // I4.a_2
    public final Object invoke() {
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
