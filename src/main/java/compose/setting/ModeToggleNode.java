/*
 * Semantics node for a two-way toggle that maps its boolean enabled field to ToggleState.On or Off
 * and publishes it under TOGGLE_STATE. The constructor wraps the change callback and the initial
 * checked value in a ToggleCallback handed to the base as its action. It also stores both values
 * on the node and builds a NodeAction bound to this node.
 */
package compose.setting;

import actions.ToggleCallback;

import androidx.compose.foundation.i0_2;

import callbacks.NodeAction;

import functions.Function1;

import interaction.InteractionState;

import reflect.DelegatedProperty;

import semantics.RoleType;
import semantics.SemanticsAccessors;
import semantics.SemanticsKey;
import semantics.SemanticsKeys;
import semantics.SemanticsReceiver;

import toggle.ToggleState;

public final class ModeToggleNode extends i0_2 {
    public boolean enabled;
    public final NodeAction listener;
    public Function1 valueProvider;

    @Override
    public final void O0(SemanticsReceiver properties) {
        // true becomes On and false becomes Off, so no other ToggleState value is ever published
        // here.
        ToggleState value = this.enabled ? ToggleState.On : ToggleState.Off;
        DelegatedProperty[] delegated = SemanticsAccessors.delegatedProperties;
        SemanticsKey key = SemanticsKeys.TOGGLE_STATE;
        DelegatedProperty property = SemanticsAccessors.delegatedProperties[22];
        properties.set(key, value);
    }

    public ModeToggleNode(boolean checked, InteractionState enabled, boolean labelState, RoleType metadata, Function1 onValueChange) {
        super(enabled, null, labelState, null, metadata, new ToggleCallback(onValueChange, checked, 1));
        this.enabled = checked;
        this.valueProvider = onValueChange;
        this.listener = new NodeAction(this, 10);
    }
}
