/*
 * Hands drawing entirely to its block; the node's content appears only if the block itself calls
 * drawContent.
 */
package app.compose.util;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.Modifier;

public final class OverlayDrawNode extends Modifier.Node implements DrawModifierNode {
    public Function1 drawBlock;

    @Override
    public final void draw(ContentDrawScope drawScope) {
        drawBlock.invoke(drawScope);
    }
}
