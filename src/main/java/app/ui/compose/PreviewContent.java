/*
 * Three shared composable lambdas, selected by variant. Variant 0 calls i3.c_2.e. Variants 1 and
 * any other value both call h1.n_2.a with the same argument built from s2.n_2.a, z2.w_2.b with
 * 0.2f, and r0_2.a. Each branch runs unless the changed bits masked with 11 equal 2 while the
 * composer is skipping; in that case it skips to the group end.
 */
package app.ui.compose;

import z2.r0_2;

public final class PreviewContent implements kotlin.jvm.functions.Function2 {

    /**
     * Wrapped by DefaultLambdas.contentPreviewLambda.
     */
    public static final PreviewContent contentPreview = new PreviewContent(0);

    /**
     * Wrapped by LambdaPairs.borderPreviewLambda; secondBorderPreview is wrapped by
     * secondBorderPreviewLambda.
     */
    public static final PreviewContent borderPreview = new PreviewContent(1);

    public static final PreviewContent secondBorderPreview = new PreviewContent(2);

    /**
     * Only 0 and 1 have their own branch; 2 and any other value fall to the default branch.
     */
    public final int variant;

    public PreviewContent(int i11) {
        this.variant = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (i11) {
            case 0:
                if ((((Number) obj2).intValue() & 11) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    i3.c_2.e(composer, 0);
                    break;
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                break;
            case 1:
                if ((((Number) obj2).intValue() & 11) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // The mask 6 passed here is a constant; it is not derived from the incoming
                    // int.
                    h1.n_2.a(androidx.compose.foundation.p_2.d(s2.n_2.a, z2.w_2.b(z2.w_2.b, 0.2f), r0_2.a), composer, 6);
                    break;
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                break;
            default:
                if ((((Number) obj2).intValue() & 11) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // Same call as variant 1, so the two static instances draw identical content
                    // while staying distinct objects.
                    h1.n_2.a(androidx.compose.foundation.p_2.d(s2.n_2.a, z2.w_2.b(z2.w_2.b, 0.2f), r0_2.a), composer, 6);
                    break;
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
