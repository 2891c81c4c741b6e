/*
 * Supplies one shared converter that turns a generic API Result into a DataItemBuffer.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.wearable.DataItemBuffer;

public final class DataItemBufferConverter2 implements PendingResultUtil.ResultConverter {
  public static final PendingResultUtil.ResultConverter converter = new DataItemBufferConverter2();

  @Override
  public final Object convert(Result result) {
    // This is a plain cast, so a Result of any other type throws ClassCastException.
    return (DataItemBuffer) result;
  }
}
