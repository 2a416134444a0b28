/*
 * Lists three kinds of action source, with OTHER for any source not named by the first two.
 */
package ads.model;

public enum ActionSource {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;
}
