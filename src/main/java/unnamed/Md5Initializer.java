package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Waiters on initLatch are released even when MD5 is unavailable. They must not assume the digest
 * was set.
 */
public final class Md5Initializer implements Runnable {
    public Md5Initializer(DigestHolder access) {
    }

    @Override
    public final void run() {
        try {
            DigestHolder.digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 unavailable; the digest stays unset
        } finally {
            // Always release threads waiting for initialization
            DigestHolder.initLatch.countDown();
        }
    }
}
