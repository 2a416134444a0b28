/*
 * Names four categories of data as plain constants, with no fields or behaviour.
 */
package ads.model;

public enum DataCategory {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
    CUSTOM_EVENTS
}
