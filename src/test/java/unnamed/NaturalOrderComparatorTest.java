/*
 * Checks NaturalOrderComparator with a US collator: digit runs compare by numeric value, a name
 * that is a prefix of another sorts first, and leading zeros only order numbers of equal value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class NaturalOrderComparatorTest {
    @SuppressWarnings("unchecked")
    private static List<String> sorted(String... names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        list.sort(new NaturalOrderComparator(Collator.getInstance(Locale.US)));
        return list;
    }

    @Test
    public void digitRunsCompareByValueAndPrefixesSortFirst() {
        // "Memo 2" comes before "Memo 10" because 2 < 10 as numbers, although "1" sorts before "2"
        // as text. "Memo 10" comes before "Memo 10b" because it is a prefix.
        assertEquals(Arrays.asList("Memo", "Memo 2", "Memo 10", "Memo 10b"),
                sorted("Memo 10", "Memo 10b", "Memo", "Memo 2"));
    }

    @Test
    public void leadingZerosOnlyBreakTiesBetweenEqualNumbers() {
        // 7 and 007 are equal in value, so the one with fewer zeros comes first. 08 is worth 8,
        // which is more than 7, so it comes last despite its zero.
        assertEquals(Arrays.asList("rec 7", "rec 007", "rec 08"), sorted("rec 08", "rec 007", "rec 7"));
    }
}
