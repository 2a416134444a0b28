/*
 * Wraps an optional graphics context, forwarding layer creation and release to it while recording
 * each created layer in a lazily allocated pending list. flushPending releases every recorded
 * layer and empties the list, so a second flush releases nothing twice. Creating a layer requires
 * a context, while releasing without one is quietly skipped.
 */
package app.compose.util;

import app.collections.scatter.MutableObjectList;
import app.collections.scatter.ObjectList;
import app.input.HorizontalPager;
import graphics.GraphicsContext;
import layer.GraphicsLayer;

public final class GraphicsContextHolder implements GraphicsContext {
    public MutableObjectList pendingList;
    public GraphicsContext graphicsContext;

  public final void flushPending() {
    ObjectList list = pendingList;
    if (list != null) {
      Object[] content = list.content;
      int size = list.size;

      for (int i = 0; i < size; ++i) {
        this.release((GraphicsLayer) content[i]);
      }

      Object[] cleared = list.content;
      com.bumptech.glide.d_2.B(0, list.size, null, cleared);
      // Resetting size keeps the backing array for layers created after the flush.
      list.size = 0;
    }

  }

  @Override
  public final void release(GraphicsLayer layer) {
    GraphicsContext context = this.graphicsContext;
    if (context != null) {
      context.release(layer);
    }
  }

  @Override
  public final GraphicsLayer createGraphicsLayer() {
    GraphicsContext context = this.graphicsContext;
    if (context == null) {
      HorizontalPager.throwIllegalState("GraphicsContext not provided");
      throw null;
    } else {
      GraphicsLayer layer = context.createGraphicsLayer();
      MutableObjectList list = this.pendingList;
      if (list == null) {
        MutableObjectList newList = new MutableObjectList(1);
        newList.add(layer);
        this.pendingList = newList;
      } else {
        list.add(layer);
      }

      return layer;
    }
  }
}
