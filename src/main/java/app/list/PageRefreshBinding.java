/*
 * Wraps a single PageRefreshLayout, fixed at construction, as a RefreshCallback implementation.
 */
package app.list;

import com.drake.brv.PageRefreshLayout;

import app.swipe.RefreshCallback;

public final class PageRefreshBinding implements RefreshCallback {
    public final PageRefreshLayout layout;

    public PageRefreshBinding(PageRefreshLayout pageRefreshLayout) {
        this.layout = pageRefreshLayout;
    }
}
