/*
 * A modifier element whose draw method paints into a content draw scope.
 */
package app.compose.util;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import androidx.compose.ui.Modifier;

public interface DrawCallback extends Modifier.Element {
    void draw(ContentDrawScope $this$draw);
}
