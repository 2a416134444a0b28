/*
 * Two shared Compose lambdas, one wrapping ButtonStyleContent.PRIMARY and one wrapping SECONDARY.
 * Both are built once in the static initializer and reused wherever they are read.
 */
package app.dispatch2;

public abstract class ButtonStyles {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl primaryStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondaryStyle;

    static {
        // Each lambda gets its own fixed integer key.
        primaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(1232950302, false, ButtonStyleContent.PRIMARY);
        secondaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(1940419319, false, ButtonStyleContent.SECONDARY);
    }
}
