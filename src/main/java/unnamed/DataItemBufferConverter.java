package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.wearable.DataItemBuffer;

/** A {@link PendingResultUtil.ResultConverter} that casts a {@link Result} to a {@link DataItemBuffer}. */
public final class DataItemBufferConverter
    implements PendingResultUtil.ResultConverter {

  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final PendingResultUtil.ResultConverter CONVERTER =
      new DataItemBufferConverter();

  @Override
  public final Object convert(Result result) {
    // A result that isn't a DataItemBuffer throws ClassCastException here.
    return (DataItemBuffer) result;
  }
}
