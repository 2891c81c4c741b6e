/*
 * Static string helpers whose integer mask argument selects which other arguments are replaced by
 * defaults before use.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.text.CharsKt;

public class StringUtilsKt {
    public static int indexOf(CharSequence charSequence, char c, int startIndex, boolean ignoreCase, int mask) {
        // Bit 2 resets startIndex to 0 and bit 4 forces case-sensitive matching; for example, mask
        // 6 searches from the start and matches case exactly.
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        // A case-sensitive search in a String goes straight to String.indexOf, which treats a
        // negative start as 0.
        if (!ignoreCase && charSequence instanceof String) {
            startIndex = ((String) charSequence).indexOf(c, startIndex);
        } else {
            char[] chars = {c};
            if (!ignoreCase && charSequence instanceof String) {
                char single = ArraysKt.single(chars);
                startIndex = ((String) charSequence).indexOf(single, startIndex);
            } else {
                // The general scan clamps a negative start to 0, walks to the end and returns the
                // first index whose char equals c under ignoreCase, or -1. Example: "Abc" with
                // 'a', ignoreCase true and start 0 matches 'A' and gives 0; on an empty sequence
                // lastIndex is -1, so the result is -1.
                if (startIndex < 0) {
                    startIndex = 0;
                }
                int lastIndex = charSequence.length() - 1;
                if (startIndex <= lastIndex) {
                    while (true) {
                        char charAt = charSequence.charAt(startIndex);
                        int charIndex = 0;
                        int matched;
                        while (true) {
                            if (charIndex >= 1) {
                                matched = 0;
                                break;
                            }
                            if (CharsKt.equals(chars[charIndex], charAt, ignoreCase)) {
                                matched = 1;
                                break;
                            }
                            charIndex++;
                        }
                        if (matched != 0) {
                            return startIndex;
                        }
                        if (startIndex == lastIndex) {
                            break;
                        }
                        startIndex++;
                    }
                }
                startIndex = -1;
            }
        }
        return startIndex;
    }

    public static String substringAfterLast(String str, char c, String str2, int i) {
        // When c is absent the result is str if bit 2 of i is set, otherwise str2.
        String result = (i & 2) != 0 ? str : str2;
        // Searches backwards from the last char; an empty str gives -1 and keeps the default
        // result.
        int lastIndexOf = str.lastIndexOf(c, str.length() - 1);
        if (lastIndexOf != -1) {
            // Example: "a/b/c.m4a" with '/' finds 3 and returns "c.m4a"; a trailing separator
            // returns "".
            lastIndexOf++;
            result = str.substring(lastIndexOf, str.length());
        }
        return result;
    }
}
