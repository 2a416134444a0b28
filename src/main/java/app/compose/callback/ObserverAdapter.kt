/*
 * Lets many callback types be registered as one androidx.lifecycle Observer class. A secondary
 * constructor picks an integer kind tag from its overload, and the private primary constructor
 * stores that tag with the callback. onChanged and getFunctionDelegate both switch on the tag to
 * cast the stored object back; onChanged then invokes it with the observed value. Equality and
 * hashing go through getFunctionDelegate, so both rely on the tag and callback staying paired as
 * the constructors set them.
 */
package app.compose.callback

import androidx.lifecycle.Observer
import app.callback.ActionCallback
import app.chart.ui.NatalChartBinder
import app.callbacks2.PaymentDialogUpdater
import app.coupon.filter.ArgFunction
import app.live2.LiveEventHandler
import app.alleria.EditPartnerPickerCallback
import app.alleria.AlleriaDispatchLambda
import app.ui.album.CreatePostAlbumFolderObserver
import app.screen.DispatchLambda
import availability.AvailabilityDataObserver
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards each value to one wrapped callback. [kind] tells which callback type
 * [fn] holds; equality and hash code follow the wrapped function.
 */
class ObserverAdapter private constructor(
    @JvmField val kind: Int,
    @JvmField val fn: Any,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Requiring both Observer and FunctionAdapter means a plain Observer never equals an adapter.
     * For two adapters only the wrapped callbacks are compared with ==, so adapters around the
     * same callback instance are equal even when their kind tags differ.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The cast in each branch matches the parameter type of the constructor that produces that
     * tag, so it cannot fail for any instance built here. The constructors create only tags 0 to
     * 29, and 29 falls to the else branch.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> fn as DispatchLambda
            1 -> fn as DispatchLambda
            2 -> fn as DispatchLambda
            3 -> fn as DispatchLambda
            4 -> fn as DispatchLambda
            5 -> fn as ArgFunction
            6 -> fn as ArgFunction
            7 -> fn as DispatchLambda
            8 -> fn as AvailabilityDataObserver
            9 -> fn as DispatchLambda
            10 -> fn as DispatchLambda
            11 -> fn as DispatchLambda
            12 -> fn as ActionCallback
            13 -> fn as CreatePostAlbumFolderObserver
            14 -> fn as ActionCallback
            15 -> fn as ActionCallback
            16 -> fn as ActionCallback
            17 -> fn as ActionCallback
            18 -> fn as LiveEventHandler
            19 -> fn as ActionCallback
            20 -> fn as ActionCallback
            21 -> fn as ActionCallback
            22 -> fn as ActionCallback
            23 -> fn as EditPartnerPickerCallback
            24 -> fn as ActionCallback
            25 -> fn as AlleriaDispatchLambda
            26 -> fn as AlleriaDispatchLambda
            27 -> fn as PaymentDialogUpdater
            28 -> fn as AlleriaDispatchLambda
            else -> fn as NatalChartBinder
        }
    }

    /**
     * Hashing the same delegate that equals compares keeps equal adapters at equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * The value is passed through unchanged, including null, except in the two branches that
     * assert it is non-null. Each branch returns right after its call, so exactly one callback
     * runs per change.
     */
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            1 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            2 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            3 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            4 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            5 -> {
                val f = fn as ArgFunction
                f(value)
                return
            }
            6 -> {
                val f = fn as ArgFunction
                f(value)
                return
            }
            7 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            8 -> {
                val f = fn as AvailabilityDataObserver
                f(value)
                return
            }
            9 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            10 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            11 -> {
                val f = fn as DispatchLambda
                f(value)
                return
            }
            12 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            13 -> {
                val f = fn as CreatePostAlbumFolderObserver
                f(value)
                return
            }
            14 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            15 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            16 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            17 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            18 -> {
                val f = fn as LiveEventHandler
                // A null value throws NullPointerException here before the handler is called, so
                // this kind must only observe sources that never emit null.
                f(value!!)
                return
            }
            19 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            20 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            21 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            22 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            23 -> {
                val f = fn as EditPartnerPickerCallback
                // Same non-null requirement as tag 18: a null emission fails here instead of
                // reaching the picker callback.
                f(value!!)
                return
            }
            24 -> {
                val f = fn as ActionCallback
                f(value)
                return
            }
            25 -> {
                val f = fn as AlleriaDispatchLambda
                f(value)
                return
            }
            26 -> {
                val f = fn as AlleriaDispatchLambda
                f(value)
                return
            }
            27 -> {
                val f = fn as PaymentDialogUpdater
                f(value)
                return
            }
            28 -> {
                val f = fn as AlleriaDispatchLambda
                f(value)
                return
            }
            else -> {
                // Only tag 29, from the NatalChartBinder constructor, arrives here; the same holds
                // for the else arm in getFunctionDelegate.
                val f = fn as NatalChartBinder
                f(value)
                return
            }
        }
    }

    // The unused trailing parameters only select the kind tag.
    constructor(f: DispatchLambda) : this(0, f)
    /**
     * Overload resolution on the extra argument types decides the tag, and the argument values are
     * ignored. For example, a DispatchLambda with a Byte gives tag 1, and with a Byte and a Char
     * gives tag 10.
     */
    constructor(f: DispatchLambda, unused: Byte) : this(1, f)
    constructor(f: DispatchLambda, unused: Char) : this(2, f)
    constructor(f: DispatchLambda, unused: Int) : this(3, f)
    constructor(f: DispatchLambda, unused: Short) : this(4, f)
    constructor(f: ArgFunction) : this(5, f)
    constructor(f: ArgFunction, unused: Byte) : this(6, f)
    /**
     * A Byte followed by a Boolean gives tag 7, which sits between the single-argument ArgFunction
     * tags and the two-Byte tag 9. Tag numbers therefore do not follow the order of argument
     * counts, so a new overload needs an unused tag plus matching branches in both switches.
     */
    constructor(f: DispatchLambda, unused: Byte, unused2: Boolean) : this(7, f)
    constructor(f: AvailabilityDataObserver) : this(8, f)
    constructor(f: DispatchLambda, unused: Byte, unused2: Byte) : this(9, f)
    constructor(f: DispatchLambda, unused: Byte, unused2: Char) : this(10, f)
    constructor(f: DispatchLambda, unused: Byte, unused2: Int) : this(11, f)

    /**
     * ActionCallback tags follow the same scheme as the DispatchLambda ones. No extra argument
     * gives 12, a single Byte gives 14, and a Byte then a Short gives 24.
     */
    constructor(f: ActionCallback) : this(12, f)
    constructor(f: CreatePostAlbumFolderObserver) : this(13, f)
    constructor(f: ActionCallback, unused: Byte) : this(14, f)
    constructor(f: ActionCallback, unused: Char) : this(15, f)
    constructor(f: ActionCallback, unused: Int) : this(16, f)
    constructor(f: ActionCallback, unused: Short) : this(17, f)
    constructor(f: LiveEventHandler) : this(18, f)
    constructor(f: ActionCallback, unused: Byte, unused2: Boolean) : this(19, f)
    constructor(f: ActionCallback, unused: Byte, unused2: Byte) : this(20, f)
    constructor(f: ActionCallback, unused: Byte, unused2: Char) : this(21, f)
    constructor(f: ActionCallback, unused: Byte, unused2: Int) : this(22, f)
    constructor(f: EditPartnerPickerCallback) : this(23, f)
    constructor(f: ActionCallback, unused: Byte, unused2: Short) : this(24, f)
    constructor(f: AlleriaDispatchLambda) : this(25, f)
    constructor(f: AlleriaDispatchLambda, unused: Byte) : this(26, f)
    constructor(f: PaymentDialogUpdater) : this(27, f)
    constructor(f: AlleriaDispatchLambda, unused: Char) : this(28, f)
    constructor(f: NatalChartBinder) : this(29, f)
}
