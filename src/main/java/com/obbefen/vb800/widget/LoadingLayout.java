/*
 * A FrameLayout that lays a placeholder for the loading, empty or error state over its other
 * children, and shows none for the None state. Each placeholder comes from a layout id set in XML,
 * is inflated on first use and cached per state. Placeholders are the only children that state
 * changes add or remove, so content children declared in XML stay in place. The initial state,
 * Loading by default, is applied in onFinishInflate. Clicking the empty or error view, or its
 * retry_id child, switches to Loading and then calls the OnRetryClickListener.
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

public class LoadingLayout extends FrameLayout implements View.OnClickListener {

    /**
     * -1 means the layout attribute was not set, so that state shows no placeholder.
     */
    private int loadingID = -1;
    private int emptyID = -1;
    private int errorID = -1;
    private final SparseArray<View> views = new SparseArray<>(4);
    private LayoutInflater inflater;

    @State
    private int initState = State.Loading;
    /**
     * Starts as None, so onFinishInflate applies any initState other than None.
     */
    @State
    private int state = State.None;

    private OnRetryClickListener listener;

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        //初始化属性获取
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingLayout, defStyleAttr, defStyleRes);
        emptyID = a.getResourceId(R.styleable.LoadingLayout_emptyLayout, emptyID);
        loadingID = a.getResourceId(R.styleable.LoadingLayout_loadingLayout, loadingID);
        errorID = a.getResourceId(R.styleable.LoadingLayout_errorLayout, errorID);
        // The initState attribute values must match the State constants below (-1, 0, 1, 2).
        initState = a.getInteger(R.styleable.LoadingLayout_initState, State.Loading);
        a.recycle();
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @CallSuper
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateState(initState);
    }

    /**
     * Inflates and caches the error view if needed but does not add it, so callers such as
     * UIUtils.setLoadingLayoutError can fill it in before showErrorView adds this same instance.
     */
    public View getErrorView() {
        return getView(State.Error);
    }

    public void showLoadingView() {
        updateState(State.Loading);
    }

    public void showNoneView() {
        updateState(State.None);
    }

    public void showEmptyView() {
        updateState(State.Empty);
    }

    public void showErrorView() {
        updateState(State.Error);
    }

    /**
     * There is no separate content state: showing content only removes the current placeholder,
     * the same as showNoneView.
     */
    public void showContentView() {
        updateState(State.None);
    }

    private void updateState(@State int state) {
        if (state == this.state) {
            return;
        }

        // Only the previous state's placeholder is removed, found through the cache, so other
        // children stay; for example, going from Loading to Error removes the loading view and
        // adds the error view over the content.
        if (this.state != State.None) {
            View previous = getView(this.state);
            if (previous != null) {
                removeView(previous);
            }
        }

        this.state = state;

        if (this.state == State.None) {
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
            case State.Empty:
                return getView(state, emptyID);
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

        // The view takes this layout's params, but attachToRoot is false, so updateState alone
        // adds it.
        view = inflater.inflate(layout, this, false);
        setupView(state, view);  // some state need to set retry click listener
        views.put(state, view);

        return view;
    }

    /**
     * Empty and error placeholders both act as retry targets; the retry_id child gets the listener
     * when present, otherwise the whole placeholder does.
     */
    private void setupView(@State int state, View view) {
        switch (state) {
            case State.Empty:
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
            State.Empty
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        // Empty is 1 and Error is 2 here, unlike ChartLoadingLayout, where Error is 1, so
        // initState values in XML differ between the two.
        int None = -1;
        int Loading = 0;
        int Empty = 1;
        int Error = 2;
    }

}
