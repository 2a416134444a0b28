package constraints;

/**
 * Outcome of a constraints check: NoConstraints (all met) or ConstraintsNotMet with its reason.
 */
public abstract class Constraint {
}
