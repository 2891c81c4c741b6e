package unnamed;

/**
 * Metadata of a Dropbox file. path is where it is (the display path, or the lower-case one when
 * the server sent no display path).
 */
public class FileEntry extends GetMetadataResult {
    public final String id;
    public final String path;
    public final long size;

    public FileEntry(String name, String id, String pathLower, String pathDisplay, long size) {
        super(name, pathLower, pathDisplay);
        this.id = id;
        this.path = pathDisplay != null ? pathDisplay : pathLower;
        this.size = size;
    }
}
