/*
 * Coroutine scope that can be closed like a resource, so closing it ends the coroutines tied to
 * the Job in its context.
 */
package app.scope;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

/**
 * Scope whose context is exposed through getCoroutineContext(); closing it cancels whatever the
 * context holds under key Job.Key.
 */
public final class CloseableScope implements AutoCloseable, CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CloseableScope(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public void close() {
        // A context without a Job makes close a no-op; otherwise cancel with a null cause cancels
        // the Job and its children.
        Job job = this.coroutineContext.get(Job.Key);
        if (job != null) {
            job.cancel((CancellationException) null);
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
