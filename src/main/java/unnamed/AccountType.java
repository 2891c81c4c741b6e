package unnamed;

/** Account types; {@link #toString()} gives the lower-case name. */
public enum AccountType {
    USER,
    TEAM;

    @Override
    public String toString() {
        // Gives "user" or "team", lower-cased with the default locale.
        return name().toLowerCase();
    }
}
