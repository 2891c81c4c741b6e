package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;

/**
 * Associates each name with a Uri; names are looked up in lower case.
 */
public final class UriLookup implements DocumentFileWrapper {
  public final HashMap uris;

  public UriLookup(HashMap uris) {
    this.uris = uris;
  }

  @Override
  public final Uri findUri(String displayName) {
    return (Uri) uris.get(displayName.toLowerCase(Locale.US));
  }
}
