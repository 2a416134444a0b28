package app.activity;

import androidx.activity.ComponentActivity;

import app.dispatch.ResponseContinuation;

/**
 * Passes the activity straight to ResponseContinuation and adds nothing of its own.
 */
public final class ActivityDependencyBinder extends ResponseContinuation {
    public ActivityDependencyBinder(ComponentActivity activity) {
        super(activity);
    }
}
