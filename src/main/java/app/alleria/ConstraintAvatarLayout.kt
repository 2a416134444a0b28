package app.alleria

import androidx.constraintlayout.compose.ConstrainScope

/** Links the start, top and end of the constrained item to the parent. */
fun constrainToParentTop(scope: ConstrainScope) {
    // Start and end are both linked to the parent, so the item is centred horizontally; only the
    // top edge is fixed vertically.
    scope.start.linkTo(scope.parent.start)
    scope.top.linkTo(scope.parent.top)
    scope.end.linkTo(scope.parent.end)
}
