package unnamed;

import com.dropbox.core.stone.StoneSerializer;

import java.io.Closeable;
import java.io.IOException;

/**
 * One upload route call in progress: the caller writes the bytes into upload's body, then finish
 * sends the request and reads the result R. A route error E is thrown as X.
 */
public abstract class UploadRequest<R, E, X extends RequestException> implements Closeable {
    public final HttpClientBase.Connection upload;
    public final String userId;
    public final StoneSerializer<R> resultSerializer;
    public final ValueSerializer<E> errorSerializer;
    public boolean begun;
    public boolean finished;

    protected UploadRequest(HttpClientBase.Connection upload, String userId,
                            StoneSerializer<R> resultSerializer, ValueSerializer<E> errorSerializer) {
        this.upload = upload;
        this.userId = userId;
        this.resultSerializer = resultSerializer;
        this.errorSerializer = errorSerializer;
    }

    /**
     * Marks the body as being written; a finished request can't be written again.
     */
    public void begin() {
        if (finished) {
            throw new IllegalStateException("This uploader is already finished.");
        }
        begun = true;
    }

    public R finish() throws X, BaseRequest {
        if (finished) {
            throw new IllegalStateException("This uploader is already finished.");
        }
        finished = true;
        final HttpClientBase.Response response;
        try {
            response = upload.execute();
        } catch (IOException e) {
            throw new BaseRequest(null, "Network error during upload: " + e.getMessage(), e);
        }
        try {
            return DropboxClient.readResponse(response, resultSerializer, errorSerializer, userId);
        } catch (RequestException2 e) {
            throw newException(e);
        }
    }

    protected abstract X newException(RequestException2 error);

    @Override
    public void close() {
        upload.disconnect();
    }
}
