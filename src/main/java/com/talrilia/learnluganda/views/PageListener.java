/*
 * Gives empty scroll callbacks, so subclasses only need to implement onPageSelected.
 */
package com.talrilia.learnluganda.views;

import android.support.v4.view.ViewPager;

public abstract class PageListener implements ViewPager.OnPageChangeListener{
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
