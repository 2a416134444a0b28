/*
 * Callback that is given a WorkItem and a Constraint when constraints change.
 */
package constraints;

import work.WorkItem;

public interface ConstraintsListener {
    void onConstraintsChanged(WorkItem env, Constraint continuation);
}
