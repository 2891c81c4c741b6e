/*
 * Lookup tables that map each constant of the enums zzeqr and zzequ, by its slot index, to a case
 * number counting up from 1. Each entry is written in its own try block that catches
 * NoSuchFieldError, so a constant missing at run time leaves its slot at 0 and does not stop class
 * initialization. The slot indices are fixed literals, not ordinal() calls, so they match only the
 * constant order that these literals assume.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeqr;
import com.google.android.gms.internal.ads.zzequ;

public final class WireTypeSwitchMaps {

    public static final int[] $SwitchMap$com$google$android$gms$internal$ads$zzeqr;
    public static final int[] $SwitchMap$com$google$android$gms$internal$ads$zzequ;

    static {
        // Calling values() makes the enum class initialize before its table is built.
        zzeqr.values();
        // Sized for 18 constants; any slot that is never written stays 0, which matches no case
        // number.
        $SwitchMap$com$google$android$gms$internal$ads$zzeqr = new int[18];
        try {
            // The local variable only references the constant, so a missing one throws
            // NoSuchFieldError; its value is never used.
            zzeqr fieldType = zzeqr.DOUBLE;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.FLOAT;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.INT64;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.UINT64;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.INT32;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.FIXED64;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.FIXED32;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.BOOL;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.GROUP;
            // Case numbers follow the order of these blocks, not the slot indices: GROUP fills
            // slot 9 with case 9, while STRING, listed later, fills slot 8 with case 11.
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.MESSAGE;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.STRING;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.BYTES;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.UINT32;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.SFIXED32;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[14] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.SFIXED64;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[15] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.SINT32;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[16] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.SINT64;
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[17] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            zzeqr fieldType = zzeqr.ENUM;
            // ENUM is listed last, so it gets case 18 even though it fills slot 13.
            $SwitchMap$com$google$android$gms$internal$ads$zzeqr[13] = 18;
        } catch (NoSuchFieldError e) {}
        zzequ.values();
        // Nine slots, filled in order, so slot i holds case i+1; for example, MESSAGE in slot 8
        // gets 9.
        $SwitchMap$com$google$android$gms$internal$ads$zzequ = new int[9];
        try {
            zzequ javaType = zzequ.INT;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzequ javaType = zzequ.LONG;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzequ javaType = zzequ.FLOAT;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zzequ javaType = zzequ.DOUBLE;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zzequ javaType = zzequ.BOOLEAN;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zzequ javaType = zzequ.STRING;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zzequ javaType = zzequ.BYTE_STRING;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zzequ javaType = zzequ.ENUM;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            zzequ javaType = zzequ.MESSAGE;
            $SwitchMap$com$google$android$gms$internal$ads$zzequ[8] = 9;
        } catch (NoSuchFieldError e) {}
    }

}
