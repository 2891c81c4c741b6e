/*
 * Implements zzayz by calling cacheManager.changeHandler.zzxp() when keyMap lists the changed
 * value among the watched values for that key.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzayz;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PrefsChangeListener implements zzayz {
  public final CacheManager cacheManager;
  public final Map keyMap;
  
  @Override
  public final void zza(SharedPreferences prefs, String key, String value) {
    // Throws on a null cacheManager even when the key is not watched.
    Objects.requireNonNull(cacheManager);
    // Only react to the values watched for this key
    if (keyMap.containsKey(key) && ((Set) keyMap.get(key)).contains(value)) {
      cacheManager.changeHandler.zzxp();
    }
  }
  
  public PrefsChangeListener(CacheManager cacheManager, Map keyMap) {
    this.cacheManager = cacheManager;
    this.keyMap = keyMap;
  }
}
