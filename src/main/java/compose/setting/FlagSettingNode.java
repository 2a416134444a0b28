/*
 * Semantics node for a selectable setting that publishes its enabled flag under the SELECTED key
 * whenever semantics properties are collected. The constructor passes every argument straight to
 * the i0_2 base, so enabled stays false until a caller assigns it.
 */
package compose.setting;

import androidx.compose.foundation.i0_2;
import androidx.compose.foundation.u1;

import functions.Function0;

import interaction.InteractionState;

import reflect.DelegatedProperty;

import semantics.RoleType;
import semantics.SemanticsAccessors;
import semantics.SemanticsKey;
import semantics.SemanticsKeys;
import semantics.SemanticsReceiver;

public final class FlagSettingNode extends i0_2 {
    public boolean enabled;

    @Override
    public final void O0(SemanticsReceiver properties) {
        boolean value = this.enabled;
        DelegatedProperty[] delegated = SemanticsAccessors.delegatedProperties;
        SemanticsKey key = SemanticsKeys.SELECTED;
        DelegatedProperty property = SemanticsAccessors.delegatedProperties[19];
        // The flag is read when this method runs, so a later change to enabled is reported only
        // the next time semantics are gathered.
        properties.set(key, Boolean.valueOf(value));
    }

    public FlagSettingNode(InteractionState enabled, u1 enabledState, boolean labelState, String label, RoleType metadata, Function0 onValueChange) {
        super(enabled, enabledState, labelState, label, metadata, onValueChange);
    }
}
