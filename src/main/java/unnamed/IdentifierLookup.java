package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class IdentifierLookup implements DriveTask {
    public final GoogleDriveFile store;

    public final String name;

    public IdentifierLookup(GoogleDriveFile store, String name) {
        this.store = store;
        this.name = name;
    }

    @Override
    public final Object run() throws IOException {
        GoogleDriveFile store = this.store;
        String name = this.name;
        // A null store fails here, before any request is built.
        Objects.requireNonNull(store);
        k14 body = new k14();
        body.m(name);
        i14 service = store.getService();
        i14.b files = service.new b();
        String driveId = store.driveId;
        i14.b.d request = files.new d(driveId, body);
        // Only the id field is requested, so nothing else is read from the response.
        request.l("id");
        k14 file = request.e();
        // The new handle shares the session and context of the store it came from.
        return new GoogleDriveFile(store.session, store.appContext, file.h());
    }
}
