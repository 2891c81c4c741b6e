// Stand-in for the Tappx SDK (not served): internal class com.tappx.a.d0, the SDK's copy of a
// Volley NetworkResponse. The app's copies only receive one.
package com.tappx.a;

public final class d0 {
}
