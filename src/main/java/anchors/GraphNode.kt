/*
 * Plain holders: a node owns its list of anchor entries, and each entry points back to its node.
 */
package anchors

/** A point a graph node is tied to. */
class Anchor

/** One tie of [node] to [anchor], drawn from [startRadius] to [endRadius]. */
class AnchorEntry(val node: GraphNode, val anchor: Anchor, val startRadius: Float, val endRadius: Float)

/** A node of a graph with its anchor ties, in the order they were added. */
class GraphNode {
    val entries = ArrayList<AnchorEntry>()
}
