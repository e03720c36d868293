package com.nortafen.smartreader.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for displaying views in a pager
 */
public abstract class PageAdapter extends PagerAdapter {

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The page is created, configured, then returned as its own key object.
        View page = createPage(container, position);
        configurePage(page, position);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Assumes object is the View that instantiateItem returned. Anything else fails the cast.
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because each page view is its own key.
        return view == object;
    }

    /**
     * Creates a new page at a given position
     * @param container Container used to inflate view
     * @param position Position view is to be added to
     * @return View created for a given position
     */
    protected abstract View createPage(ViewGroup container, int position);

    /**
     * Hook called after a View is created to allow for additional configuring
     * @param page Page being configured
     * @param position Position of this view
     */
    protected void configurePage(View page, int position) {
      // no op
    }
}
