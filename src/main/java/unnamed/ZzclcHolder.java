/*
 * Holds one shared zzclc instance, created when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzclc;

public final class ZzclcHolder {
	
	public static final zzclc INSTANCE = new zzclc();
	
}
