package app.ui.compose;

import f2.c1_2;

/**
 * One-shot coroutine that writes the pager's current position into the page indicator state.
 */
public final class PageIndicatorUpdater extends g10.i_2 implements n10.n_2 {
    public final k1.d_2 pagerState;
    public final q2.p_2 images;
    public final c1_2 pageIndicator;

    public PageIndicatorUpdater(k1.d_2 pagerStateHolder, q2.p_2 imageList, c1_2 mutableState, e10.f_2 continuation) {
        super(2, continuation);
        this.pagerState = pagerStateHolder;
        this.images = imageList;
        this.pageIndicator = mutableState;
    }

    @Override
    public final e10.f_2 create(Object obj, e10.f_2 continuation) {
        return new PageIndicatorUpdater(this.pagerState, this.images, this.pageIndicator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Body never suspends, so it runs to completion before invoke returns.
        PageIndicatorUpdater updater = (PageIndicatorUpdater) create((x10.z_2) obj, (e10.f_2) obj2);
        z00.t unit = z00.t.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f10.a_2 suspended = f10.a_2.COROUTINE_SUSPENDED;
        w2.a_2.k(obj);
        // Shows the current page as a one-based "page/total" label
        String indicator = this.pagerState.j() + 1 + "/" + this.images.size();
        this.pageIndicator.setValue(indicator);
        return z00.t.a;
    }
}
