/*
 * Semantics node that publishes its mode field, a ToggleState, under the TOGGLE_STATE key whenever
 * semantics properties are collected. The constructor forwards every argument to the i0_2 base and
 * does not set mode, so it stays null and null is what gets published until a caller assigns a
 * value.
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

import toggle.ToggleState;

public final class ModeSettingNode extends i0_2 {
    public ToggleState mode;

    @Override
    public final void O0(SemanticsReceiver properties) {
        ToggleState value = this.mode;
        DelegatedProperty[] delegated = SemanticsAccessors.delegatedProperties;
        SemanticsKey key = SemanticsKeys.TOGGLE_STATE;
        DelegatedProperty property = SemanticsAccessors.delegatedProperties[22];
        properties.set(key, value);
    }

    public ModeSettingNode(InteractionState enabled, u1 enabledState, boolean labelState, String label, RoleType metadata, Function0 onValueChange) {
        super(enabled, enabledState, labelState, label, metadata, onValueChange);
    }
}
