package unnamed;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;

/**
 * The shared MD5 digest that Md5Initializer creates on a background thread. Readers wait on
 * initLatch first; digest stays null when MD5 is unavailable.
 */
public final class DigestHolder {
    public static MessageDigest digest;
    public static final CountDownLatch initLatch = new CountDownLatch(1);
}
