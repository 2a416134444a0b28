package app.compose.util;

import functions.Function1;
import node.DrawModifier;
import node.DrawScope;
import ui.ModifierNode;

public final class OverlayDrawNode extends ModifierNode implements DrawModifier {
    public Function1 drawBlock;

    @Override
    public final void draw(DrawScope drawScope) {
        // This draw does not call drawContent; the block decides whether content appears.
        drawBlock.invoke(drawScope);
    }
}
