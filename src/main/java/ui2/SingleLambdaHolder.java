package ui2;

import n2.a_2;

public abstract class SingleLambdaHolder {
    /**
     * The integer key identifies this composable lambda group and must stay stable.
     */
    public static final a_2 lambda = new a_2(1073526592, ItemContentLambda.sizedInstance, false);
}
