/*
 * Value holder for a name, tag, id, timestamp and payload; the constructor throws on a null or
 * empty name or id and on a null payload before storing anything, while the tag is not checked.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class NamedPayload {

  public final String        id;
  public final String        name;
  public final String        tag;
  public final long          timestamp;
  public final Object payload;


  public NamedPayload(String name, String tag, String id, long timestamp, Object      payload) {
    Preconditions.checkNotEmpty(name);
    Preconditions.checkNotEmpty(id);
    Preconditions.checkNotNull(payload);

    this.name      = name;
    this.tag       = tag;
    this.id        = id;
    this.timestamp = timestamp;
    this.payload   = payload;
  }

}
