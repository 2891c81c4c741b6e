/*
 * Adds only a public mutable field holding a typed ResultHolder to the zza base type.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zza;

public class ResultHolderCallback<T> extends zza {
    public BaseImplementation.ResultHolder<T> resultHolder;

    public ResultHolderCallback(BaseImplementation.ResultHolder<T> resultHolder) {
        this.resultHolder = resultHolder;
    }
}
