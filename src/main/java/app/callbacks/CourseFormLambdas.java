/*
 * Exposes each shared CourseFormContent instance as a static ComposableLambdaImpl with its own
 * fixed integer key and false as the second argument. Callers use these fields to place the form
 * labels, and the first two wrap content that draws the same string.
 */
package app.callbacks;

public abstract class CourseFormLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl addDescriptionLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(2072520547, false, CourseFormContent.addDescriptionFirst);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl addDescriptionAltLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1663688180, false, CourseFormContent.addDescriptionSecond);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl chapterDescriptionLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(92014030, false, CourseFormContent.chapterDescription);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl attachFileLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1589244443, false, CourseFormContent.attachFile);
}
