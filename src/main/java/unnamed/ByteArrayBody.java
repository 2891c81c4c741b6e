/*
 * Presents a slice of a byte array as HTTP request content that can be read more than once. The
 * constructor checks the slice bounds, and each getInputStream call opens a new stream over the
 * same range.
 */
package unnamed;

import com.google.api.client.http.AbstractInputStreamContent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Objects;

public final class ByteArrayBody extends AbstractInputStreamContent {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteArrayBody(String type, byte[] bytes, int offset, int length) {
        super(type);
        Objects.requireNonNull(bytes);
        this.bytes = bytes;
        // Rejects any slice that falls outside the array. For a 10-byte array, offset 4 with
        // length 6 passes, while offset 4 with length 7 fails.
        AppUtils.checkArgumentWithMessage(offset >= 0 && length >= 0 && offset + length <= bytes.length, "offset %s, length %s, array length %s", offset, length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(this.bytes, this.offset, this.length);
    }

    @Override
    public ByteArrayBody setType(String type) {
        super.setType(type);
        return this;
    }

    @Override
    public long getLength() {
        return this.length;
    }

    @Override
    public boolean retrySupported() {
        // Retries are possible because every getInputStream call starts again at offset.
        return true;
    }
}
