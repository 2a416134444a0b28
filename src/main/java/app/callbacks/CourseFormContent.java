/*
 * Draws one of several fixed text labels for the course form as composable content, with the label
 * picked by the classId given at construction. Four shared instances are created for ids 0 to 3
 * and are meant to be wrapped as composable lambdas elsewhere. Each branch casts its first
 * argument to a Composer and its second to a Number, may skip drawing, and otherwise calls
 * TextComponent.text with the same text color, font and size 16.
 */
package app.callbacks;

import app.compose.component.TextComponent;
import app.compose.modifier.ModifierCompanion;
import app.strings.StringResources;
import app.text.span.AppFonts;
import app.text.span.ContactColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dormeren.app.R$string;

public final class CourseFormContent implements Function2 {
    public static final CourseFormContent addDescriptionFirst = new CourseFormContent(0);
    public static final CourseFormContent addDescriptionSecond = new CourseFormContent(1);
    public static final CourseFormContent chapterDescription = new CourseFormContent(2);
    public static final CourseFormContent attachFile = new CourseFormContent(3);
    /**
     * Picks the branch in invoke: 0 and 1 both show the course-description string, 2 the
     * chapter-description string, and 3 or any other value the optional-attachment string.
     */
    public final int classId;

    public CourseFormContent(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the change bits ANDed with 11 equal 2 and the composer's B() check holds,
                // O() is called and nothing is drawn on this pass. Any other bit pattern always
                // reaches the text call. For example, a value of 0 gives 0 & 11 = 0, which is not
                // 2, so the label is emitted.
                if ((((Number) changed).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                // The string is looked up through the composer, so it follows the current
                // resources each time this content runs.
                TextComponent.text(StringResources.stringResource(composer, R$string.add_a_description_to_your_course), null, ContactColors.textColor, com.bumptech.glide.d_2.N(16), null, null, AppFonts.ysabeauMedium, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576320, 0, 130994);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                // Identical to case 0 in every argument, so both ids render the same label.
                TextComponent.text(StringResources.stringResource(composer, R$string.add_a_description_to_your_course), null, ContactColors.textColor, com.bumptech.glide.d_2.N(16), null, null, AppFonts.ysabeauMedium, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576320, 0, 130994);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                TextComponent.text(StringResources.stringResource(composer, R$string.description_of_the_chapter), null, ContactColors.textColor, com.bumptech.glide.d_2.N(16), null, null, AppFonts.ysabeauMedium, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576320, 0, 130994);
                return Unit.INSTANCE;
            }
            // Reached for classId 3 and for any id not matched above.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                // Only this branch passes a modifier, built from ModifierCompanion.INSTANCE with
                // two values of 16, and its trailing integer arguments differ from those of the
                // other three branches.
                TextComponent.text(StringResources.stringResource(composer, R$string.attach_a_file_optional), androidx.compose.foundation.layout.a_2.m(ModifierCompanion.INSTANCE, 16, 16, 0.0f, 0.0f, 12), ContactColors.textColor, com.bumptech.glide.d_2.N(16), null, null, AppFonts.ysabeauMedium, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576368, 0, 130992);
                return Unit.INSTANCE;
            }
        }
    }
}
