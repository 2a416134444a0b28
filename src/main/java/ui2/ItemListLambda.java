/*
 * Builds a row of pager tabs inside Compose, one per entry, either from two session types or from
 * the report tab titles. The kind chosen at construction picks the source, the ScrollToPageAction
 * variant and the TabTitleContent variant. For each entry, the tab is marked selected when its
 * index equals the pager's current page, and tapping it goes through ScrollToPageAction with the
 * shared scope and pager state.
 */
package ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.coroutines.CoroutineScopeWrapper;
import app.lazy.scroll.PagerStateHolder;
import app.report.detail.ReportsTabs;

import b2.v3_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemListLambda implements Function2 {
    /**
     * 0 selects the session-type tabs; any other value selects the report tabs.
     */
    public final int kind;
    public final PagerStateHolder state;
    public final CoroutineScopeWrapper items;

    public ItemListLambda(PagerStateHolder pagerStateHolder, CoroutineScopeWrapper coroutineScopeWrapper, int kind) {
        this.kind = kind;
        this.state = pagerStateHolder;
        this.items = coroutineScopeWrapper;
    }

    public final Object invoke(Object composerObj, Object changed) {

        int kind1 = this.kind;
        if(kind1 == 0){
            Composer composer = (Composer) composerObj;
            // Skips only when the change bits equal 2 and the composer allows skipping: changed 2
            // gives 2 & 11 = 2 and may skip, while changed 3 gives 3 and always recomposes.
            if ((((Number) changed).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                // The loop reads exactly indexes 0 and 1, so this array must hold at least two
                // entries or it throws.
                Integer[] types = ToolbarScreenKt.sessionTypes;
                ArrayList results = new ArrayList(2);
                int index = 0;
                int slot = 0;
                while (slot < 2) {
                    int typeId = Integer.valueOf(types[slot].intValue());
                    int nextIndex = index + 1;
                    // Index 0 with currentPage() 0 yields a selected tab; each tab passes its own
                    // index and action kind 0 to ScrollToPageAction.
                    v3_2.a(index == this.state.currentPage(), new ScrollToPageAction(this.items, this.state, index, 0), androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.c_2.g(androidx.compose.ui.Modifier.Companion, 40), n1.f_2.a), false, 0L, 0L, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1607432967, true, new TabTitleContent(typeId, 0)), composer, 12582912);
                    results.add(Unit.INSTANCE);
                    slot++;
                    index = nextIndex;
                }
            } else {
                ((Composer) composer).skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }else {
            Composer composer = (Composer) composerObj;
            if ((((Number) changed).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                // Every element is later cast to Number, so a non-numeric entry would throw
                // ClassCastException.
                Iterable titles = ReportsTabs.TAB_TITLES;
                ArrayList results = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(titles, 10));
                int index = 0;
                for (Object title : titles) {
                    // Computed before the overflow check so the counter advances even when the
                    // body uses the old index.
                    int nextIndex = index + 1;
                    // Guards against index overflow while enumerating the titles.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Number titleId = (Number) title;
                    // Uses action kind 3 and title variant 1, so these tabs behave differently
                    // from the session tabs.
                    v3_2.a(index == this.state.currentPage(), new ScrollToPageAction(this.items, this.state, index, 3), androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.c_2.g(androidx.compose.ui.Modifier.Companion, 40), n1.f_2.a), false, 0L, 0L, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1925195165, true, new TabTitleContent(Integer.valueOf(titleId.intValue()).intValue(), 1)), composer, 12582912);
                    results.add(Unit.INSTANCE);
                    index = nextIndex;
                }
            } else {
                ((Composer) composer).skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
