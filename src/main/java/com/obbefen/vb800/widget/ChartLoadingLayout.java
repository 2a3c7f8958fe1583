/*
 * A FrameLayout that shows one placeholder for its state: a loading layout, an error layout, or
 * nothing for the None and Content states. Layout ids come from XML attributes, and each
 * placeholder is inflated on first use and cached per state in views, so later switches reuse the
 * same instance. The initial state, Loading unless set in XML, is applied in onFinishInflate.
 * Clicking the error view, or its retry_id child, moves to Loading and then calls the
 * OnRetryClickListener.
 */
package com.obbefen.vb800.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;

import com.obbefen.vb800.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChartLoadingLayout extends FrameLayout implements View.OnClickListener {

    /**
     * -1 marks a layout not given in XML; a state whose id is -1 has no view and shows nothing.
     */
    private int loadingID = -1;
    private int errorID = -1;
    private final SparseArray<View> views = new SparseArray<>(4);
    private LayoutInflater inflater;

    @State
    private int initState = State.Loading;
    @State
    private int state = State.None;

    private ChartLoadingLayout.OnRetryClickListener listener;

    public ChartLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        //初始化属性获取
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ChartLoadingLayout, defStyleAttr, defStyleRes);
        loadingID = a.getResourceId(R.styleable.ChartLoadingLayout_loadingLayout, loadingID);
        errorID = a.getResourceId(R.styleable.ChartLoadingLayout_errorLayout, errorID);
        // The attribute is read as an int, so its values must match the State constants (-1, 0, 1,
        // 2).
        initState = a.getInteger(R.styleable.ChartLoadingLayout_initState, State.Loading);
        a.recycle();
    }

    public ChartLoadingLayout(Context context) {
        this(context, null);
    }

    public ChartLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @CallSuper
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateState(initState);
    }

    /**
     * Inflates and caches the error view if needed but does not add it to the layout; returns null
     * when no error layout was given.
     */
    public View getErrorView() {
        return getView(State.Error);
    }

    public void showNoneView() {
        updateState(State.None);
    }

    public void showLoadingView() {
        updateState(State.Loading);
    }

    public void showErrorView() {
        updateState(State.Error);
    }

    public void showContentView() {
        updateState(State.Content);
    }

    public boolean isShowContentView() {
        return state == State.Content;
    }

    /**
     * Switching to the current state does nothing; otherwise every child is removed, so the layout
     * holds at most the one placeholder added here, and Content or None leaves it empty.
     */
    private void updateState(@State int state) {
        if (state == this.state) {
            return;
        }

        removeAllViews();
        this.state = state;
        if (this.state == State.Content || this.state == State.None) {
            return;
        }

        View view = getView(state);
        if (view != null) {
            addView(view);
        }
    }

    private View getView(@State int state) {
        switch (state) {
            case State.Loading:
                return getView(state, loadingID);
            case State.Error:
                return getView(state, errorID);
            default:
                return null;
        }
    }

    private View getView(@State int state, int layout) {
        if (layout == -1) {
            return null;
        }

        View view = views.get(state);
        if (view != null) {
            return view;
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        // The view takes this layout's params, but attachToRoot is false, so adding it is left to
        // updateState.
        view = inflater.inflate(layout, this, false);
        setupView(state, view);  // some state need to set retry click listener
        views.put(state, view);

        return view;
    }

    /**
     * Only the error placeholder gets a click listener; a retry_id child takes it when present,
     * otherwise the whole view is clickable.
     */
    private void setupView(@State int state, View view) {
        switch (state) {
            case State.Error: {
                View retryView = view.findViewById(R.id.retry_id);
                if (retryView == null) {
                    retryView = view;
                }
                retryView.setOnClickListener(this);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Loading is shown before the listener runs, so any state the listener sets afterwards
        // wins.
        updateState(State.Loading);
        if (listener != null) {
            listener.onRetryClick();
        }
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.listener = listener;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    @IntDef({
            State.None,
            State.Error,
            State.Loading,
            State.Content
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface State {
        // Content and None both show no placeholder, but isShowContentView tells them apart.
        int None = -1;
        int Loading = 0;
        int Error = 1;
        int Content = 2;
    }

}
