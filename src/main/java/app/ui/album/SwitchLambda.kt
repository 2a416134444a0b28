/*
 * Packs many unrelated zero-argument actions into one function object, where index picks the
 * branch and target is cast to the type that branch needs. A target of the wrong type makes the
 * cast throw ClassCastException. Several branches return the host activity of a fragment or
 * dialog, and three build a view model through j1_2.e. Others look up or create a Koin scope,
 * fetch input services for a view, walk node and scope collections, or clear and release fields,
 * returning Unit or true. The only state shared between calls is the static e1_2.D0 used by branch
 * 16.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.album

import a10.w_2
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import c1.j1_2
import com.dormeren.app.feat.rank.RankListActivity
import com.dormeren.app.feat.rank.RankRuleActivity
import com.dormeren.app.ui.healerAudio.HealerAudioListActivity
import com.dormeren.app.ui.healerAudio.HealerAudioPlayerActivity
import com.dormeren.app.ui.live.AudienceListDialog
import com.dormeren.app.ui.live.LiveGiftPlayerFragment
import com.dormeren.app.ui.live.SummaryOfEndedLiveFragment
import com.dormeren.app.ui.message.ConversationListFragment
import com.dormeren.app.ui.post.create.AlbumPagerFragment
import com.dormeren.app.ui.post.create.CreatePostAlbumFragment
import com.dormeren.app.ui.post.create.CreatePostCameraFragment
import com.dormeren.app.ui.search.SearchFragment
import androidx.compose.runtime.State
import org.koin.androidx.scope.ScopeActivity
import app.ui.player.HealerAudioViewModel
import q1.b0_2
import q1.v_2
import q3.e1_2
import q3.h0_2
import q3.o0_2
import r3.p0_2
import app.rank.viewmodel.RankViewModel
import factories.q0_2
import kotlinx.coroutines.cancel
import z2.t0_2

internal class SwitchLambda(val target: Any?, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            // requireActivity throws IllegalStateException when the fragment is not attached, and
            // the same holds for branches 1, 2, 8, 17, 18 and 19.
            0 -> return (target as AlbumPagerFragment).requireActivity()
            1 -> return (target as CreatePostAlbumFragment).requireActivity()
            2 -> return (target as CreatePostCameraFragment).requireActivity()
            3 -> {
                val holder = target as p2.b_2
                // A null d stops the call with IllegalArgumentException before holder.a.b is
                // reached.
                val value = holder.d ?: throw IllegalArgumentException("Value should be initialized")
                return holder.a.b(holder, value)
            }
            4 -> {
                val activity = target as ScopeActivity
                // The Koin instance and the scope id both come from helpers on v.c_2 applied to
                // the activity.
                val koin = v.c_2.E(activity)
                val scopeId = v.c_2.F(activity)
                val registry = koin.b as e30.a_2
                // An existing scope under this id in the registry map c is returned as is, so the
                // setup below happens only when the scope is first created.
                var scope = registry.c[scopeId] as f30.a_2?
                if (scope == null) {
                    // The new scope gets a c_2 wrapper of the activity added to its g collection,
                    // and the activity lifecycle gets an observer built from the scope.
                    scope = v.c_2.E(activity).G(v.c_2.F(activity), v.c_2.G(activity), activity)
                    scope.g.add(p20.c_2(activity))
                    activity.lifecycle.addObserver(p20.d_2(scope))
                }
                return scope
            }
            5 -> {
                val manager = target as p3.d_2
                // f is cleared before either list is walked.
                manager.f = false
                // A HashSet gathers the results from both passes, so a node reached through both
                // lists gets N0 called only once.
                val list = HashSet<q3.d_2>()
                val nodes = manager.d
                val size = nodes.c
                val states = manager.e
                if (size > 0) {
                    val items = nodes.a
                    var i = 0
                    do {
                        val node = items[i] as h0_2
                        // states is read with the same index as nodes, so the two lists are kept
                        // as parallel entries.
                        val state = states.a[i] as p3.h
                        val modifierNode = node.r0.e
                        // Only nodes whose h0 is true are passed to p3.d_2.b together with their
                        // state.
                        if (modifierNode.h0) {
                            p3.d_2.b(modifierNode, state, list)
                        }
                    } while (++i < size)
                }
                // g is called on each list and its state list only after the walk over that list
                // finishes.
                nodes.g()
                states.g()
                val focusNodes = manager.b
                val size2 = focusNodes.c
                val states2 = manager.c
                if (size2 > 0) {
                    val items2 = focusNodes.a
                    var j = 0
                    do {
                        val focusNode = items2[j] as q3.d_2
                        val state = states2.a[j] as p3.h
                        if (focusNode.h0) {
                            p3.d_2.b(focusNode, state, list)
                        }
                    } while (++j < size2)
                }
                focusNodes.g()
                states2.g()
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    // N0 runs on the collected nodes only after both passes and all four g calls
                    // are done.
                    iterator.next().N0()
                }
                return Unit
            }

            6 -> {
                val activity = target as RankListActivity
                val viewModelStore = activity.viewModelStore
                val defaultExtras = activity.defaultViewModelCreationExtras
                // The same call pattern repeats in branches 7 and 26. The class, the activity's
                // view model store passed twice, its default creation extras and the value from
                // pa.e_2.D go to j1_2.e, whose result is returned.
                val launcher = pa.e_2.D(activity)
                val javaClass = RankViewModel::class.java
                return j1_2.e(javaClass, viewModelStore, viewModelStore, defaultExtras, launcher)
            }
            7 -> {
                val component7 = target as RankRuleActivity
                val viewModelStore = component7.viewModelStore
                val defaultExtras = component7.defaultViewModelCreationExtras
                val launcher = pa.e_2.D(component7)
                // This activity is a RankRuleActivity, yet it uses the same RankViewModel class as
                // branch 6.
                val javaClass = RankViewModel::class.java
                return j1_2.e(javaClass, viewModelStore, viewModelStore, defaultExtras, launcher)
            }
            8 -> return (target as SearchFragment).requireActivity()
            9 -> {
                val activity = ((target as v_2).b as View).context
                // input_method is the standard Android service name for InputMethodManager, and it
                // is looked up on the context of the view held in b.
                return activity.getSystemService("input_method") as InputMethodManager
            }
            10 -> {

                val target = target as b0_2
                // Passing false creates a BaseInputConnection that does not act as a full editor.
                return BaseInputConnection(target.a, false)
            }
            11 -> {
                val target = target as q2.s_2
                do {
                    // Holding the lock on f and the c flag together keep a nested call on the same
                    // thread, which the reentrant lock would let in, from starting a second pass.
                    synchronized(target.f) {
                        if (!target.c) {
                            target.c = true
                            try {
                                val scopeMaps = target.f
                                val size = scopeMaps.c
                                val objects = scopeMaps.a
                                var i = 0
                                while (i < size) {
                                    val scopeMap = objects[i] as q2.r_2
                                    val invalidated = scopeMap.g
                                    val mask = invalidated.b
                                    val metadata = invalidated.a
                                    val length = metadata.size
                                    // last is the index of the final eight-byte metadata word that
                                    // gets scanned.
                                    val last = length - 2
                                    if (last >= 0) {
                                        var idx = 0
                                        loop@ while (true) {
                                            var slot = metadata[idx]
                                            // each metadata byte below 0x80 marks an occupied slot
                                            if (slot.inv().shl(7) and slot and -9187201950435737472L != -9187201950435737472L) {
                                                // Each word covers 8 slots except the word at last,
                                                // which covers 7. For idx 0 and last 2, idx - last
                                                // is -2, inv gives 1, ushr 31 gives 0, and bitRange
                                                // is 8. At idx 2 the difference is 0, inv gives -1,
                                                // ushr 31 gives 1, and bitRange is 7.
                                                val bitRange = 8 - (idx - last).inv().ushr(31)
                                                var bitOffset = 0
                                                while (bitOffset < bitRange) {
                                                    // Only the lowest byte is tested here, and shifting
                                                    // slot right by 8 below moves the next slot's byte
                                                    // into place.
                                                    if (slot and 255L < 128L) {
                                                        // Slot index is word index times 8 plus the byte
                                                        // position, so idx 2 with bitOffset 3 reads mask
                                                        // entry 19.
                                                        val entryIndex = (idx shl 3) + bitOffset
                                                        val state = mask[entryIndex]
                                                        val cb = scopeMap.a
                                                        cb.invoke(state)
                                                    }
                                                    slot = slot shr 8
                                                    bitOffset++
                                                }
                                                if (bitRange != 8) {
                                                    // A short range happens only at the final word, so
                                                    // the scan of this map ends there.
                                                    break@loop
                                                }
                                            }
                                            if (idx == last) break
                                            idx++
                                        }
                                    }
                                    // e is called on the set once all of its entries have been
                                    // handed to the callback a.
                                    invalidated.e()
                                    i++
                                }
                            } finally {
                                // The finally block resets c even when the callback throws, so
                                // later passes are not locked out.
                                target.c = false
                            }
                        }
                    }
                } while (q2.s_2.a(target))
                return Unit
            }
            12 -> {
                val layoutDelegate = (target as h0_2).s0
                // s is nullable, so o0 is set only when s exists, while r0 is always set.
                layoutDelegate.r.r0 = true
                layoutDelegate.s?.o0 = true
                return Unit
            }
            13 -> {
                val delegate = target as q3.n0_2
                val layoutDelegate = delegate.C0
                // Each child's y is moved into x and y is set to Int.MAX_VALUE. A child whose y
                // was 4 ends with x 4 and y Int.MAX_VALUE, and a Z of 2 becomes 3.
                layoutDelegate.k = 0
                val list = layoutDelegate.a.w()
                val size = list.c
                if (size > 0) {
                    val items = list.a
                    var i = 0
                    while (true) {
                        val it = items[i] as h0_2
                        val measurePassDelegate = it.s0.r
                        measurePassDelegate.x = measurePassDelegate.y
                        measurePassDelegate.y = Int.MAX_VALUE
                        measurePassDelegate.o0 = false
                        if (measurePassDelegate.Z == 2) {
                            measurePassDelegate.Z = 3
                        }
                        i++
                        if (i >= size) {
                            break
                        }
                    }
                }
                // The calls between F(q3.f_2.x) and F(q3.f_2.y) run with all children already
                // reset by the first loop.
                delegate.F(q3.f_2.x)
                delegate.e().C0().b()
                val layoutNode = delegate.C0.a
                val list2 = layoutNode.w()
                val size2 = list2.c
                if (size2 > 0) {
                    val items2 = list2.a
                    var j = 0
                    while (true) {
                        val it2 = items2[j] as h0_2
                        // A child counts as changed when its saved x no longer equals u(), and
                        // each such child makes the parent run L and z.
                        if (it2.s0.r.x != it2.u()) {
                            layoutNode.L()
                            layoutNode.z()
                            // When u() is still Int.MAX_VALUE after the pass, z0 is also called on
                            // that child's delegate.
                            if (it2.u() == Int.MAX_VALUE) {
                                it2.s0.r.z0()
                            }
                        }
                        j++
                        if (j >= size2) {
                            break
                        }
                    }
                }
                delegate.F(q3.f_2.y)
                return Unit
            }
            14 -> {
                val layoutDelegate = target as o0_2
                // t is read from the delegate and passed to z on the object returned by a().
                layoutDelegate.a().z(layoutDelegate.t)
                return Unit
            }
            15 -> {
                (target as e1_2).j0?.Z0()
                return Unit
            }
            16 -> {
                // D0 is a single static instance, so every call of this branch reuses and
                // overwrites the same object.
                val layerScope = e1_2.D0
                val target = target as (t0_2) -> Unit

                target.invoke(layerScope)
                // p0 is computed after the block runs, so it uses whatever values m0, o0 and n0
                // hold at that point.
                layerScope.p0 = layerScope.j0.a(layerScope.m0, layerScope.o0, layerScope.n0)
                return Unit
            }
            17 -> return (target as AudienceListDialog).requireActivity()
            18 -> return (target as LiveGiftPlayerFragment).requireActivity()
            19 -> return (target as SummaryOfEndedLiveFragment).requireActivity()
            20 -> {
                val target = target as r1.m_2
                // The field is set to null before the three static helpers receive the target, and
                // branch 21 follows the same order with t0.
                target.y0 = null
                i3.c_2.B(target)
                com.bumptech.glide.e_2.S(target)
                ac.a_2.D(target)
                return true
            }
            21 -> {
                val target = target as r1.p_2
                target.t0 = null
                i3.c_2.B(target)
                com.bumptech.glide.e_2.S(target)
                ac.a_2.D(target)
                return true
            }
            22 -> return target as s20.a_2
            23 -> {
                (target as r3.o0_2).c.cancel(null)
                return Unit
            }
            24 -> {
                (target as p0_2).b = null
                return Unit
            }
            // 25: moved to app/ui/album/ActivityOwnerLambda.kt
            26 -> {
                val activity2 = target as HealerAudioPlayerActivity
                val viewModelStore2 = activity2.viewModelStore
                val defaultExtras2 = activity2.defaultViewModelCreationExtras
                val launcher3 = pa.e_2.D(activity2)
                val javaClass3 = HealerAudioViewModel::class.java
                return j1_2.e(javaClass3, viewModelStore2, viewModelStore2, defaultExtras2, launcher3)
            }
            // 27: moved to app/ui/album/ActivityOwnerLambda.kt
            28 -> {
                val holder = target as s00.b_2
                // The iterable from h().j is passed through w_2.M0 and u10.i_2.X with s00.a_2.a.
                // Each element from iterator b is then mapped through function c before it is
                // tested.
                val result = u10.i_2.X(w_2.M0(holder.a.h().j as Iterable<*>), s00.a_2.a)
                val iterator2 = (result.b as u10.g).iterator()
                var maxEntry: Any? = null
                while (iterator2.hasNext()) {
                    val mapped = (result.c as (Any?) -> Any?).invoke(iterator2.next())
                    val element = mapped as s00.c_2
                    val userId = (element.a as i1.q_2).p
                    val metric = (holder.b.invoke(holder, element) as Number).toInt()
                    // maxEntry is overwritten on every match, so the last mapped element whose p
                    // is at most the metric is returned, and null when none matches or the source
                    // is empty.
                    if (userId <= metric) {
                        maxEntry = mapped
                    }
                }
                return maxEntry as s00.c_2?
            }

            else -> {
                q0_2.a
                // Every index not handled above, including 25, 27 and any number past 28, ends up
                // here and needs a Compose State holding an Offset. A new Offset is then built
                // from that Offset's packed value.
                val packed = ((target as State<Any?>).value as androidx.compose.ui.geometry.Offset).packedValue
                return androidx.compose.ui.geometry.Offset(packed)
            }
        }
    }
}
