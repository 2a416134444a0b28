/*
 * Holds a Scheduler, an AlarmManager and a u_2 instance passed in at construction, plus a HashMap
 * of pending runs that starts empty.
 */
package work.delay;

import app.tasks.AlarmManager;

import ga.Logger;
import ga.u_2;

import java.util.HashMap;

public final class DelayedWorkTracker {
    /**
     * The tag is built once, when the class loads.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final AlarmManager alarmManager;
    public final Scheduler scheduler;
    public final u_2 workManager;
    public final HashMap pendingRuns = new HashMap();

    public DelayedWorkTracker(Scheduler scheduler, AlarmManager alarmManager, u_2 workManager) {
        this.scheduler = scheduler;
        this.alarmManager = alarmManager;
        this.workManager = workManager;
    }
}
