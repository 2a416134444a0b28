/*
 * An abstract unit of work that holds a fixed start and end integer pair, whose subclasses
 * implement run against a CallBindingBase.
 */
package tasks;

import app.lambda2.CallBindingBase;

public abstract class Task2 {

    public final int start;
    public final int end;

    public Task2(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public abstract void run(CallBindingBase callBinding);

}
