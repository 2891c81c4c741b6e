/*
 * Runnable that, for a non-empty event name, runs a RenameRecordTask on the handler's database
 * with the current time while holding that database's lock, then posts the database's recent
 * searches to the handler's recentSearches.
 */
package unnamed;

public final class EventRecordTask implements Runnable {
    public final SessionHandler host;
    public final String eventName;

    @Override
    public final void run() {
        final SessionHandler mHost = this.host;
        final String mEventName = this.eventName;
        final FileDatabase mFileDatabase = mHost.database;
        final long lastModified = System.currentTimeMillis();
        synchronized (mFileDatabase) {
            // An empty name skips the database step, but the searches are still posted.
            if (!mEventName.isEmpty()) {
                FileDatabase.runSafely(new RenameRecordTask(mFileDatabase, mEventName, lastModified));
            }
        }
        mHost.recentSearches.postValue(this.host.database.getRecentSearches());
    }

    public EventRecordTask(SessionHandler host, String eventName) {
        this.host = host;
        this.eventName = eventName;
    }
}
