/*
 * A single zero-argument function whose caseId, fixed at construction, picks one of many small
 * actions on target. The actions include flipping a toggle, invalidating drawing, resolving Koin
 * view models for activities, returning a fragment's activity, requesting focus and tuning fling
 * decay. Side-effect cases return Unit, the focus case returns whether a focus request succeeded,
 * and the rest return the value they compute. RippleNode builds one with case 1 as its host view's
 * redraw callback. Every case casts target, so a target of the wrong type throws
 * ClassCastException.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.dispatch3

import androidx.compose.foundation.a1_2
import androidx.compose.foundation.lazy.layout.s1_2
import androidx.compose.foundation.n0_2
import app.draw.GuardedAction
import app.luckywheel.LuckyWheelViewModel
import app.profile.remote.ProfileRepository
import basic.SimpleActivityViewModel
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.live.luckyDraw.LuckyDrawFragment
import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import com.dormeren.app.ui.order.BuyAgainOrChangeDialogFragment
import com.dormeren.app.ui.order.EditLiveDialogFragment
import com.dormeren.app.ui.order.OrdersFragment
import com.dormeren.app.ui.order.ServiceOrdersActivity
import com.dormeren.app.ui.order.ServiceOrdersFragment
import com.dormeren.app.ui.order.StartASessionDialogFragment
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.dormeren.app.ui.predictions.tarot.TarotCardInfoDialog
import com.dormeren.app.ui.predictions.tarot.TarotResultDialogFragment
import credentialerrors.CredentialUnavailableException
import credentials.CredentialCallback
import decay.SplineDecay
import drawing.DrawInvalidator
import focus.FocusRequests
import focus.FocusSearch
import focus.FocusTarget
import focus.RequestFocusCallback
import gestures.ScrollNode
import kotlinx.coroutines.CoroutineScope
import layoutnode.DelegatingNodeBase
import layoutnode.NodeTraversal
import lazyitems.ItemSource
import listing.EmptyEntries
import listing.Lists
import locals.LocalKeys
import modifier.ModifierNode
import motion.AnimatedValueSource
import nodes.LocalValues
import progress.ProgressSource
import refresh.RefreshTrigger
import serviceorders.ServiceOrdersViewModel
import shared.DecaySpec
import shared.ScopeFactory
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import units.Density
import vectors.NodeVector

class MultiCaseLambda(val target: Any, val caseId: Int) : Function0<Any?> {
    /**
     * Any caseId not listed, including negative values and values above 28, falls to else and
     * treats target as a LiveOneOnOneFragment.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val holder = target as ToggleHolder
            // Reads then writes the state, so each call inverts it once: true becomes false, and
            // false becomes true.
            holder.toggled.value = !holder.toggled.value
            Unit
        }
        1 -> {
            // Used as RippleNode's callback, this redraws that node whenever its host view asks.
            DrawInvalidator.invalidate(target as RippleNode)
            Unit
        }
        2 -> {
            val activity = target as LuckyWheelActivity
            val viewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            // Resolves the view model from the activity's own store and creation extras in the
            // activity's Koin scope, passing null for the other two arguments; cases 16 and 20
            // repeat this for other classes.
            resolveViewModel(
                LuckyWheelViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null, activity.getKoinScope(),
            )
        }
        3 -> {
            (target as androidx.compose.foundation.j_2).p0.invoke()
            // Cases 3 and 4 report true whether or not the call ran; in case 4 a null D0 is
            // skipped.
            true
        }
        4 -> {
            (target as n0_2).D0?.invoke()
            true
        }
        5 -> {
            val focusable: ModifierNode = target as a1_2
            // current walks the node and its delegate chain, pending holds the extra delegates
            // left to visit, and result keeps false unless a focus request is made.
            var current: ModifierNode? = focusable.node
            var pending: NodeVector? = null
            var result = false
            // Requests focus on the first focus target among the node and its delegates,
            // and otherwise among its children.
            while (true) {
                // Reached only after the node and its delegates held no focus target, so the
                // search moves on to the children.
                if (current == null) {
                    val self = focusable.node
                    // Child traversal needs an attached node; a detached node throws instead of
                    // returning false.
                    if (!self.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    // branches is a stack of subtrees still to search. If there is no direct
                    // child, the node's children are added through NodeTraversal.
                    val branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                    val firstChild = self.child
                    if (firstChild == null) {
                        NodeTraversal.addChildren(branches, self)
                    } else {
                        branches.add(firstChild)
                    }
                    search@ while (branches.isNotEmpty()) {
                        val popped = branches.removeAt(branches.size - 1) as ModifierNode
                        // A subtree whose aggregate mask lacks the 0x400 bit holds no matching
                        // node below it, so only its children are queued and the branch is
                        // skipped.
                        if ((popped.aggregateChildKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(branches, popped)
                            continue
                        }
                        var branch: ModifierNode? = popped
                        while (branch != null) {
                            // The first node in the child chain that has the 0x400 bit becomes the
                            // starting point of the delegate walk; the break below ends the chain
                            // after it.
                            if ((branch.kindSet and 0x400) != 0) {
                                var stack: NodeVector? = null
                                var candidate: ModifierNode? = branch
                                while (candidate != null) {
                                    if (candidate is FocusTarget) {
                                        // A target that can take focus is asked for it directly.
                                        // Otherwise focus is passed into its children with
                                        // direction value 7, and the outcome becomes result.
                                        result = if (candidate.focusProperties().canFocus) {
                                            FocusRequests.request(candidate)
                                        } else {
                                            FocusSearch.enterChild(candidate, 7, RequestFocusCallback)
                                        }
                                        // The first target found ends the whole children search.
                                        break@search
                                    }
                                    if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNodeBase) {
                                        var delegate = candidate.delegate
                                        var matches = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                // Same rule as the delegate walk below: a single
                                                // matching delegate is followed in place, and from
                                                // the second match on, the held one and each later
                                                // match go onto stack.
                                                if (++matches == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        stack.add(candidate)
                                                        candidate = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (matches == 1) {
                                            continue
                                        }
                                    }
                                    // Moves on to the next pending delegate; once candidate ends
                                    // up null, this branch yields no target.
                                    candidate = NodeTraversal.pop(stack) as ModifierNode?
                                }
                                break
                            }
                            branch = branch.child
                        }
                    }
                    // The children search is done, found or not, so the outer loop ends.
                    break
                }
                // The node or one of its delegates is itself a focus target; it is handled as in
                // the children search, and the loop stops.
                if (current is FocusTarget) {
                    result = if (current.focusProperties().canFocus) {
                        FocusRequests.request(current)
                    } else {
                        FocusSearch.enterChild(current, 7, RequestFocusCallback)
                    }
                    break
                }
                if ((current.kindSet and 0x400) != 0 && current is DelegatingNodeBase) {
                    var delegate = current.delegate
                    var matches = 0
                    while (delegate != null) {
                        if ((delegate.kindSet and 0x400) != 0) {
                            // The first matching delegate is held in current. A second match
                            // pushes both the held one and the new one onto pending, then clears
                            // current so they are visited from the stack. For example, with
                            // delegates A and B both matching, pending becomes A, B and current
                            // becomes null.
                            if (++matches == 1) {
                                current = delegate
                            } else {
                                if (pending == null) {
                                    pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                }
                                if (current != null) {
                                    pending.add(current)
                                    current = null
                                }
                                pending.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    // Exactly one match means current already points at it, so the loop examines
                    // it at once without touching pending.
                    if (matches == 1) {
                        continue
                    }
                }
                // Takes the next saved delegate. When nothing usable comes back, current is null
                // and the next pass searches the children.
                current = NodeTraversal.pop(pending) as ModifierNode?
            }
            result
        }
        6 -> {
            // A null j means there is nothing to redraw, so the call is skipped.
            val item = (target as androidx.compose.foundation.lazy.layout.n0_2).j
            if (item != null) {
                DrawInvalidator.invalidate(item)
            }
            Unit
        }
        7 -> {
            // Lists.ensureLoaded runs first, and EmptyEntries is then passed along with the item
            // source to s1_2.
            Lists.ensureLoaded()
            val entries = EmptyEntries
            s1_2(target as ItemSource, entries)
        }
        // Reads the progress as a Number, converts it to Float and passes it to e_2.w with 0 and
        // 1.
        8 -> com.bumptech.glide.e_2.w(((target as ProgressSource).invoke() as Number).toFloat(), 0.0f, 1.0f)
        9 -> (target as Density).toDp(125)
        10 -> {
            val gate = target as GuardedAction
            // The action runs only while blocked is false; a null action is skipped silently.
            if (!gate.blocked.value) {
                gate.action?.invoke()
            }
            Unit
        }
        11 -> {
            // Reports the error to the callback on every call, without any check.
            val error = CredentialUnavailableException("Your device doesn't support credential manager")
            (target as CredentialCallback).onError(error)
            Unit
        }
        // Looks up ProfileRepository in the activity's Koin scope with no qualifier or parameters.
        12 -> (target as WebViewActivity).getKoinScope().get(ProfileRepository::class, null, null)
        13 -> (target as LuckyDrawFragment).requireActivity()
        14 -> ScopeFactory.fromContext((target as CoroutineScope).coroutineContext)
        // Returns the animation's current value as a Float, so it must be a Number.
        15 -> ((target as AnimatedValueSource).animation.currentValue() as Number).toFloat()
        16 -> {
            val activity = target as SimpleActivity
            val viewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            resolveViewModel(
                SimpleActivityViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null, activity.getKoinScope(),
            )
        }
        // Cases 17, 18 and 22 only return target after checking its type.
        17 -> target as BuyAgainOrChangeDialogFragment
        18 -> target as EditLiveDialogFragment
        19 -> (target as OrdersFragment).requireActivity()
        20 -> {
            val activity = target as ServiceOrdersActivity
            val viewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            resolveViewModel(
                ServiceOrdersViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null, activity.getKoinScope(),
            )
        }
        21 -> (target as ServiceOrdersFragment).requireActivity()
        22 -> target as StartASessionDialogFragment
        23 -> (target as AiSpreadFragment).requireActivity()
        24 -> (target as NorleNiaFragment).requireActivity()
        25 -> (target as TarotCardInfoDialog).requireActivity()
        26 -> (target as TarotResultDialogFragment).requireActivity()
        27 -> {
            val densityLocal = LocalKeys.density
            val scrollNode = target as ScrollNode
            // Density is read from the scroll node's composition locals at the moment this runs.
            // The fling decay is then rebuilt as a spline decay for that density, replacing any
            // earlier spec.
            val density = LocalValues.read(scrollNode, densityLocal) as Density
            scrollNode.flingBehavior.decaySpec = DecaySpec(SplineDecay(density))
            Unit
        }
        28 -> {
            val trigger = target as RefreshTrigger
            val requestedVersion = trigger.requestedVersion
            val version = trigger.version
            // Bumps the version only while the request still matches it. For example, with
            // requested 3 and version 3, the version becomes 4, and a second call sees 3 ≠ 4 and
            // changes nothing until requestedVersion changes.
            if (requestedVersion == version.intValue) {
                version.intValue = version.intValue + 1
            }
            Unit
        }
        else -> (target as LiveOneOnOneFragment).requireActivity()
    }
}
