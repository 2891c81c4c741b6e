/*
 * A Long-typed ad flag. From a Bundle it reads under the key with
 * "com.google.android.gms.ads.flag." in front. From a JSONObject or SharedPreferences it reads
 * under the bare key, and it writes SharedPreferences under the bare key too. Every read falls
 * back to the default from zzsh when the key is missing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzabf;

import org.json.JSONObject;

public final class LongFlagValue extends zzabf {
   public LongFlagValue(String key, Long defaultValue) {
      super(1, key, defaultValue, null);
   }

   @Override
   public final Object zza(Bundle bundle) {
      String key = String.valueOf(this.getKey());
      String flagKey;
      // Both branches give the prefix followed by the key, e.g. key "x" gives
      // "com.google.android.gms.ads.flag.x"; an empty key gives the bare prefix.
      if (key.length() != 0) {
         flagKey = "com.google.android.gms.ads.flag.".concat(key);
      } else {
         flagKey = new String("com.google.android.gms.ads.flag.");
      }

      if (bundle.containsKey(flagKey)) {
         // Builds the same prefixed name again for the read; it matches flagKey.
         key = String.valueOf(this.getKey());
         String lookupKey;
         if (key.length() != 0) {
            lookupKey = "com.google.android.gms.ads.flag.".concat(key);
         } else {
            lookupKey = new String("com.google.android.gms.ads.flag.");
         }

         return bundle.getLong(lookupKey);
      } else {
         return (Long)this.zzsh();
      }
   }

   @Override
   public final Object zzb(JSONObject object) {
      // optLong returns the default both when the key is missing and when its value can't be read
      // as a number.
      return object.optLong(this.getKey(), ((Long)this.zzsh()).longValue());
   }

   @Override
   public final void zza(SharedPreferences.Editor editor, Object value) {
      Long longValue = (Long)value;
      editor.putLong(this.getKey(), longValue);
   }

   @Override
   public final Object zza(SharedPreferences preferences) {
      return preferences.getLong(this.getKey(), (Long)this.zzsh());
   }
}
