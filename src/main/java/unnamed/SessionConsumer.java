package unnamed;

public final class SessionConsumer implements androidx.lifecycle.Observer<DirectoryScanner.ScanState> {
    public final SessionHandler handler;

    public SessionConsumer(SessionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onChanged(DirectoryScanner.ScanState scanState) {
        // The scan state is ignored. Every emitted state restarts the search.
        handler.restartSearch();
    }
}
