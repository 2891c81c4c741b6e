package unnamed;

/**
 * File name helpers under the recovery code's names; each call is the AppUtils one.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /**
     * "memo.m4a" gives "memo"; a name without an extension is returned unchanged.
     */
    public static String removeExtension(String name) {
        return AppUtils.removeExtension(name);
    }

    /**
     * "memo.m4a" gives "m4a"; a name without an extension gives "".
     */
    public static String getExtension(String name) {
        return AppUtils.getFileExtension(name);
    }
}
