/*
 * Composable body, kept as one shared instance, that passes the tarot hint string,
 * ContactColors.tarotDialogBackground, 15 sp and AppFonts.ysabeauFamily to g4_2.b with the current
 * composer.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import b2.g4_2;

import com.dormeren.app.R;

import text.StringResources;
import app.text.span.AppFonts;
import app.text.span.ContactColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TarotQuestionInput implements Function2 {

    public static final TarotQuestionInput instance = new TarotQuestionInput();

    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        int mask = changed;
        // The call is skipped only when the change mask under 0xb equals 2 and the composer is
        // skipping. For example, changed 2 while skipping jumps to the group end, while changed 3
        // runs the call.
        if ((mask & 0xb) != 2 || !((ComposerImpl) composer).getSkipping()) {
            g4_2.b(StringResources.getString(composer, R.string.tarot_question_input_hint_text), null, ContactColors.tarotDialogBackground, androidx.compose.ui.unit.TextUnitKt.getSp(15), null, null, AppFonts.ysabeauFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576320, 0, 130994);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
