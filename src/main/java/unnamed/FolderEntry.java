package unnamed;

/**
 * Metadata of a Dropbox folder. path is where it is (the display path, or the lower-case one when
 * the server sent no display path).
 */
public class FolderEntry extends GetMetadataResult {
    public final String id;
    public final String path;

    public FolderEntry(String name, String id, String pathLower, String pathDisplay) {
        super(name, pathLower, pathDisplay);
        this.id = id;
        this.path = pathDisplay != null ? pathDisplay : pathLower;
    }
}
