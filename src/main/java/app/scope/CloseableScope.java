package app.scope;

import J4.j_2;

import T4.W;
import T4.t_2;
import T4.v_2;

import z4.h_2;

/**
 * Scope whose context is exposed through y(); closing it cancels whatever the context holds under
 * key t_2.v.
 */
public final class CloseableScope implements AutoCloseable, v_2 {
    public final h_2 coroutineContext;

    public CloseableScope(h_2 coroutineContext) {
        j_2.e(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public void close() {
        t_2 key = t_2.v;
        W job = (W) this.coroutineContext.C(key);
        // A context with nothing under that key makes close() do nothing.
        if (job != null) {
            job.c(null);
        }
    }

    @Override
    public h_2 y() {
        return this.coroutineContext;
    }
}
