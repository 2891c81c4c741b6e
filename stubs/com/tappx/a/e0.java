// Stand-in for the Tappx SDK (not served): internal class com.tappx.a.e0, the SDK's copy of a
// Volley Request, with only what the app's copies use. No Tappx request is ever sent.
package com.tappx.a;

import java.util.Collections;
import java.util.Map;

public abstract class e0<T> {
    /** The HTTP method of a request. */
    public enum a {
        GET
    }

    /** The priority of a request in the queue. */
    public enum b {
        LOW
    }

    public e0(String url, g0.a errorListener) {
    }

    /** Sets the retry policy; nothing is retried since nothing is sent. */
    public void a(h0 retryPolicy) {
    }

    /** Sets the priority. */
    public void a(b priority) {
    }

    /** The request body: none. */
    public byte[] a() {
        return null;
    }

    /** The extra headers: none. */
    public Map<String, String> c() {
        return Collections.emptyMap();
    }

    public a d() {
        return a.GET;
    }

    /** The URL: none. */
    public String g() {
        return null;
    }

    /** Turns a network response into the request's result. */
    public abstract g0<T> a(d0 response);
}
