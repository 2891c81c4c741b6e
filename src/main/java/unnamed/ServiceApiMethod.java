package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;
import com.google.android.gms.common.internal.service.zah;

/**
 *  A base class for Api calls that use an internal implementation of the {@link zah} client.
 **/
public abstract class ServiceApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zah> {

  /**
   *  Creates a call bound to {@link Common#API} on the given client.
   **/
  public ServiceApiMethod(GoogleApiClient googleApiClient) {
    // Every subclass is tied to Common.API, so the client passed in is the one that carries calls
    // for that API.
    super(Common.API, googleApiClient);
  }
}
