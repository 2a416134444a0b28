/*
 * Captures the twelve values passed to ComposeHelpers.StyledTextButton besides the Composer, so
 * the call can be replayed with a Composer supplied at invoke time. It follows the same pattern as
 * ColoredTextLambda, with more parameters.
 */
package app.text.span;

import app.ui.compose2.ComposeHelpers;

import h1.f1_2;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {

    public final int flags;
    public final s2.q_2 state;
    public final String text;
    public final TextStyle textStyle;
    public final f1_2 fontFamily;
    public final boolean singleLine;
    public final boolean softWrap;
    public final boolean enabled;
    public final long fontSize;
    public final long letterSpacing;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;

    /**
     * Values are later forwarded by position, so each must go into the right field. The three
     * booleans sit side by side, as do the two longs, and a swap within either group would still
     * compile.
     */
    public TextFieldLambda(s2.q_2 state, String text, TextStyle textStyle, f1_2 fontFamily, boolean singleLine, boolean softWrap, boolean enabled, long fontSize, long letterSpacing, kotlin.jvm.functions.Function0 onClick, int flags, int changed) {
        this.state = state;
        this.text = text;
        this.textStyle = textStyle;
        this.fontFamily = fontFamily;
        this.singleLine = singleLine;
        this.softWrap = softWrap;
        this.enabled = enabled;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // The second invoke argument is ignored; flags gets bit 0 set before updateChangedFlags,
        // and changed is passed as is.
        ComposeHelpers.StyledTextButton(this.state, this.text, this.textStyle, this.fontFamily, this.singleLine, this.softWrap, this.enabled, this.fontSize, this.letterSpacing, this.onClick, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
