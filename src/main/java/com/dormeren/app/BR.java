/*
 * Holds the app's bindable-property ids as plain int constants.
 */
package com.dormeren.app;

/**
 * Ids of the app's bindable properties, as the data-binding compiler generates them; the code
 * names only _all, the id that stands for every property of an observable.
 */
public class BR {
    public static final int _all = 0;
}
