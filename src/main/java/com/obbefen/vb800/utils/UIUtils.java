/*
 * Static helpers that reach resources, preferences, toasts and the display through the context
 * returned by App.getContext(), plus helpers that set up dialogs, activity windows, popups, lists
 * and LoadingLayout views passed in by callers. Name-based lookups such as getDrawable(String) and
 * getString(String, ...) search the com.obbefen.vb800 package. When a name is missing they fall
 * back to 0 or to the name itself. The only shared state is the cached status bar height, which is
 * filled on the first lookup that succeeds. Any method that uses getContext() needs the
 * application context to exist before it runs.
 */
package com.obbefen.vb800.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.App;
import com.obbefen.vb800.R;
import com.obbefen.vb800.mvp.view.NavHostActivity;
import com.obbefen.vb800.widget.DividerDecoration;
import com.obbefen.vb800.widget.LoadingLayout;

/**
 * 跟 UI 相关的辅助类
 */
public class UIUtils {

    /**
     * Cached status bar height in pixels; -1 means not yet found, and any value of zero or below
     * makes getStatusBarHeight look it up again.
     */
    private static int statusBarHeight = -1;


    private static Context getContext() {
        return App.getContext();
    }


    /**
     * 获取窗口的宽度
     */
    @SuppressWarnings("deprecation")
    public static int getWindowWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // Returns the default display's full width in pixels through the deprecated
        // Display.getWidth, hence the suppression above.
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取当前APP 的状态
     */
    public static int getAppState() {
        Context context = getContext();
        // The state is one int kept in the default shared preferences with the package name as
        // key; 0 is returned until setAppState has written a value.
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getInt(context.getPackageName(), 0);
    }


    public static void setAppState(int state) {
        Context context = getContext();
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putInt(context.getPackageName(), state)
                .apply();
    }


    /**
     * 根据资源 ID 获取对应的颜色
     *
     * @param resId 资源 ID
     */
    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    /**
     * 根据资源 ID 获取对应的图片文件
     *
     * @param resId 资源 ID
     */
    public static Drawable getDrawable(int resId) {
        return getContext().getResources().getDrawable(resId);
    }

    /**
     * Looks up a mipmap by file name, so "ic_logo" gives the id of R.mipmap.ic_logo; returns 0 for
     * a null or empty name and also when no such mipmap exists, since getIdentifier reports a miss
     * as 0.
     */
    public static int getDrawable(String picture) {
        int resId = 0;
        if (TextUtils.isEmpty(picture)) {
            return resId;
        }

        Resources resources = getContext().getResources();
        resId = resources.getIdentifier(picture, "mipmap", "com.obbefen.vb800");

        return resId;
    }

    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(getContext().getResources(), resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // Without format arguments the plain getString is used, so a stored string containing %
        // comes back as written instead of going through the formatter.
        if (formatArgs == null || formatArgs.length == 0) {
            return getContext().getResources().getString(resId);
        }
        return getContext().getResources().getString(resId, formatArgs);
    }

    /**
     * Resolves a string resource by name and returns the name itself when it is empty or unknown,
     * so callers can pass either a resource name or literal text; names that resolve are formatted
     * through the int overload.
     */
    public static String getString(String name, Object... formatArgs) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        Resources resources = getContext().getResources();
        int resId = resources.getIdentifier(name, "string", "com.obbefen.vb800");
        if (resId <= 0) {
            return name;
        }

        return getString(resId, formatArgs);
    }

    /**
     * 根据设备信息，将DP转换为像素
     */
    public static int convertDPToPixelSize(float dp) {
        // 得到屏幕的分辨率密度
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // The cast truncates: 1 dp at density 2.75 gives 2.75, which becomes 2 px, and anything
        // under one pixel becomes 0.
        return (int) (dp * scale);
    }

    public static int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static float getDimensionDPSize(int resId) {
        int px = getDimensionPixelSize(resId);
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Reverses the density scaling, so a 30 px dimension at density 3.0 gives 10.0 dp; the
        // pixel size was already rounded, so the result may differ slightly from the dp value
        // declared in the resource.
        return px / scale;
    }

    /**
     * 设置一个非全屏的窗体 Dialog 的宽度
     *
     * @param dialog  Dialog 实例
     * @param pxValue 具体的数值
     */
    public static void setWindowWidth(Dialog dialog, int pxValue) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only width and gravity change; the height stays whatever the dialog's window already
        // had.
        layoutParams.width = pxValue;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * 将一个非全屏的窗体 Dialog 显示成全屏显示
     *
     * @param dialog Dialog 实例
     */
    public static void setWindowFullScreen(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width and height come from the application's display metrics in pixels, so the dialog
        // window covers the whole reported screen area and is centred.
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);


    }

    /**
     * 设置窗口的背景
     */
    public static void setWindowBackground(Activity activity, int resId) {
        activity.getWindow().getDecorView().setBackgroundResource(resId);
    }

    /**
     * 弹出 Toast 信息
     *
     * @param text 提示内容
     */
    public static void toast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出 Toast 信息
     *
     * @param resId 提示内容
     */
    public static void toast(int resId) {
        // Goes through getString(int, Object...) with no arguments, so the text is not formatted.
        Toast.makeText(getContext(), getString(resId), Toast.LENGTH_SHORT).show();
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // The listener lets the decor view apply insets as usual, then passes insets whose top
        // (status bar) inset is 0 while left, right and bottom are kept, so content is not pushed
        // below the status bar; requestApplyInsets makes the listener take effect without waiting
        // for the next inset change.
        decor.setOnApplyWindowInsetsListener((view, insets) -> {
            WindowInsets defaultInsets = view.onApplyWindowInsets(insets);
            return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(),
                    0,
                    defaultInsets.getSystemWindowInsetRight(),
                    defaultInsets.getSystemWindowInsetBottom());
        });
        ViewCompat.requestApplyInsets(decor);
        window.setStatusBarColor(color);
    }

    /**
     * Returns the height of the status bar, in pixels.
     */
    public static int getStatusBarHeight() {

        // Reads the platform's status_bar_height dimension once and caches it; if the platform has
        // no such resource, the field stays -1, -1 is returned, and the next call tries again.
        if (statusBarHeight <= 0) {
            Context context = UIUtils.getContext();
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }

        return statusBarHeight;
    }

    public static void backToSystemHome(Activity activity) {
        // Starts the activity that answers MAIN with the HOME category, i.e. the launcher; the
        // calling activity is not finished.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(intent);
    }

    public static void setLoadingLayoutError(LoadingLayout loadingLayout, String error) {
        View view = loadingLayout.getErrorView();
        // Inflates the error view if needed; a layout without an error layout or without errorTV
        // is skipped quietly.
        if (view == null) {
            return;
        }
        // The error layout needs a TextView with id errorTV for the message to appear; because
        // getErrorView caches the view, the text set here is still there when showErrorView later
        // adds it.
        TextView textView = view.findViewById(R.id.errorTV);
        if (textView == null) {
            return;
        }
        textView.setText(error);
    }

    public static void startNavHostActivity(Activity activity) {
        // CLEAR_TOP together with SINGLE_TOP reuses a NavHostActivity already in the task,
        // finishing the activities above it and handing it the intent instead of creating a new
        // instance.
        Intent intent = new Intent(activity, NavHostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);

        // Must follow startActivity so the fade animations replace the default transition for this
        // launch.
        activity.overridePendingTransition(R.anim.fragment_fade_enter, R.anim.fragment_fade_exit);
    }

    public static void setupPopupWindow(PopupWindow mPopupWindow) {
        View contentView = mPopupWindow.getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The interceptor returns false, so every touch goes on to normal PopupWindow handling.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Color 0 is fully transparent, so the popup shows no background of its own.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public static void setupRecyclerView(@NonNull RecyclerView recyclerView,
                                         RecyclerView.Adapter adapter,
                                         int divider) {

        Context context = recyclerView.getContext();

        // A divider of 0 or less adds no decoration; a positive value leaves that many pixels of
        // empty space below each item.
        if (divider > 0) {
            DividerDecoration dividerDecoration = new DividerDecoration(context,
                    DividerItemDecoration.VERTICAL);
            dividerDecoration.setDividerSize(divider);
            recyclerView.addItemDecoration(dividerDecoration);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public static String getText(TextView textView) {
        CharSequence charSequence = textView.getText();
        // Returns null when the view has no text, otherwise the text without leading and trailing
        // whitespace, so "  abc " gives "abc".
        return charSequence == null ? null : charSequence.toString().trim();
    }


}
