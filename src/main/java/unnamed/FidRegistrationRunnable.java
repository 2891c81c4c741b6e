/*
 * Brings a stored installation entry up to date and reports the outcome to the owner. The entry is
 * read under the process-wide LOCK plus a cross-process file lock. Outside the locks, a registered
 * entry gets a token fetch and an errored or unregistered one is registered. The result is written
 * back under the same two locks. Listeners then hear of an id change, a registered id is cached,
 * and the owner gets a failure or the result.
 */
package unnamed;

import java.io.IOException;

public final class FidRegistrationRunnable implements Runnable {
	public final DeferredTarget owner;
	public final boolean retryOnFailure;

	public FidRegistrationRunnable(DeferredTarget firebaseInstallations, boolean retryOnFailure) {
		this.owner = firebaseInstallations;
		this.retryOnFailure = retryOnFailure;
	}

	@Override
	public void run() {
		InstallationEntry entry;
		// Reads the stored entry under both the in-process and the file lock
		synchronized (DeferredTarget.LOCK) {
			AppInstance app = owner.app;
			app.ensureActive();
			// acquire can return null; the read still goes ahead under the in-process lock alone.
			CrossProcessLock fileLock = CrossProcessLock.acquire(app.context, "generatefid.lock");
			try {
				entry = owner.persistence.readEntry();
			}
			finally {
				if (fileLock != null) {
					fileLock.release();
				}
			}
		}

		InstallationEntry updated;
		try {
			if (!entry.isErrored()
					&& entry.getRegistrationStatus() != InstallationRecord.Status.UNREGISTERED) {
				// Without retryOnFailure, an entry that needs no refresh ends the run here, with
				// nothing written or reported.
				if (!retryOnFailure && !owner.refreshChecker.needsRefresh(entry)) {
					return;
				}
				updated = owner.fetchToken(entry);
			}
			else {
				updated = owner.registerInstallation(entry);
			}
		}
		catch (InstallationException ex) {
			owner.notifyFailure(ex);
			return;
		}

		synchronized (DeferredTarget.LOCK) {
			AppInstance app = owner.app;
			app.ensureActive();
			CrossProcessLock fileLock = CrossProcessLock.acquire(app.context, "generatefid.lock");
			try {
				owner.persistence.writeEntry(updated);
			}
			finally {
				if (fileLock != null) {
					fileLock.release();
				}
			}
		}

		synchronized (owner) {
			if (owner.listeners.size() != 0
					&& !entry.getId().equals(updated.getId())) {
				for (IdChangeListener listener : owner.listeners) {
					listener.onIdChanged(updated.getId());
				}
			}
		}

		if (updated.isRegistered()) {
			String id = ((InstallationEntryValue)updated).id;
			synchronized (owner) {
				owner.cachedId = id;
			}
		}

		if (updated.isErrored()) {
			owner.notifyFailure(new InstallationException(InstallationException.Status.BAD_CONFIG));
		}
		else if (updated.isNotGenerated()) {
			owner.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
		}
		else {
			owner.notifyResult(updated);
		}
	}
}
