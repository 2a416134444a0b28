/*
 * Bundles many single-argument callbacks into one class. caseIndex selects the branch and captured
 * is the object that branch casts and uses, so each index must be paired with the matching
 * captured type or a ClassCastException is thrown. Branches 0, 1 and 12 apply a float delta to
 * stored positions, and the others act as predicates, visitors or handlers over captured state.
 * Most of the thirty branches return Unit or a Boolean, while 0 and 12 return a float delta.
 */
package app.lazy.scroll

import android.os.Bundle
import androidx.compose.foundation.lazy.layout.k1_2
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import l9.w0_2
import l9.y0_2
import app.compose.text.l2_2
import app.compose.text.v0_2
import o3.a1_2
import o3.d1_2
import o3.e1_2
import q3.u1
import r3.c1_2
import r3.g1_2
import r3.h1_2
import r3.j1_2
import z2.t0_2

class ScrollLambda(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    // The middle argument is not used.
    constructor(captured: Any?, unused: Any?, caseIndex: Int) : this(captured, caseIndex)

    override fun invoke(p1: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                // Moves the lazy state by the delta. It returns the full delta unless
                // com.bumptech.glide.e_2.y changes the requested position, in which case it
                // returns the jump actually made.
                val remainingScrollOffset = (p1 as Number).toFloat()
                val state = this.captured as i0_2
                // j() and the stored float are both scaled by n() and combined into one Long
                // position.
                val oldScrollPosition: Long = state.j().toLong() * state.n()
                val currentItemScrollOffset: Float = (state.c.e as ParcelableSnapshotMutableFloatState).i() * state.n()
                val absolutePosition = o10.b_2.Q(currentItemScrollOffset) + oldScrollPosition
                val desiredDifference = state.h + remainingScrollOffset
                val fullScrollDelta = o10.b_2.Q(desiredDifference)
                // h keeps desiredDifference minus its Q value and is added to the next delta, so
                // the remainder carries across calls. It is updated before the tiny-delta check,
                // so deltas under 1e-4 still accumulate and are returned whole.
                state.h = desiredDifference - fullScrollDelta.toFloat()
                if (Math.abs(remainingScrollOffset) < 1.0E-4f) {
                    return remainingScrollOffset
                }
                val newAbsolutePosition = absolutePosition + fullScrollDelta
                // g and f bound the position through y, and wasClamped is true whenever y returns
                // something other than its input.
                val clampedAbsolutePosition: Long = com.bumptech.glide.e_2.y(newAbsolutePosition, state.g, state.f)
                val wasClamped = newAbsolutePosition != clampedAbsolutePosition
                val finalScrollJump = clampedAbsolutePosition - absolutePosition
                state.i = finalScrollJump.toFloat()
                // E and F record the sign of the last non-zero jump. A zero jump leaves both
                // unchanged.
                if (Math.abs(finalScrollJump) != 0L) {
                    state.E.setValue(state.i > 0.0f)
                    state.F.setValue(state.i < 0.0f)
                }
                // The labelled block first tries to shift the measured result in place and leaves
                // early on success. Any failed condition falls through to the fraction update at
                // the end of the block.
                run label43@{
                    val p = state.o
                    val caSafe = p.getValue() as a0_2
                    val scrollOffset = finalScrollJump.toInt()
                    val diff = -scrollOffset
                    val size = caSafe.b + caSafe.c
                    if (!caSafe.p) {
                        val visibleItems = caSafe.a as List<*>

                        if (!visibleItems.isEmpty() && caSafe.j != null) {
                            // Example: b + c = 120, m = 50 and a jump of 30 give diff = -30 and
                            // expectedDistance = 80, which is inside 0 until 120. scrollPercent is
                            // then -0.25, so l = 0.1 becomes 0.35, inside the open range (-0.5,
                            // 0.5) that the next check requires.
                            val expectedDistance: Int = caSafe.m - diff
                            if (expectedDistance in 0 until size) {
                                val scrollPercent: Float = if (size != 0) {
                                    diff / size.toFloat()
                                } else {
                                    0.0f
                                }
                                val newFirstItemScrollOffset = caSafe.l - scrollPercent
                                val half = 0.5f
                                if (caSafe.k != null && !(newFirstItemScrollOffset >= half) && !(newFirstItemScrollOffset <= -half)) {
                                    val randomAccessListOrNull = a10.w_2.R0(visibleItems)
                                    val firstVisibleItem = randomAccessListOrNull as j_2
                                    val randomAccessListOrNull2 = a10.w_2.Z0(visibleItems)
                                    val lastVisibleItem = randomAccessListOrNull2 as j_2
                                    val size2 = caSafe.g
                                    val pageSize = caSafe.f
                                    // The shift needs more room than the jump. For a negative
                                    // diff, the smaller of first.m + size - f and last.m + size -
                                    // g must exceed -diff. Otherwise, the smaller of f - first.m
                                    // and g - last.m must exceed diff.
                                    val canScrollUp = if (diff < 0) {
                                        val min = Math.min(firstVisibleItem.m + size - pageSize, lastVisibleItem.m + size - size2)
                                        min > -diff
                                    } else {
                                        val min2 = Math.min(pageSize - firstVisibleItem.m, size2 - lastVisibleItem.m)
                                        min2 > diff
                                    }
                                    if (canScrollUp) {
                                        caSafe.l -= scrollPercent
                                        caSafe.m -= diff

                                        // Each item in a, q and r gets the same a(diff) call,
                                        // matching the change already made to l and m.
                                        val itr = visibleItems.iterator()
                                        while (itr.hasNext()) {
                                            val value = itr.next()
                                            val element = value as j_2
                                            element.a(diff)
                                        }

                                        val itr2 = caSafe.q.iterator()
                                        while (itr2.hasNext()) {
                                            val value2 = itr2.next()
                                            val element2 = value2 as j_2
                                            element2.a(diff)
                                        }

                                        val itr3 = caSafe.r.iterator()
                                        while (itr3.hasNext()) {
                                            val value3 = itr3.next()
                                            val element3 = value3 as j_2
                                            element3.a(diff)
                                        }

                                        // This only ever sets n to true, on the first positive
                                        // diff, and a negative diff never clears it.
                                        if (!caSafe.n) {
                                            val value6 = diff > 0
                                            if (value6) {
                                                caSafe.n = true
                                            }
                                        }
                                        // The updated result goes back through state.h with true,
                                        // and executor A is passed to w_2.m. The return then skips
                                        // the fallback.
                                        state.h(caSafe, true)
                                        val executor = state.A
                                        androidx.compose.foundation.lazy.layout.w_2.m(executor)
                                        return@label43
                                    }
                                }
                            }
                        }
                    }
                    // Fallback: the float in state.c.e grows by the jump divided by n() of
                    // state.c.c, for example 30 / 120 = 0.25. It is left unchanged when n() is 0,
                    // and k() is then called on the object held in w if there is one.
                    val retainers = state.c.c as i0_2
                    val scrollPercent2 = if (retainers.n() == 0) {
                        0.0f
                    } else {
                        scrollOffset.toFloat() / retainers.n().toFloat()
                    }
                    val lazyState = state.c.e as ParcelableSnapshotMutableFloatState
                    lazyState.j(lazyState.i() + scrollPercent2)
                    val state2 = state.w
                    val remeasurement = state2.getValue() as a1_2?
                    if (remeasurement != null) {
                        val layoutNode = remeasurement as q3.h0_2
                        layoutNode.k()
                    }
                }
                return if (wasClamped) finalScrollJump.toFloat() else remainingScrollOffset
            }
            1 -> {
                val delta = (p1 as Number).toFloat()
                // Divides delta by n(), using 0 when n() is 0, passes the result through P and
                // adds it to j(). i() of that sum is then stored through r.j.
                val state = this.captured as p0_2
                var value = 0.0f
                val pager = state.b
                val n = pager.n()
                if (n != 0) {
                    val i = delta / pager.n().toFloat()
                    value = i
                }
                val i2 = o10.b_2.P(value)
                val argInt = pager.j()
                val sum = argInt + i2
                val new = pager.i(sum)
                pager.r.j(new)
                return kotlin.Unit
            }
            2 -> {
                val cause = p1 as Throwable
                // c receives the cause once and is then cleared, so a repeated call finds null and
                // does nothing.
                val state = this.captured as k3.g0_2
                val job = state.c
                if (job != null) {
                    job.l(cause)
                }
                state.c = null
                return kotlin.Unit
            }
            3 -> {
                val group = p1 as p4.c_2
                var containsPredicate: Boolean
                // Returns true at once when the group's b is not "remember" and
                // ComposeViewAdapter.b accepts it. Otherwise only direct children are checked, and
                // one child whose b is "remember" and that b accepts is enough.
                if (group.b == "remember" || !ComposeViewAdapter.b(this.captured as ComposeViewAdapter, group)) {
                    val children = group.g as Iterable<*>
                    containsPredicate = false
                    for (value3 in children) {
                        val child = value3 as p4.c_2
                        if (child.b == "remember" && ComposeViewAdapter.b(this.captured as ComposeViewAdapter, child)) {
                            containsPredicate = true
                            break
                        }
                    }
                } else {
                    containsPredicate = true
                }
                return containsPredicate
            }
            4 -> {
                val pair = p1 as l4.p_2
                val abstractApplierSafe = pair.b.f
                val applier: q3.h0_2? = (abstractApplierSafe as q3.h0_2?)?.s()
                // A missing key, including null from the safe call, yields a10.z_2.a.
                return (this.captured as LinkedHashMap<*, *>)[applier] as List<*>? ?: a10.z_2.a
            }
            5 -> {
                // != compares with equals, so this is true when the pair's second element gives an
                // a() different from captured.
                return (((p1 as kotlin.Pair).b as l4.p_2).a()) != (this.captured as l4.p_2)
            }
            6 -> {
                val newItem = p1 as String
                val state = this.captured as l9.a0_2
                val itemProviderProvider = state.b
                val mutableList1 = ArrayList<Any?>()
                // Reading f and i forces their lazy values. The b lists of all providers, state.b
                // and i are joined through a10.w_2.d1, and the result is true only when newItem is
                // absent.
                val itemProviders = ((state.f as kotlin.Lazy).getValue() as Map<*, *>).values.iterator()
                while (itemProviders.hasNext()) {
                    val provider = itemProviders.next() as l9.x_2
                    val mutableListResult = provider.b
                    a10.t.G0(mutableList1, mutableListResult)
                }
                val updatedItemProvider = a10.w_2.d1(itemProviderProvider, mutableList1)
                val state2 = (state.i as kotlin.Lazy).getValue() as List<*>
                val mergedItemProvider = a10.w_2.d1(updatedItemProvider, state2).contains(newItem)
                val value2 = !mergedItemProvider
                return value2
            }
            7 -> {
                var node: l9.n_2? = p1 as l9.n_2
                // With no b, or when c() finds nothing, the result is null. The same destination
                // keeps the node, and a different one gets a new node built from the NavController
                // fields with arguments from destNode2.c.
                val navDestination = node!!.b
                var result: l9.n_2? = null
                if (navDestination != null) {
                    node.a()
                    val state = this.captured as w0_2
                    val destNode2 = state.c(navDestination)
                    if (destNode2 == null) {
                        node = null
                    } else if (destNode2 != navDestination) {
                        val destNode3: y0_2 = state.b()
                        val argNav: Bundle? = destNode2.c(node.a())
                        val navigatorState = destNode3 as l9.q_2
                        val destNodeContext: NavController = navigatorState.h
                        node = l9.i_2.a(destNodeContext.a, destNode2, argNav, destNodeContext.j(), destNodeContext.p)
                    }
                    result = node
                }
                return result
            }
            8 -> {
                val inst = p1 as s2.o_2
                val className = inst.javaClass.name
                // Matches the exact runtime class name, so subclasses are not collected. Matches
                // are appended to the captured b and give true.
                return if (className == "androidx.compose.animation.SizeAnimationModifierElement") {
                    val mutableListResult = (this.captured as m4.e_2).b
                    mutableListResult.add(inst)
                    true
                } else {
                    false
                }
            }
            9 -> {
                (this.captured as m4.q_2).b()
                return kotlin.Unit
            }
            10 -> {
                val allowed = p1 as x3.j_2
                allowed.d(s1.i0_2.c, s1.h0_2(v0_2.Cursor, (this.captured as s1.m_2).a(), 2, true))
                return kotlin.Unit
            }
            11 -> {
                val matrix = (p1 as z2.j0_2).a
                val focusState = this.captured as o3.t
                if (focusState.g()) {
                    d1_2.h(focusState).E(focusState, matrix)
                }
                return kotlin.Unit
            }
            12 -> {
                var delta = (p1 as Number).toFloat()
                val scrollState = this.captured as l2_2
                // Keeps a between 0 and b's value and returns the part of delta applied. For
                // example, with a = 90 and b = 100, a delta of 25 is cut to 10 and a ends at 100,
                // while a delta of -120 becomes -90 and a ends at 0.
                val available = scrollState.a.i() + delta
                val value = scrollState.b.i()
                val offset = scrollState.a
                if (available > value) {
                    delta = scrollState.b.i() - offset.i()
                } else if (available < 0.0f) {
                    delta = -offset.i()
                }
                offset.j(offset.i() + delta)
                return delta
            }
            13 -> {
                val node = p1 as Map.Entry<*, *>
                val key = node.key
                val nodeState = node.value as e1_2
                val state = this.captured as o3.j0_2
                val hf = state.h0.j(key)
                var disposed = true
                // A key whose index from h0.j is below 0 or at least g is disposed and reported as
                // true. For example, with g = 5 an index of 5 is disposed and 4 is kept.
                if (hf < 0 || hf >= state.g) {
                    nodeState.dispose()
                } else {
                    disposed = false
                }
                return disposed
            }
            14 -> {
                val value = p1
                val registry = (this.captured as p2.g).c
                // Without a registry, every value is accepted.
                if (registry != null) {
                    val allowed2 = registry.canBeSaved(value)
                    return allowed2
                }
                return true
            }
            15 -> {
                (this.captured as q1.d0_2).a(p1 as f4.i_2)
                return kotlin.Unit
            }
            16 -> {
                val state = this.captured as q2.s_2
                // The lock on f is held for the whole call, and h and h.b must be non-null or !!
                // throws. The g0_2 is created only on the first call, stored in entry.c and passed
                // to entry.f.i, so later calls reuse it.
                synchronized(state.f) {
                    val entry = state.h!!
                    val create = entry.b!!
                    val id = entry.d
                    val compositionRef = entry.c
                    val composer2 = if (compositionRef != null) compositionRef else {
                        val group3 = z0.g0_2()
                        entry.c = group3
                        entry.f.i(create, group3)
                        group3
                    }
                    entry.c(p1, id, create, composer2)
                }
                return kotlin.Unit
            }
            17 -> {
                val reference = this.captured as c1_2
                // Ignores its argument and returns a new o0_2 built with the fixed 9.
                return androidx.compose.foundation.lazy.layout.o0_2(reference, 9)
            }
            18 -> {
                val atomicRef = g1_2.b
                val atomicOp = true
                // compareAndSet lets only the first call that finds g1_2.b false invoke j(Unit),
                // across every instance reading that field.
                if (atomicRef.compareAndSet(false, atomicOp)) {
                    (this.captured as z10.h).j(kotlin.Unit)
                }
                return kotlin.Unit
            }
            19 -> {
                val group = p1 as b3.d_2
                val canvas = group.g0().C()
                val drawBlock = (this.captured as h1_2).d
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, group.g0().c as c3.b_2)
                }
                return kotlin.Unit
            }
            20 -> {
                val elem = p1 as f4.r_2
                // The pending b is handed to a once and cleared, so it cannot be delivered twice.
                val obj = elem.b
                if (obj != null) {
                    elem.a(obj)
                    elem.b = null
                }
                val state = this.captured as j1_2
                val itemsArrayList = state.d
                val count = itemsArrayList.c
                var stateIdx = -1
                if (count > 0) {
                    val items = itemsArrayList.a
                    // Only the first c slots are scanned, stopping at the first equal entry. When
                    // none matches nothing is removed, yet k() is still checked and may invoke b.
                    for (loopI in 0 until count) {
                        if ((items[loopI] as WeakReference<*>?) == elem) {
                            stateIdx = loopI
                            break
                        }
                    }
                }
                val lambdaItems = state.d
                if (stateIdx >= 0) {
                    lambdaItems.n(stateIdx)
                }
                if (lambdaItems.k()) {
                    state.b.invoke()
                }
                return kotlin.Unit
            }
            21 -> {
                (this.captured as b1.e_2).invoke(p1 as z2.s_2, null)
                return kotlin.Unit
            }
            22 -> {
                (this.captured as s1.v_2).invoke()
                return kotlin.Unit
            }
            23 -> {
                val state = p1 as androidx.compose.ui.unit.Density
                (this.captured as q3.h0_2).X(state)
                return kotlin.Unit
            }
            24 -> {
                return (this.captured as e.f_2).invoke()
            }
            25 -> {
                val request = (p1 as Number).toInt()
                return (this.captured as k2.k_2).c(request)
            }
            26 -> {
                val node = p1 as v2.h
                val result: u1
                // A node whose a_3.h0 is false has its subtree skipped. Otherwise the child in k0
                // is visited by a fresh visitor on the same target, and o10.b_2.W is called for
                // that child only when the visit returns ContinueTraversal. k0 and j0 are then
                // cleared, so a later visit finds no child.
                if (!node.a_3.h0) {
                    result = u1.SkipSubtreeAndContinueTraversal
                } else {
                    val child = node.k0
                    result = u1.ContinueTraversal
                    if (child != null) {
                        val target = this.captured as v2.b_2
                        val childNode = child as v2.h
                        val visitor = ScrollLambda(target, 26)
                        if (visitor.invoke(childNode) == result) {
                            o10.b_2.W(childNode, visitor)
                        }
                    }
                    node.k0 = null
                    node.j0 = null
                }
                return result
            }
            27 -> {
                val node = p1 as t0_2
                val element = this.captured as ShadowGraphicsLayerElement
                val delta = element.a
                // Only a is scaled by density, so 4 at density 2.5 gives 10. b, c, d and g are
                // copied unchanged.
                val argFloat = node.getDensity() * delta
                node.l(argFloat)
                node.n(element.b)
                node.d(element.c)
                node.b(element.d)
                node.p(element.g)
                return kotlin.Unit
            }
            28 -> {
                x3.t.f(p1 as x3.j_2, (this.captured as x3.g).a)
                return kotlin.Unit
            }
            else -> {
                (p1 as MutableList<Any?>).add((this.captured as k1_2).invoke() as Float)
                // The added value comes from the captured invoke and must be a Float or the cast
                // throws, and true is returned every time.
                return true
            }
        }
    }
}
