/*
 * Hosts one fragment per page for a pager; subclasses choose the fragment type and turn each
 * page's data into fragment arguments. Page data is replaced through setPageDataList, which calls
 * notifyDataSetChanged only when the content differs. Because getItemPosition always returns
 * POSITION_NONE, every such change rebuilds all pages from the new data.
 */
package com.obbefen.vb800.mvp.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.obbefen.logger.Logger;
import com.obbefen.vb800.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时图表，趋势图表页面切换ViewPager适配器
 */
public abstract class ChartsPagerAdapter<T extends Fragment, D extends Serializable> extends FragmentStatePagerAdapter {

    private static final String TAG = "FGPagerAdapter";
    private final List<D> pageDataList = new ArrayList<>(5);


    public ChartsPagerAdapter(FragmentManager fm) {
        // With this behavior only the visible page's fragment reaches the resumed state, and its
        // neighbours stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * 设置图标类型
     *
     * @param pageDataList 图标类型数据源
     */
    public void setPageDataList(ArrayList<D> pageDataList) {
        // There are four cases. An empty new list clears a non-empty one. A first non-empty list
        // is copied in. An equal list, for example [A,B] against [A,B], changes nothing. Any other
        // list, such as [A,C], replaces the old content.
        if (CommonUtils.isEmpty(pageDataList)) {
            if (this.pageDataList.size() != 0) {
                this.pageDataList.clear();
                notifyDataSetChanged();
            }
        } else if (this.pageDataList.size() == 0) {
            this.pageDataList.addAll(pageDataList);
            notifyDataSetChanged();
        } else if (this.pageDataList.size() == pageDataList.size() && this.pageDataList.equals(pageDataList)) {
        } else {
            this.pageDataList.clear();
            this.pageDataList.addAll(pageDataList);
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        D d = pageDataList.get(position);
        // A new fragment is built on each call and gets its page data only through the arguments
        // bundle.
        T t = newInstance();
        Logger.i(TAG, "null : " + getKey(d));
        t.setArguments(createArgs(d));
        return t;
    }

    @Override
    public int getCount() {
        return pageDataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    public abstract T newInstance();

    public abstract int getKey(D d);

    public abstract Bundle createArgs(D d);

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed after
        // notifyDataSetChanged, so all pages are recreated from the new list.
        return PagerAdapter.POSITION_NONE;
    }
}
