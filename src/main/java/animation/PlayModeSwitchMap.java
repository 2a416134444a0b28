/*
 * Builds a lookup table, sized to the number of CancellationBehavior constants, for switch
 * statements over that enum. Entry 1 is set to 1 and every other entry stays 0. A NoSuchFieldError
 * during setup is tolerated, and the table is left as it is.
 */
package animation;

public abstract class PlayModeSwitchMap {
    public static final int[] $SwitchMap$animation$CancellationBehavior;

    static {
        int[] map = new int[CancellationBehavior.values().length];
        try {
            CancellationBehavior behavior = CancellationBehavior.Immediately;
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$animation$CancellationBehavior = map;
    }
}
