package com.news.commercial.widget;

/**
 * Provides icons for Tab names.
 * 
 */
public interface IconPagerAdapter {
    /**
     * Get icon resource id
     * 
     * @param index
     * @return icon res. id
     */
    int getIconResId(int index);

    // From PagerAdapter
    /**
     * Return the number of views available.
     */
    int getCount();

}
