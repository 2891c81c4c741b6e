/*
 * Builds a lookup table that turns each zzdqj constant into a small case number (1 to 14) by
 * indexing on the constant's ordinal. A switch elsewhere can then branch on the int instead of the
 * enum. The table is filled once, during class initialisation.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqj;

public final class AdErrorCodeMapping {
    /**
     * Indexed by zzdqj ordinal. Any constant not assigned below keeps the default 0, which matches
     * no case.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$ads$zzdqj;

    static {
        // The size follows the enum's runtime length, so every ordinal is a valid index even if
        // the enum gains constants.
        $SwitchMap$com$google$android$gms$internal$ads$zzdqj = new int[zzdqj.values().length];
        try {
            // Each assignment has its own try, so a constant missing from the enum at runtime
            // throws NoSuchFieldError and is skipped. That constant's slot stays 0 while the other
            // entries are still filled, and class initialisation does not fail.
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.INVALID_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.INVALID_AD_UNIT_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.INVALID_AD_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.NETWORK_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.NO_FILL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.APP_ID_MISSING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.MEDIATION_SHOW_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.NOT_READY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.AD_REUSED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.APP_NOT_FOREGROUND.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.INTERNAL_SHOW_ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.MEDIATION_NO_FILL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.INTERNAL_ERROR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The last case, 14. This is also the highest value the table can hold.
            $SwitchMap$com$google$android$gms$internal$ads$zzdqj[zzdqj.REQUEST_ID_MISMATCH.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
    }
}
