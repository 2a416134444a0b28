/*
 * Modifier node implementing NodeCapability that carries one mutable SessionHandle.
 */
package session.state;

import handle.SessionHandle;

import modifier.ModifierNode;

import node.NodeCapability;

public final class ServiceStateHolder extends ModifierNode implements NodeCapability {
    public SessionHandle session;
}
