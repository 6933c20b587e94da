/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and forwards each changed value
 * to that function. Equality and hashing are delegated to the wrapped function, so collections
 * keyed by observer treat two wrappers around the same function as equal. The type code does not
 * change behaviour: every branch of each method does the same thing.
 */
package app.article.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final int type;
    public final Function1 function;

    public ObserverWrapper(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override // J4.g_2
    public final Function getFunctionDelegate() {
        switch (this.type) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override // androidx.lifecycle.D_2
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.type) {
            case 0:
                boolean equal = false;
                // Any object that is both an Observer and a FunctionAdapter is compared by its
                // delegate, so this can be equal to another adapter class that wraps the same
                // function.
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    equal = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return equal;
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.type) {
            case 0:
                // Consistent with equals: equal wrappers share the same delegate and therefore the
                // same hash.
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
