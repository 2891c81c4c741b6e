package unnamed;

import java.io.IOException;

/**
 * How the measurement SDK's proto runtime makes, reads and freezes messages of one type. The
 * AppUtils decoders call it for nested messages.
 */
public interface Schema<T> {
    T newInstance();

    /**
     * Reads the fields in data from position up to limit into message; state carries the decoder's
     * scratch values.
     */
    void mergeFrom(T message, byte[] data, int position, int limit, DecodeState state) throws IOException;

    /** Makes the message and everything in it immutable. */
    void makeImmutable(T message);
}
