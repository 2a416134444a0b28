package constraints;

/**
 * One shared instance serves every use, because the class holds no state.
 */
public final class NoConstraints extends RequestContinuation {
    public static final NoConstraints instance = new NoConstraints();
}
