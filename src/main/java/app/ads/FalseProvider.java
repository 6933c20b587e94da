package app.ads;

public final class FalseProvider extends J4.k_2 implements I4.a_2 {
        /**
         * Shared arity-0 instance; a() always yields Boolean.FALSE.
         */
        public static final FalseProvider INSTANCE = new FalseProvider(0);

        public FalseProvider(int arity) {
            super(arity);
        }

        @Override
        public final Object a() {
            return Boolean.FALSE;
        }
    }
