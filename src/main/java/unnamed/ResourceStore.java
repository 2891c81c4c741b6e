package unnamed;

/**
 * API access for one Dropbox account: files holds the files routes.
 */
public class ResourceStore {
    public final DropboxClient client;
    public final MetadataClient files;

    public ResourceStore(RetryingClientConfig config, DropboxCredential credential) {
        this.client = new DropboxClient(config, credential, DropboxClient.Hosts.DEFAULT, null);
        this.files = new MetadataClient(client);
    }
}
