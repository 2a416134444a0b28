package app.compose.util;

import node.DrawScope;

import ui.ModifierElement;

/**
 * Modifier element whose draw receives the scope to draw into.
 */
public interface DrawCallback extends ModifierElement {
    void draw(DrawScope $this$draw);
}
