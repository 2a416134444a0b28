package app.enums;

/**
 * Maps {@link Mode} ordinals to switch case labels.
 */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$enums$Mode;

    static {
        // Needs at least six Mode constants; ordinal 0 keeps label 0 and matches no case.
        int[] map = new int[Mode.values().length];
        map[1] = 1;
        map[2] = 2;
        map[3] = 3;
        map[4] = 4;
        map[5] = 5;
        $SwitchMap$app$enums$Mode = map;
    }
}
