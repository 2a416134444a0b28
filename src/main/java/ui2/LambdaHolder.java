package ui2;

import n2.a_2;

public abstract class LambdaHolder {
    /**
     * The integer keys identify each composable lambda group and must stay stable between
     * compositions.
     */
    public static final a_2 firstLambda = new a_2(796829996, LambdaSlot.ZERO, false);
    public static final a_2 secondLambda = new a_2(-1227799021, LambdaSlot.ONE, false);
    public static final a_2 thirdLambda = new a_2(-481762082, ViewModelPagerContent.instance, false);
}
