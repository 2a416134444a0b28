package app.compose.util;

import functions.Function1;
import node.DrawModifier;
import node.DrawScope;
import ui.ModifierNode;

public final class ContentDrawNode extends ModifierNode implements DrawModifier {
    public Function1 drawBlock;

    @Override
    public final void draw(DrawScope drawScope) {
        // The block draws first, so content is painted on top of it.
        drawBlock.invoke(drawScope);
        drawScope.drawContent();
    }
}
