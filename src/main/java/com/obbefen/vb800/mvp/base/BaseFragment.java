/*
 * Base fragment that builds its view once from a subclass binding and returns that same view on
 * later onCreateView calls. On first creation it pads an optional header area by the status bar
 * height and wires the header's three tap targets. It also picks up the host activity as navigator
 * and creates an optional presenter that gets the fragment arguments and follows the fragment's
 * lifecycle. Header taps pass through the final onClick to overridable hooks. Navigation calls go
 * to the host when it implements INavigator and are ignored otherwise, and argument lookups read
 * getArguments directly.
 */
package com.obbefen.vb800.mvp.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;
import com.obbefen.vb800.mvp.view.MainFragment;
import com.obbefen.vb800.utils.UIUtils;

import java.util.ArrayList;

public abstract class BaseFragment<_ViewBinding extends ViewBinding, _Presenter extends BaseContract.BasePresenter>
        extends Fragment implements View.OnClickListener, INavigator, IBundleGetter {

    private INavigator iNavigator;
    private FragmentActivity activity;

    protected _ViewBinding viewBinding;
    protected _Presenter presenter;

    private ImageButton leftButton;
    private TextView centerTextView;
    private ImageButton rightButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // viewBinding is never reset in this class, so a later call skips all setup and returns
        // the same root; onViewCreated(Bundle) therefore runs once per fragment instance.
        if (viewBinding == null) {
            //构建
            viewBinding = createViewBinding(inflater, container);

            View contentView = viewBinding.getRoot();
            contentView.setFitsSystemWindows(true);
            setupSafeAreaView(contentView);

            // Without an INavigator host, iNavigator stays null: navigate does nothing and
            // navigateUp returns false.
            activity = requireActivity();
            if (activity instanceof INavigator) {
                iNavigator = (INavigator) activity;
            }
            presenter = createPresenter();
            //设置presenter
            if (presenter != null) {
                // The presenter holds the arguments only weakly; the fragment keeps the bundle
                // itself, so the presenter's lookups work while the fragment lives.
                presenter.attachBundle(getArguments());
                getLifecycle().addObserver(presenter);
            }
            // This overload, not the framework's onViewCreated(View, Bundle), is the subclass
            // hook; it runs before the root is returned to be attached.
            onViewCreated(savedInstanceState);
        } else if (container != null) {
            // Clearing the container detaches the reused root if it is still a child there, since
            // adding a view that already has a parent throws.
            container.removeAllViews();
        }
        return viewBinding.getRoot();
    }

    private void setupSafeAreaView(View contentView) {
        // A layout without safe_area skips header setup and leaves the header fields null, so the
        // setHeader methods do nothing.
        ViewGroup safeAreaView = contentView.findViewById(R.id.safe_area);
        if (safeAreaView != null) {
            this.leftButton = safeAreaView.findViewById(R.id.headerLeft);
            this.rightButton = safeAreaView.findViewById(R.id.headerRight);
            FrameLayout centerLayout = safeAreaView.findViewById(R.id.centerLayout);
            // Once safe_area exists, headerLeft, headerRight, centerLayout and headerCenter are
            // dereferenced unchecked, so that layout must contain all four.
            this.centerTextView = centerLayout.findViewById(R.id.headerCenter);

            int statusBarHeight = UIUtils.getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = safeAreaView.getLayoutParams();
            // The height grows by the status bar height and the same amount becomes top padding,
            // so the content keeps its size below the bar; for example, a 120px header with a 60px
            // bar becomes 180px with 60px padding.
            layoutParams.height += statusBarHeight;
            safeAreaView.setPadding(0, statusBarHeight, 0, 0);
            safeAreaView.setLayoutParams(layoutParams);

            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            centerLayout.setOnClickListener(this);

            // MainFragment shows a menu icon instead, but its left tap still calls navigateUp
            // unless it overrides _onHeaderLeftClick.
            if (this instanceof MainFragment) {
                leftButton.setImageResource(R.mipmap.menu);
            }
        }
    }


    public void onViewCreated(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            getLifecycle().removeObserver(presenter);
            presenter = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Nullable
    @Override
    public INavigator getNavigator() {
        return iNavigator;
    }

    @Override
    public void navigate(int id) {
        if (iNavigator != null) {
            iNavigator.navigate(id);
        }
    }

    @Override
    public void navigate(int id, @Nullable Bundle args) {
        if (iNavigator != null) {
            iNavigator.navigate(id, args);
        }
    }

    @Override
    public boolean navigateUp() {
        if (iNavigator != null) {
            return iNavigator.navigateUp();
        }
        return false;
    }

    @CallSuper
    public void showLoadingDialog() {
        ((BaseActivity) activity).showLoadingDialog();
    }

    @CallSuper
    public void dismissLoadingDialog() {
        ((BaseActivity) activity).dismissLoadingDialog();
    }


    @Override
    public final void onClick(View v) {
        // Header ids go to their hooks; any other view that uses this fragment as its click
        // listener reaches _onClick.
        switch (v.getId()) {
            case R.id.headerLeft:
                _onHeaderLeftClick();
                break;
            case R.id.centerLayout:
                _onHeaderCenterClick();
                break;
            case R.id.headerRight:
                _onHeaderRightClick();
                break;
            default:
                _onClick(v);
                break;
        }
    }

    public void _onClick(View v) {
    }

    public void _onHeaderLeftClick() {
        // By default the left header button goes back through the host navigator.
        this.navigateUp();
    }

    public void _onHeaderCenterClick() {
    }

    public void _onHeaderRightClick() {
    }

    public void setHeaderLeft(@DrawableRes int resId) {
        if (leftButton != null) {
            leftButton.setImageResource(resId);
        }
    }

    public void setHeaderRight(@DrawableRes int resId) {
        if (rightButton != null) {
            rightButton.setImageResource(resId);
        }
    }

    public void setHeaderCenterColor(@ColorRes int colorResId) {
        if (centerTextView != null) {
            int textColor = UIUtils.getColor(colorResId);
            this.centerTextView.setTextColor(textColor);
        }
    }

    public void setHeaderCenter(String center, @DrawableRes int trailingImageResId) {
        if (centerTextView != null) {
            centerTextView.setText(center);
            // Resource ids are positive, so 0 means no trailing image and clears any image set
            // before.
            if (trailingImageResId > 0) {
                Drawable imgDrawable = UIUtils.getDrawable(trailingImageResId);
                //设置imgDrawable宽高
                int size = UIUtils.getDimensionPixelSize(R.dimen.x150);
                // Width is 80% of the x150 dimension and height is the full value; for example,
                // 150px gives a 120 by 150 image. setCompoundDrawables uses the bounds as set, so
                // they must come first.
                imgDrawable.setBounds(0, 0, (int) (size * 0.8), size);
                centerTextView.setCompoundDrawables(null, null, imgDrawable, null);
            } else {
                centerTextView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public void setHeaderCenter(@StringRes int center, @DrawableRes int trailingImageResId) {
        setHeaderCenter(this.getString(center), trailingImageResId);
    }

    @NonNull
    public abstract _ViewBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public _Presenter createPresenter() {
        return null;
    }


    @Nullable
    @Override
    public final <T extends Parcelable> T getParcelable(@NonNull String key) {
        // Reads the live arguments on each call instead of going through the presenter's weak
        // reference.
        final Bundle arguments = this.getArguments();
        return (arguments == null) ? null : arguments.getParcelable(key);
    }

    @Nullable
    @Override
    public final <T extends Parcelable> ArrayList<T> getParcelableList(@NonNull String key) {
        final Bundle arguments = this.getArguments();
        return (arguments == null) ? null : arguments.getParcelableArrayList(key);
    }

    @Override
    public final String getString(@NonNull String key) {
        return getString(key, null);
    }

    @Override
    public final String getString(@NonNull String key, @Nullable String def) {
        final Bundle arguments = this.getArguments();
        return (arguments == null) ? def : arguments.getString(key, def);
    }

    @Override
    public int getInt(@NonNull String key) {
        // Returns 0 both for a missing key and for a stored 0.
        return getInt(key, 0);
    }

    @Override
    public final int getInt(@NonNull String key, int def) {
        final Bundle arguments = this.getArguments();
        return (arguments == null) ? def : arguments.getInt(key, def);
    }
}
