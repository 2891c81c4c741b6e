package unnamed;

/**
 * A linked Dropbox account: its handler, credential and API access. Its item is the root folder.
 */
public class DropboxSession implements Exportable {
    public final DropboxUriHandler client;
    public final DropboxCredential accountId;
    public final ResourceStore session;

    public DropboxSession(DropboxUriHandler client, DropboxCredential accountId, ResourceStore session) {
        this.client = client;
        this.accountId = accountId;
        this.session = session;
    }

    @Override
    public String getPath() {
        return "/";
    }

    @Override
    public DropboxFile getItem() {
        return new DropboxFile(client, accountId, "/");
    }
}
