/*
 * Base for activity-recognition API calls, where subclasses supply the call itself and a failed
 * call hands back the given Status as its Result.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognition;

public abstract class ActivityRecognitionCall extends ActivityRecognition.zza {
    public ActivityRecognitionCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}
