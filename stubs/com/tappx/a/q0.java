// Stand-in for the Tappx SDK (not served): internal class com.tappx.a.q0, with only what the app's
// copies use: a value read on one thread for another. No Tappx SDK is present, so the value is
// null.
package com.tappx.a;

public final class q0 {
    private q0() {
    }

    public static final class b {
        private b() {
        }

        public static final class a {
            private a() {
            }

            /** Holds the value read; the app's copies name this nested class a_2. */
            public static final class a_2 {
                public Object a;

                /** Reads the value: none. */
                public Object a() {
                    return null;
                }
            }
        }
    }
}
