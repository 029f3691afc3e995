package com.talrilia.learnluganda.views;

import android.support.v4.view.ViewPager;

/**
 * Empty scroll callbacks, so subclasses implement only onPageSelected.
 */
public abstract class PageListener implements ViewPager.OnPageChangeListener{
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
