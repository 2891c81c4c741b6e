/*
 * Probes once, at class load, for libcore.io.Memory and org.robolectric.Robolectric.
 * isAndroidRuntime is true only when the first class is present and the second is absent.
 */
package unnamed;

public final class PlatformDetector {

	public static final Class<?> memoryClass;
	public static final boolean robolectricPresent;

	static {
		Class<?> memory;
		// Catching Throwable means any load failure leaves the class unset, not just
		// ClassNotFoundException.
		try {
			memory = Class.forName("libcore.io.Memory");
		} catch (Throwable t) {
			memory = null;
		}
		memoryClass = memory;
		Class<?> robolectric;
		try {
			robolectric = Class.forName("org.robolectric.Robolectric");
		} catch (Throwable t) {
			robolectric = null;
		}
		robolectricPresent = robolectric != null;
	}

	public static boolean isAndroidRuntime() {
		return memoryClass != null && !robolectricPresent;
	}

}
