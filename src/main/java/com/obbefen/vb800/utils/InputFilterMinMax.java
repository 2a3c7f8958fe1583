package com.obbefen.vb800.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is a number within [min, max]; decimals such as the
 * 1.8 mm/s speed thresholds pass.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after this edit: what precedes the change, the new characters,
        // then what follows. Typing "8" after "1." gives "1.8".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Empty text is allowed so the field can be cleared.
        if (result.isEmpty()) {
            return null;
        }
        try {
            // A lone "-" or "." does not parse, so it is refused like any other non-number.
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // "" discards the new characters and keeps the old text. null accepts the edit unchanged.
        return "";
    }
}
