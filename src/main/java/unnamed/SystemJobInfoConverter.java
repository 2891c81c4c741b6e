/*
 * Builds a ComponentName for SystemJobService from the application context rather than the one
 * given, and defines a log tag prefixed through androidx.work's Logger.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName jobComponent;

    public SystemJobInfoConverter(Context context) {

        Context appContext = context.getApplicationContext();
        jobComponent = new ComponentName(appContext, SystemJobService.class);

    }
}
