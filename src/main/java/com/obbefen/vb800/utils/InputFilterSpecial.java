/*
 * Android input filter that removes every character other than Unicode letters, digits, space, '-'
 * and '_' from inserted text, and leaves text already in the field as it is.
 */
package com.obbefen.vb800.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Drops typed special characters, so names hold only letters, digits, spaces, '-' and '_'.
 */
public class InputFilterSpecial implements InputFilter {

    private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\p{N} _-]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        String kept = SPECIAL.matcher(text).replaceAll("");
        // Returning null keeps the insertion unchanged; otherwise the stripped text replaces it,
        // so pasting "a#b" inserts "ab".
        return kept.equals(text) ? null : kept;
    }
}
