// Stand-in for androidx.annotation.RecentlyNonNull, a marker of the Android SDK's android.jar (not
// in any served androidx.annotation release). It marks a value that must not be null and changes
// nothing at run time.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
