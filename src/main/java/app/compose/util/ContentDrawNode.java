/*
 * Runs the supplied block before the node's own content, so whatever the block paints lies
 * underneath that content.
 */
package app.compose.util;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.Modifier;

public final class ContentDrawNode extends Modifier.Node implements DrawModifierNode {
    public Function1 drawBlock;

    @Override
    public final void draw(ContentDrawScope drawScope) {
        // A null drawBlock throws here, before any content is drawn.
        drawBlock.invoke(drawScope);
        drawScope.drawContent();
    }
}
