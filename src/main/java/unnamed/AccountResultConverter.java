/*
 * Turns a pending work-account result into its account: convert casts the result to
 * AddAccountResult and returns getAccount(), so any other Result type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class AccountResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(Result result) {
        return ((WorkAccountApi.AddAccountResult) result).getAccount();
    }
}
