/*
 * Annotation that carries one string and is kept at runtime so reflection can read it.
 */
package state;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    String value();
}
