/*
 * Kotlin zero-argument function object whose invoke returns Boolean.FALSE; one shared instance
 * serves callers.
 */
package app.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseProvider extends Lambda<Object> implements Function0<Object> {
        /**
         * Shared arity-0 instance; invoke() always yields Boolean.FALSE.
         */
        public static final FalseProvider INSTANCE = new FalseProvider(0);

        /**
         * The arity is passed to Lambda as given; INSTANCE uses 0 to match Function0.
         */
        public FalseProvider(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke() {
            return Boolean.FALSE;
        }
    }
