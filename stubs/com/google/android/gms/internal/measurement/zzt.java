// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzt, the receiver of the measurement service's answers, with only what the app's copies
// call. Analytics goes nowhere: the answer is dropped.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class zzt {
    /** Receives an answer. */
    public void zza(Bundle answer) {
    }
}
