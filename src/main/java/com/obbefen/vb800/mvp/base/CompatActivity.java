/*
 * Activity base that forwards activity results to every fragment, including nested children. It
 * also hides the soft keyboard when a touch starts outside the focused text field. Results whose
 * request code has any bit set above the low 16 are left to the framework; the rest reach each
 * fragment depth-first, then that fragment's children. Touch handling inspects only ACTION_DOWN
 * and always passes the event on to normal dispatch.
 */
package com.obbefen.vb800.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class CompatActivity extends AppCompatActivity {


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shifting right by 16 keeps only the high bits; for example, 0x10005 gives 1 and returns
        // early, while 5 gives 0 and is forwarded.
        int index = requestCode >> 16;
        if (index != 0) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        onActivityResult(fragmentManager, requestCode, resultCode, data);
    }

    private static void onActivityResult(FragmentManager fragmentManager, int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
            // The recursion walks each fragment's child manager, so fragments nested at any depth
            // receive the result.
            onActivityResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = this.getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                hideInputMethod(this, view);
                // isShouldHideInput is true only for an EditText, so view is non-null here.
                view.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断输入框
     */
    private static boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] loc = {0, 0};
            v.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 点击的是输入框区域，保留点击EditText的事件
            // 点击的不是输入框区域,则按下了其他控件
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 软键盘
     */
    private static void hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // Hiding is skipped when there is no input manager, it is inactive, or the view has no
        // window token.
        if (imm != null && imm.isActive() && v.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
