package style;

import androidx.compose.runtime.Composer;
import h1.d0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import mention.MentionBinder;

public final class ComposeLambdaFactory implements Function2 {
    /**
     * The two shared instances differ only in arity, which picks the branch in invoke.
     */
    public static final ComposeLambdaFactory lambdaZero = new ComposeLambdaFactory(0);
    public static final ComposeLambdaFactory lambdaOne = new ComposeLambdaFactory(1);
    public final int arity;

    public ComposeLambdaFactory(int arity) {
        this.arity = arity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (arity) {
            case 0: {
                Composer c = (Composer) composer;
                // With changed masked by 0xb equal to 2 and B() true, rendering is skipped through
                // O(); otherwise MentionBinder draws the content.
                if ((((Number) changed).intValue() & 0xb) == 2 && ((Composer) c).getSkipping()) {
                    ((Composer) c).skipToGroupEnd();
                } else {
                    MentionBinder.bind(c, 0);
                }
                return Unit.INSTANCE;
            }
            // Any arity other than 0 takes this branch and returns a d0_2 of all zeros, not Unit.
            default: {
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                Composer ci = (Composer) c;
                app.raffle.U(-1999545121);
                d0_2 values = new d0_2(0, 0, 0, 0);
                ci.p(false);
                return values;
            }
        }
    }
}
