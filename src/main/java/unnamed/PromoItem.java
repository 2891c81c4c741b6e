package unnamed;

import java.util.Objects;

/**
 * A card in the Listen page's list pointing to another app of the publisher: its icon, name,
 * description and store link. Opening or dismissing it marks the promo seen, so it shows once.
 */
public final class PromoItem extends ListItem {
    public enum PromoType {
        EASY_MEDIA_CONVERTER,
        NIGHT_FILTER
    }

    public final PromoType type;
    public final int iconResId;
    public final String title;
    public final String description;
    public final String link;

    public PromoItem(PromoType type, int iconResId, String title, String description, String link) {
        this.type = type;
        this.iconResId = iconResId;
        this.title = title;
        this.description = description;
        this.link = link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PromoItem)) return false;
        final PromoItem that = (PromoItem) o;
        return type == that.type && iconResId == that.iconResId && Objects.equals(title, that.title)
                && Objects.equals(description, that.description) && Objects.equals(link, that.link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, iconResId, title, description, link);
    }
}
