/*
 * Begins, configures and commits a fragment transaction in one call; commit() schedules the
 * transaction rather than running it at once.
 */
package com.dormeren.app.ui.report

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** Runs [body] on a new transaction of this manager and commits it. */
inline fun FragmentManager.transact(body: FragmentTransaction.() -> Unit) {
    beginTransaction().apply(body).commit()
}
