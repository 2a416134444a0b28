/*
 * One Compose function object whose tag picks among six numbered composable bodies and a default,
 * each reading the shared fields item, ownerState and callback with its own meaning. invoke gets
 * the composer and the changed flags; each branch first skips when the masked flags show no change
 * and the composer can skip, otherwise it remembers callback objects inside replaceable groups and
 * calls a screen composable. Tags 2 and 5 build one tab per HealerQuery, while any tag outside 0–5
 * shows a delete confirmation dialog.
 */
package app.luckydraw;

import b2.v3_2;

import com.dormeren.app.R$string;
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward;
import com.dormeren.app.ui.alleria.entity.AlleriaOrder;

import app.compose.callback.MultiCallback;
import app.compose.textvalue.FormatHelper;
import app.healer.handlers.TabContent;
import app.healer.report.HealingPriceViewModel;
import app.live.room.LiveRoomViewModel2;
import app.alleria.OrderResetCollector;
import app.mirelia.AlleriaViewModel;
import app.ui.callbacks.LuckyWheelHost;
import app.ui.compose2.ComposeHelpers;
import app.ui.homeactions.ResetStateAction;
import app.syritor.HealerSelectSuspend;
import app.syritor.VoteDialogKt;
import syritor.viewmodel.SyriTorViewModel;
import app.healer.handlers.HealerQuery;
import app.analytics2.DrawableUtils;
import ui2.ScrollToPageAction;
import n10.Function0;
import n10.Function1;
import n10.Function2;
import rewards.DeleteConfirmScreen;
import f2.Composer;
import f2.ComposerImpl;
import f2.c1_2;
import f2.x0_2;
import base.BaseViewModel;
import state.OwnerState;
import widgets.TextActionKt;
import z00.Unit;

import java.util.ArrayList;

// The tag selects which composable body this lambda renders
public final class ComposableBlock implements Function2 {
    /**
     * Values 0–5 have their own case; any other value, such as the 6 set by the three-argument
     * constructor, goes to the delete dialog.
     */
    public final int tag;
    /**
     * Cast per branch: to c1_2 for tags 0 and 3 and the default, the reward for 1, the pager state
     * for 2 and 5, the wheel host for 4.
     */
    public final Object item;
    /**
     * Cast per branch: LiveRoomViewModel2 for tags 0 and 1, HealingPriceViewModel for 2,
     * SyriTorViewModel for 3, OwnerState for 4, a HealerQuery array for 5, AlleriaViewModel for
     * the default.
     */
    public final Object ownerState;
    /**
     * Cast per branch: c1_2 for tags 0 and 3, RequestContinuation for 1, c20.c_2 for 2 and 5, the
     * button text String for 4, the AlleriaOrder for the default.
     */
    public final Object callback;

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        switch (tag) {
            case 0:
                {
                    ComposerImpl impl;
                    // Flag bits 0xb equal to 2 mean no parameter changed; only when the composer
                    // also reports skipping is the whole body skipped.
                    if ((((Number) changedFlags).intValue() & 0xb) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        ComposerImpl impl1 = (ComposerImpl) composer;
                        // Group keys are fixed integers; changing one makes the composer treat the
                        // group as new and drop its remembered values.
                        impl1.startReplaceableGroup(1840566553);
                        Object cached = impl1.rememberedValue();
                        x0_2 empty = f2.l_2.a;
                        // The empty sentinel appears only on first composition, so the
                        // DelegateSetterLambda is built once and kept even if item later changes.
                        if (cached == empty) {
                            cached = new DelegateSetterLambda((c1_2) this.item, 0);
                            impl1.updateRememberedValue(cached);
                        }
                        Function1 onNavigate = (Function1) cached;
                        Object cached2 = FormatHelper.restartGroupValue(impl1, false, 1840567672);
                        if (cached2 == empty) {
                            cached2 = new ResetStateAction((c1_2) this.callback, 5);
                            impl1.updateRememberedValue(cached2);
                        }
                        Function0 onAction = (Function0) cached2;
                        // Closes the group opened with key 1840566553 before LiveRoomContent is
                        // called outside it.
                        impl1.end(false);
                        DrawableUtils.LiveRoomContent((LiveRoomViewModel2) this.ownerState, onNavigate, onAction, impl1, 440);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl impl;
                    if ((((Number) changedFlags).intValue() & 0xb) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        LuckyDrawMyReward reward = (LuckyDrawMyReward) this.item;
                        // A getGetReward value of 1 shows the won reward; any other value shows
                        // NotWonContent.
                        if (reward.getGetReward() == 1) {
                            ComposerImpl impl1 = (ComposerImpl) composer;
                            impl1.startReplaceableGroup(-434992788);
                            int type = reward.getType();
                            x0_2 empty = f2.l_2.a;
                            RequestContinuation callback = (RequestContinuation) this.callback;
                            LiveRoomViewModel2 viewModel = (LiveRoomViewModel2) this.ownerState;
                            // Type 2 shows DeleteConfirmScreen, every other type shows
                            // RewardDetail; each path opens its own keyed groups so their
                            // remembered dismiss lambdas live in separate slots.
                            if (type == 2) {
                                impl1.startReplaceableGroup(-434960734);
                                impl1.startReplaceableGroup(-568215348);
                                boolean changed = impl1.changed(callback);
                                Object cached = impl1.rememberedValue();
                                // Unlike tag 0, the lambda is rebuilt when callback changes, so
                                // dismiss always targets the current RequestContinuation; the
                                // second argument 0 or 1 tells the two paths apart.
                                if (changed || cached == empty) {
                                    cached = new DismissRequestLambda(callback, 0);
                                    impl1.updateRememberedValue(cached);
                                }
                                Function0 onDismiss = (Function0) cached;
                                impl1.end(false);
                                DeleteConfirmScreen.Content(reward, viewModel, onDismiss, impl1, 64);
                                // Closes the path group; the outer group keyed -434992788 is
                                // closed after the if.
                                impl1.end(false);
                            } else {
                                impl1.startReplaceableGroup(-434756816);
                                impl1.startReplaceableGroup(-568209204);
                                boolean changed = impl1.changed(callback);
                                Object cached = impl1.rememberedValue();
                                if (changed || cached == empty) {
                                    cached = new DismissRequestLambda(callback, 1);
                                    impl1.updateRememberedValue(cached);
                                }
                                Function0 onDismiss = (Function0) cached;
                                impl1.end(false);
                                LuckyDrawScreensKt.RewardDetail(reward, viewModel, onDismiss, impl1, 64);
                                impl1.end(false);
                            }
                            // Every path must close exactly the groups it opened, or the
                            // composer's group stack goes out of balance.
                            impl1.end(false);
                        } else {
                            ComposerImpl impl1 = (ComposerImpl) composer;
                            impl1.startReplaceableGroup(-434556711);
                            LuckyDrawScreensKt.NotWonContent(impl1, 0);
                            impl1.end(false);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = ((Number) changedFlags).intValue() & 0xb;
                    Unit unit = Unit.INSTANCE;
                    if (changed == 2) {
                        ComposerImpl impl = (ComposerImpl) composer;
                        if (impl.getSkipping()) {
                            impl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // One tab per price type held by the view model.
                    HealerQuery[] queries = ((HealingPriceViewModel) this.ownerState).priceTypes;
                    ArrayList list = new ArrayList<>(queries.length);
                    int index = 0;
                    for (HealerQuery query : queries) {
                        int next = index + 1;
                        k1.d_2 pagerState = (k1.d_2) this.item;
                        // A tab is selected when its index equals pagerState.j(); with three types
                        // and j() returning 1, only the second tab is selected. Clicking builds a
                        // ScrollToPageAction for that index with mode 1.
                        v3_2.a(index == pagerState.j(), new ScrollToPageAction((c20.c_2) this.callback, pagerState, index, 1),
                                w2.e_2.e(androidx.compose.foundation.layout.c_2.g(s2.n_2.a, 40), n1.f_2.a), false, 0L,
                                0L, null, n2.b_2.c(-107050574, composer, new TabContent(query, 0)), composer, 12582912);
                        list.add(unit);
                        index = next;
                    }
                    return unit;
                }
            case 3:
                {
                    ComposerImpl impl;
                    if ((((Number) changedFlags).intValue() & 0xb) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        ComposerImpl impl1 = (ComposerImpl) composer;
                        impl1.startReplaceableGroup(-1521820759);
                        Object cached = impl1.rememberedValue();
                        x0_2 empty = f2.l_2.a;
                        c1_2 item = (c1_2) this.item;
                        // Built once on first composition; not rebuilt when item changes.
                        if (cached == empty) {
                            cached = new ResetStateAction(item, 25);
                            impl1.updateRememberedValue(cached);
                        }
                        Function0 onAction = (Function0) cached;
                        impl1.end(false);
                        // HealerSelectSuspend is created anew on every recomposition, outside the
                        // remembered group, from item, the view model and callback.
                        VoteDialogKt.VoteDialog(onAction, new HealerSelectSuspend(item, (SyriTorViewModel) this.ownerState, (c1_2) this.callback, null), 0, impl1, 70);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ComposerImpl impl;
                    if ((((Number) changedFlags).intValue() & 0xb) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        ComposerImpl impl1 = (ComposerImpl) composer;
                        impl1.startReplaceableGroup(418624585);
                        OwnerState ownerState = (OwnerState) this.ownerState;
                        boolean changedOwner = impl1.changed(ownerState);
                        LuckyWheelHost host = (LuckyWheelHost) this.item;
                        // The non-short-circuit | makes both changed calls run each time; each
                        // call reads its own slot, so skipping one would shift the slots read
                        // after it.
                        boolean changed = changedOwner | impl1.changed(host);
                        Object cached = impl1.rememberedValue();
                        if (changed || cached == f2.l_2.a) {
                            cached = new MultiCallback(ownerState, host, 17);
                            impl1.updateRememberedValue(cached);
                        }
                        Function1 onClick = (Function1) cached;
                        impl1.end(false);
                        // Here callback carries the button text.
                        TextActionKt.TextAction(onClick, (String) this.callback, impl1, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    int changed = ((Number) changedFlags).intValue() & 0xb;
                    Unit unit = Unit.INSTANCE;
                    if (changed == 2) {
                        ComposerImpl impl = (ComposerImpl) composer;
                        if (impl.getSkipping()) {
                            impl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    HealerQuery[] queries;
                    // Unlike tag 2, the price types come straight from ownerState instead of a
                    // view model.
                    ArrayList list = new ArrayList<>((queries = (HealerQuery[]) this.ownerState).length);
                    int index = 0;
                    for (HealerQuery query : queries) {
                        int next = index + 1;
                        k1.d_2 pagerState = (k1.d_2) this.item;
                        // Same selection rule as tag 2, but the ScrollToPageAction uses mode 2 and
                        // TabContent variant 1.
                        v3_2.a(index == pagerState.j(), new ScrollToPageAction((c20.c_2) this.callback, pagerState, index, 2),
                                w2.e_2.e(androidx.compose.foundation.layout.c_2.g(s2.n_2.a, 40), n1.f_2.a), false, 0L,
                                0L, null, n2.b_2.c(2062416719, composer, new TabContent(query, 1)), composer, 12582912);
                        list.add(unit);
                        index = next;
                    }
                    return unit;
                }
            default:
                {
                    ComposerImpl impl;
                    if ((((Number) changedFlags).intValue() & 0xb) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        // Title, cancel and delete labels are read from string resources;
                        // OrderResetCollector is built fresh on each recomposition from the view
                        // model, the order and item.
                        ComposeHelpers.ConfirmDialog(a0.s_2.f0(composer, R$string.are_u_sure_to_delete), null, a0.s_2.f0(composer, R$string.cancel),
                                a0.s_2.f0(composer, R$string.delete), false, true,
                                new OrderResetCollector((AlleriaViewModel) this.ownerState, (AlleriaOrder) this.callback, (c1_2) this.item, null), composer, 2293760);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes item first and requires ownerState to be a BaseViewModel.
     */
    public ComposableBlock(Object item, BaseViewModel ownerState, Object callback, int tag) {
        this.tag = tag;
        this.item = item;
        this.ownerState = ownerState;
        this.callback = callback;
    }

    /**
     * Takes ownerState first and accepts any object for it, unlike the first constructor.
     */
    public ComposableBlock(Object ownerState, Object item, Object callback, int tag) {
        this.tag = tag;
        this.ownerState = ownerState;
        this.item = item;
        this.callback = callback;
    }

    /**
     * Always sets tag 6, which invoke handles in the default branch, the delete confirmation
     * dialog.
     */
    public ComposableBlock(AlleriaViewModel ownerState, AlleriaOrder callback, c1_2 item) {
        this.tag = 6;
        this.ownerState = ownerState;
        this.callback = callback;
        this.item = item;
    }
}
