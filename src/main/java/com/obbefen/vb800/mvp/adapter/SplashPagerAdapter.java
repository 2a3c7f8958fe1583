/*
 * Supplies the two pages of the first-run splash pager, each with its own background, title and
 * description. A page's binding is inflated on first use and cached by position. Destroying a page
 * only detaches its view, and showing the page again reattaches the same view. instantiateItem
 * returns the root view itself, and isViewFromObject compares views with it by identity.
 */
package com.obbefen.vb800.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;

import com.obbefen.vb800.R;
import com.obbefen.vb800.databinding.SplashScreenItemBinding;

import java.util.Map;

/**
 * 第一次安装进入程序Splash 适配器
 */
public class SplashPagerAdapter extends PagerAdapter {
    // region variable
    /**页面缓存*/
    private final Map<Integer, SplashScreenItemBinding> pageViews = new ArrayMap<>(3);
    /*** 布局加载器*/
    private final LayoutInflater inflater;
    // endregion

    public SplashPagerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SplashScreenItemBinding splashItem = pageViews.get(position);
        if (splashItem == null) {
            // Inflated without a parent; the container gives it layout params when the view is
            // added.
            splashItem = SplashScreenItemBinding.inflate(inflater);

            // Position 0 is the Bluetooth page, and the other position, only 1 given the count, is
            // the device page.
            if (position == 0) {
                splashItem.screenLayout.setBackgroundResource(R.mipmap.splash_report);
                splashItem.topText.setText(R.string.splash_ble_title);
                splashItem.bottomText.setText(R.string.splash_ble_desc);
            } else {
                splashItem.screenLayout.setBackgroundResource(R.mipmap.splash_device);
                splashItem.topText.setText(R.string.splash_device_title);
                splashItem.bottomText.setText(R.string.splash_device_desc_2);
            }
            pageViews.put(position, splashItem);
        }

        LinearLayoutCompat root = splashItem.getRoot();
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        SplashScreenItemBinding splashItem = pageViews.get(position);
        if (splashItem != null) {
            // The binding stays in the cache, so the page can be reattached without inflating it
            // again.
            container.removeView(splashItem.getRoot());
        }
    }

    @Override
    public int getCount() {
        // The page count is fixed and must match the two branches in instantiateItem.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
