/*
 * Merges two comma-separated lists into one. Each side first has its leading and trailing commas
 * stripped, and an empty side is dropped rather than leaving a stray comma.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzacb;

public final class CommaListMerger extends zzacb {

    public static String trimCommas(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        int first = 0;
        int last = s.length();

        // Counts leading commas. For ",,a,b," first ends at 2, and the next loop brings last to 5,
        // giving "a,b".
        for (int i = 0; i < s.length() && s.charAt(i) == ','; i++, first++);
        for (int i = s.length() - 1; i >= 0 && s.charAt(i) == ','; i--, last--);

        // An all-comma string such as ",,," ends with first=3 and last=0, so it returns null
        // instead of an empty string.
        if (last < first) {
            return null;
        } else if (first == 0 && last == s.length()) {
            return s;
        } else {
            return s.substring(first, last);
        }
    }

    @Override
    public final String zzf(String first, String second) {
        first = trimCommas(first);
        second = trimCommas(second);

        // Null or empty sides (including the null from an all-comma input) yield the other side
        // unchanged, so "" and "x" merge to "x".
        if (TextUtils.isEmpty(first)) {
            return second;
        } else if (TextUtils.isEmpty(second)) {
            return first;
        } else {
            // Joins first, a comma and second.
            return StringHelper.concatThreeStrings(StringHelper.stringLengthPlus(second, StringHelper.stringLengthPlus(first, 1)), first, ",", second);
        }
    }
}
