/*
 * Coroutine body that applies a loaded HealerExpertList to the view model and chooses the selected
 * service category. It appends the banner list to experts when there is one, appends all service
 * categories to expertList, then sets selectedId. With no current selection (-1) it takes the
 * first category. Otherwise it looks for the category whose id equals expected and falls back to
 * the first. With no categories at all it returns null and leaves selectedId as it was.
 */
package app.elrotro;

import kotlin.ResultKt;

import com.dormeren.app.ui.healer.entity.HealerExpertList;

import com.dormeren.app.ui.profile.entity.ExpertType;

import collections.ListUtils2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationImpl;

import java.util.Collection;

import java.util.Iterator;

import functions.Function2;

import scope.CoroutineScope;

import core.Unit;

public final class SelectDefaultExpertEffect extends ContinuationImpl implements Function2 {
    /**
     * Category id to look for when a selection already exists.
     */
    public final int expected;
    public final HealerExpertList expertList;
    public final HealerExpertViewModel viewModel;

    public SelectDefaultExpertEffect(HealerExpertList healerExpertList, HealerExpertViewModel healerExpertViewModel, int i, Continuation2 continuation2) {
        super(2, continuation2);
        this.expertList = healerExpertList;
        this.viewModel = healerExpertViewModel;
        this.expected = i;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new SelectDefaultExpertEffect(this.expertList, this.viewModel, this.expected, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the sibling effects, invoke returns what invokeSuspend yields: Unit after a
        // selection, or null when there was no category to choose.
        return ((SelectDefaultExpertEffect) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object selection;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HealerExpertList healerExpertList = this.expertList;
        Collection bannerList = healerExpertList.getBannerList();
        HealerExpertViewModel healerExpertViewModel = this.viewModel;
        // A null banner list and an empty one are both skipped, so experts only grows when banners
        // exist.
        if (bannerList != null && !bannerList.isEmpty()) {
            healerExpertViewModel.experts.addAll(healerExpertList.getBannerList());
        }
        // The categories are added to whatever expertList already holds; nothing is cleared first.
        healerExpertViewModel.expertList.addAll(healerExpertList.getServiceCategory());
        if (healerExpertViewModel.selectedId.getIntValue() == -1) {
            ExpertType firstType = (ExpertType) ListUtils2.firstOrNull(healerExpertList.getServiceCategory());
            if (firstType == null) {
                // No categories means no id to select; returning here skips the selectedId write.
                return null;
            }
            selection = firstType.getId();
        } else {
            // Prefer the category matching the expected id, fall back to the first one
            Iterator<ExpertType> it = healerExpertList.getServiceCategory().iterator();
            // Linear search: selection ends as the first category with a matching id, or null once
            // the iterator runs out.
            while (true) {
                if (!it.hasNext()) {
                    selection = null;
                    break;
                }
                selection = it.next();
                // Example: with ids 3, 7 and 9 and expected 7, the loop stops on the second
                // category. With expected 5 it runs off the end, and the fallback below picks id
                // 3.
                if (((ExpertType) selection).getId() == this.expected) {
                    break;
                }
            }
            ExpertType matchedType = (ExpertType) selection;
            if (matchedType == null) {
                matchedType = (ExpertType) ListUtils2.firstOrNull(healerExpertList.getServiceCategory());
            }
            if (matchedType == null) {
                return null;
            }
            selection = matchedType.getId();
        }
        // Whichever branch ran, selection now holds the chosen id as a Number.
        healerExpertViewModel.selectedId.setIntValue(((Number) selection).intValue());
        return Unit.INSTANCE;
    }
}
