package unnamed;

/**
 * A card at the top of the Listen page's list offering cloud upload, shown once to users who can
 * use it and have no cloud destination yet (ListingTask). Opening the cloud screen or dismissing
 * the card marks it shown.
 */
public final class CloudOnboardingItem extends ListItem {
    @Override
    public boolean equals(Object o) {
        return o instanceof CloudOnboardingItem;
    }

    @Override
    public int hashCode() {
        return CloudOnboardingItem.class.hashCode();
    }
}
