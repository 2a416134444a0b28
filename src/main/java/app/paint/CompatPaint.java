/*
 * A Paint whose kind selects the behavior. Kind 0, set by the no-argument and blend-mode
 * constructors, clamps alpha and ignores text locales. Any other kind passes both calls to Paint
 * unchanged.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {
    public final int kind;

    public CompatPaint() {
        super();
        kind = 0;
    }

    public CompatPaint(int flags, int kind) {
        super(flags);
        this.kind = kind;
    }

    /**
     * Creates an antialiased paint that composites with the given Porter-Duff mode.
     */
    public CompatPaint(PorterDuff.Mode porterDuffMode) {
        super(Paint.ANTI_ALIAS_FLAG);
        kind = 0;
        setXfermode(new PorterDuffXfermode(porterDuffMode));
    }

    private final void ignoreTextLocales(LocaleList localeList) {
    }

    @Override
    public void setAlpha(int alpha) {
        switch (kind) {
            case 0:
                // Below API 30, alpha is written straight into the color's top byte. For example,
                // color 0x80FF0000 with alpha 300 clamps to 255 and gives 0xFFFF0000.
                if (Build.VERSION.SDK_INT < 30) {
                    int colorWithoutAlpha = getColor() & 0x00FFFFFF;
                    int safeAlpha = Math.max(0, Math.min(255, alpha));
                    setColor(colorWithoutAlpha | (safeAlpha << 24));
                } else {
                    // From API 30 on, Paint sets the alpha, after the same clamp to 0 through 255.
                    super.setAlpha(Math.max(0, Math.min(255, alpha)));
                }
                return;
            default:
                super.setAlpha(alpha);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (kind) {
            case 0:
                // The default kind ignores text locales.
                break;
            default:
                super.setTextLocales(localeList);
                break;
        }
    }
}
