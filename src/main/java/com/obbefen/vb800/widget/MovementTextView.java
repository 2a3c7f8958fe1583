/*
 * A single-line text view whose overflowing text shows a horizontal scroll bar and can be dragged
 * sideways instead of being wrapped; each constructor calls initView to set this up.
 */
package com.obbefen.vb800.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MovementTextView extends AppCompatTextView {

    public MovementTextView(Context context) {
        super(context);
        initView();
    }

    public MovementTextView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public MovementTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }

    private void initView() {
        setSingleLine();//设置单行
        setHorizontalScrollBarEnabled(true);//如果文字过长，显示水平滚动条
        setHorizontallyScrolling(true);//设置让文字水平滚动
        // ScrollingMovementMethod makes touch drags scroll the text.
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

}
