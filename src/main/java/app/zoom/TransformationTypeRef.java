/*
 * A source-retained annotation, not kept in class files, whose only member refers to
 * TransformationType.INSTANCE.
 */
package app.zoom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TransformationTypeRef {
    TransformationType type = TransformationType.INSTANCE;
}
