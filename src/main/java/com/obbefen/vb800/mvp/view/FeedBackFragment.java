/*
 * Lets the user write feedback: a click on the send button reads the text field and passes the
 * text to the presenter's sendFeedBackByEMail, which does the mailing. The fragment itself is the
 * click listener, with the click handled in _onClick.
 */
package com.obbefen.vb800.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbefen.vb800.R;
import com.obbefen.vb800.databinding.FragmentFeedBackBinding;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.FeedBackContract;
import com.obbefen.vb800.utils.UIUtils;

/**
 * 意见反馈: a text field and a send button that mails the text with the zipped log attached.
 */
public class FeedBackFragment extends BaseFragment<FragmentFeedBackBinding, FeedBackContract.FeedBackPresenter>
        implements FeedBackContract.IFeedBackView {

    @NonNull
    @Override
    public FragmentFeedBackBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentFeedBackBinding.inflate(inflater, container, false);
    }

    @Override
    public FeedBackContract.FeedBackPresenter createPresenter() {
        return new FeedBackContract.FeedBackPresenter(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        // Registering the fragment itself means _onClick receives the click, where the view id
        // picks the action.
        viewBinding.send.setOnClickListener(this);
    }

    @Override
    public void _onClick(View v) {
        // The id is checked so any other view given this listener does nothing.
        if (v.getId() == R.id.send) {
            // The text is read at click time, so the presenter gets whatever the field holds at
            // that moment.
            presenter.sendFeedBackByEMail(UIUtils.getText(viewBinding.content));
        }
    }
}
