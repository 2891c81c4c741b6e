package unnamed;

/**
 * The theme the user picked in the interface settings.
 */
public enum ThemeMode {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK
}
