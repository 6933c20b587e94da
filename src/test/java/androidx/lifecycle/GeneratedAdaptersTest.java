/*
 * Checks how GeneratedAdapters.getCallbackType sorts observer classes, using nested fixtures: one
 * with a matching adapter class, a subclass of it, one with an annotated method, and one that only
 * inherits through an interface. Results are kept per class in callbackMethodCache, so a subclass
 * can reuse its parent's entry.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeneratedAdaptersTest {
    public static class Observed implements LifecycleObserver {
    }

    public static class Child extends Observed {
    }

    public static class Annotated implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart() {
        }
    }

    public interface Plain extends LifecycleObserver {
    }

    public static class PlainImpl implements Plain {
    }

    @Test
    public void callbackTypeFollowsAdaptersAnnotationsAndSupertypes() {
        // A generated adapter gives 2, and so does a subclass of such an observer.
        assertEquals(2, GeneratedAdapters.getCallbackType(Observed.class));
        assertEquals(2, GeneratedAdapters.getCallbackType(Child.class));
        // The subclass has no adapter of its own, yet ends up with the same cached entry as its
        // parent.
        assertEquals(GeneratedAdapters.callbackMethodCache.get(Observed.class), GeneratedAdapters.callbackMethodCache.get(Child.class));
        // Annotated callbacks, and a supertype that resolves to 1, give 1.
        assertEquals(1, GeneratedAdapters.getCallbackType(Annotated.class));
        assertEquals(1, GeneratedAdapters.getCallbackType(PlainImpl.class));
        // Anonymous classes have no canonical name.
        assertEquals(1, GeneratedAdapters.getCallbackType(new LifecycleObserver() { }.getClass()));
    }
}

/**
 * Named as the lifecycle library looks up adapters: the observer's nested name with underscores,
 * plus the suffix. That is what makes Observed resolve to 2.
 */
class GeneratedAdaptersTest_Observed_LifecycleAdapter {
    GeneratedAdaptersTest_Observed_LifecycleAdapter(GeneratedAdaptersTest.Observed observed) {
    }
}
