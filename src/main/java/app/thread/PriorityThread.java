/*
 * A thread whose run depends on which constructor built it. The one-argument form sets Android
 * priority 9 before the task runs. The named form runs the task and logs any throwable instead of
 * letting it escape.
 */
package app.thread;

import android.os.Process;
import android.util.Log;

public final class PriorityThread extends Thread {
    public final int kind;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.kind = 0;
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                try {
                    super.run();
                    return;
                } catch (Throwable throwable) {
                    Log.e("ThreadUtils", "Request threw uncaught throwable", throwable);
                    return;
                }
            }
            default: {
                // This is set inside run so the priority applies to the new thread and not to the
                // thread that created it.
                Process.setThreadPriority(9);
                super.run();
                return;
            }
        }
    }
}
