/*
 * Three named error-handling levels with no fields or behaviour of their own.
 */
package app.policy;

public enum ErrorPolicy {
    STRICT,

    LOG,

    QUIET,
}
