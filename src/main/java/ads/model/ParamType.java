/*
 * Names three parameter types: array, boolean and integer. The trailing comma after INT is legal
 * Java.
 */
package ads.model;

public enum ParamType {
    ARRAY, BOOL, INT,
}
