// Stand-in for the Tappx SDK (not served): internal class com.tappx.a.g0, the SDK's copy of a
// Volley Response, with only what the app's copies use.
package com.tappx.a;

public final class g0<T> {
    /** Told when a request fails. */
    public interface a {
    }

    /** Told of a request's result. */
    public interface b<T> {
    }

    private g0() {
    }

    /** A successful response carrying result; the result is not kept since nothing reads it. */
    public static <T> g0<T> a(T result) {
        return new g0<>();
    }
}
