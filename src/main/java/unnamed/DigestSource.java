package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A region of bytes that can be fed into message digests, as FileChannelDigestSource does for a
 * part of a file.
 */
public interface DigestSource {
    /** Feeds length bytes starting at offset (relative to this region) into every digest. */
    void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException;

    long size();
}
