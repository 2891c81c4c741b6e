/*
 * Annotation kept at runtime on fields and methods, giving one name in value and optional further
 * names in alternate, empty by default.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberAlias {
    String value();

    String[] alternate() default {};
}
