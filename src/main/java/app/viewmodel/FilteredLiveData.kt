/*
 * Gives a LiveData value reads and writes that depend on the kind fixed at construction. Kind 0
 * reads back a nullable Boolean, kind 1 keeps only positive numeric strings, and kind 2 logs each
 * stored string; any other kind passes values through.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import logging.Logger2

class FilteredLiveData : MutableLiveData<Any?> {
    private val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The no-argument form is kind 1. It starts at "5" through the parent constructor, so that
     * first value never passes through the filter in setValue.
     */
    constructor() : super("5") {
        kind = 1
    }

    public override fun getValue(): Any? {
        val result: Any? = when (kind) {
            0 -> super.getValue() as Boolean?
            else -> super.getValue()
        }
        return result
    }

    override fun setValue(value: Any?) {
        if (kind == 1) {
            // Only positive numbers are kept; anything else clears the value
            val maxVal = value as String?;
            // Text that does not parse counts as 0, so "abc", "0" and "-3" all store "", while
            // "12" is kept as is.
            if (maxVal.isNullOrEmpty() || (maxVal.toIntOrNull() ?: 0) <= 0) {
                super.setValue("");
            } else {
                super.setValue(maxVal);
            }
        } else if (kind == 2) {
            val maxVal: String = value as String;
            super.setValue(maxVal);
            Logger2.log("new value=" + maxVal);
        } else {
            super.setValue(value);
        }
    }
}
