package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for the Android-PickerView library: shows the options as a single-choice list in an
 * AlertDialog. Tapping an entry marks it; the submit button reports the marked index to the
 * listener, the cancel button closes without reporting.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String submitText;
    private final String cancelText;
    private final boolean outSideCancelable;
    private int selected;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             String submitText, String cancelText, int selectOption,
                             boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.submitText = submitText != null ? submitText : context.getString(android.R.string.ok);
        this.cancelText = cancelText != null ? cancelText : context.getString(android.R.string.cancel);
        this.selected = selectOption;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels are String.valueOf of each item, while the library's wheel shows
            // getPickerViewText for items that implement IPickerViewData.
            labels[i] = String.valueOf(items.get(i));
        }
        if (selected < 0 || selected >= labels.length) {
            selected = 0;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, selected, (d, which) -> selected = which)
                .setPositiveButton(submitText, (DialogInterface d, int which) -> {
                    if (listener != null && labels.length > 0) {
                        listener.onOptionsSelect(selected, 0, 0,
                                ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
