// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdsr,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

public interface zzdsr {
    void apply(SQLiteDatabase obj);

    Object apply(Throwable obj);
}
