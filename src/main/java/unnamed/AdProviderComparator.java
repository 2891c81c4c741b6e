package unnamed;

import com.google.ads.consent.AdProvider;

import java.util.Comparator;

/**
 * Orders ad providers by name, ignoring case, for the consent dialog's partner list.
 */
public final class AdProviderComparator implements Comparator<AdProvider> {
    public static final AdProviderComparator INSTANCE = new AdProviderComparator();

    @Override
    public int compare(AdProvider first, AdProvider second) {
        return String.CASE_INSENSITIVE_ORDER.compare(first.getName(), second.getName());
    }
}
