package unnamed;

import java.io.IOException;

/**
 * One call to Google Drive, run by AppUtils.executeDriveCall, which turns the Drive client's
 * failures (refused credentials, missing files, a full account) into the app's exceptions.
 */
public interface DriveTask<T> {
    T run() throws IOException;
}
