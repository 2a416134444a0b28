/*
 * Stateless Constraint subclass with one shared static instance.
 */
package constraints;

public final class NoConstraints extends Constraint {
    public static final NoConstraints instance = new NoConstraints();
}
