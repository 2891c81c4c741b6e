/*
 * Overrides both zzb callbacks, zza and zzc, so that each one throws
 * UnsupportedOperationException.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.auth.account.zzb;

public class UnsupportedAccountCallbacks extends zzb {
        @Override
        public void zza(boolean z) {
          throw new UnsupportedOperationException();
        }

        @Override
        public void zzc(Account account) {
          throw new UnsupportedOperationException();
        }
      }
