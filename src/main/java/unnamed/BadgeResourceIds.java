package unnamed;

/**
 * Resource ID of the badge content description string.
 */
public final class BadgeResourceIds {

    /**
     * A compile-time constant, so callers inline this value when they are compiled.
     */
    public static final int mtrl_badge_content_description = 2131689474;
}
