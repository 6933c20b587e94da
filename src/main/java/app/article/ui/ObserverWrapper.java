package app.article.ui;

import androidx.lifecycle.D_2;

/**
 * The three types differ only in how the wrapped function is cast. Every method forwards to that
 * function.
 */
public final class ObserverWrapper implements D_2, J4.g_2 {
    public final int type;
    public final I4.l_2 function;

    public ObserverWrapper(I4.l_2 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override // J4.g_2
    public final v4.c_2 a() {
        switch (this.type) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            default:
                return (p0.h_2) this.function;
        }
    }

    @Override // androidx.lifecycle.D_2
    public final void b(Object obj) {
        switch (this.type) {
            case 0:
                this.function.f(obj);
                return;
            case 1:
                this.function.f(obj);
                return;
            default:
                ((p0.h_2) this.function).f(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.type) {
            case 0:
                boolean equal = false;
                if ((obj instanceof D_2) && (obj instanceof J4.g_2)) {
                    equal = this.function.equals(((J4.g_2) obj).a());
                }
                return equal;
            case 1:
                return (obj instanceof D_2) && (obj instanceof J4.g_2) && this.function.equals(((J4.g_2) obj).a());
            default:
                return (obj instanceof D_2) && (obj instanceof J4.g_2) && ((p0.h_2) this.function).equals(((J4.g_2) obj).a());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.type) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
                return ((p0.h_2) this.function).hashCode();
        }
    }
}
