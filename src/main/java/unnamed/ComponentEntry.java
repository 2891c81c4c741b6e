/*
 * Holds a non-null library name and version and compares them by value, so two entries with the
 * same name and version count once in a set such as the registry's entries.
 */
package unnamed;

/**
 * The name and version of one SDK, contributed to the registry so that the set of all of them can
 * be reported.
 */
public final class ComponentEntry {
    public final String libraryName;
    public final String version;

    public ComponentEntry(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.libraryName = libraryName;
        this.version = version;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ComponentEntry)) {
            return false;
        }
        final ComponentEntry other = (ComponentEntry) o;
        // The constructor rejects null for both fields, so equals can call them directly.
        return libraryName.equals(other.libraryName) && version.equals(other.version);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entries share a hash code.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
