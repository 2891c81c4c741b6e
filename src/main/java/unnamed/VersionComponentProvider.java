/*
 * Each get call builds a ComponentEntry that pairs the fixed libraryName with the version the
 * extractor returns for the Context looked up in the given ComponentContext, so the version is
 * read again on every call.
 */
package unnamed;

import android.content.Context;

/**
 * Makes an SDK's name-and-version entry, reading the version from the registry's Context.
 */
public final class VersionComponentProvider implements ComponentProvider<ComponentEntry> {
    public final String libraryName;
    public final VersionExtractor<Context> extractor;

    public VersionComponentProvider(String libraryName, VersionExtractor<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    @Override
    public ComponentEntry get(ComponentContext container) {
        return new ComponentEntry(libraryName, extractor.extract(container.get(Context.class)));
    }
}
