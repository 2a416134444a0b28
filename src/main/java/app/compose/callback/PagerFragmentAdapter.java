/*
 * A ViewPager2 FragmentStateAdapter that serves pages from a prebuilt list of fragments. It is
 * hosted either by a fragment or by an activity through its two constructors. createFragment
 * returns the list element at the requested position and getItemCount reports the list size, so
 * the pager shows as many pages as the list holds, in list order. pageType is stored and switched
 * on, but each branch of both switches gives the same result.
 */
package app.compose.callback;

import androidx.fragment.app.Fragment;

import com.dormeren.app.base.BaseBindingFragment;
import com.dormeren.app.base.SimpleActivity;

import java.util.ArrayList;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PagerFragmentAdapter extends FragmentStateAdapter {
    /**
     * Held by reference as passed in; every element must be a Fragment, since createFragment casts
     * it, and a non-Fragment element fails with ClassCastException when its page is created.
     */
    public final ArrayList fragments;
    public final int pageType;

    public PagerFragmentAdapter(BaseBindingFragment baseBindingFragment, ArrayList iItemViewModels, int pageType) {
        super(baseBindingFragment);
        this.pageType = pageType;
        this.fragments = iItemViewModels;
    }

    @Override // adapters.PagerAdapterBase
    public final Fragment createFragment(int position) {
        switch (this.pageType) {
            case 0:
                return (Fragment) this.fragments.get(position);
            case 1:
                return (Fragment) this.fragments.get(position);
            case 2:
                return (Fragment) this.fragments.get(position);
            case 3:
                return (Fragment) this.fragments.get(position);
            case 4:
                return (Fragment) this.fragments.get(position);
            case 5:
                return (Fragment) this.fragments.get(position);
            default:
                return (Fragment) this.fragments.get(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.pageType) {
            case 0:
                return this.fragments.size();
            case 1:
                return this.fragments.size();
            case 2:
                return this.fragments.size();
            case 3:
                return this.fragments.size();
            case 4:
                return this.fragments.size();
            case 5:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }

    /**
     * Activity-hosted variant; it fills the same two fields as the fragment constructor.
     */
    public PagerFragmentAdapter(SimpleActivity simpleActivity, ArrayList iItemViewModels, int pageType) {
        super(simpleActivity);
        this.pageType = pageType;
        this.fragments = iItemViewModels;
    }
}
