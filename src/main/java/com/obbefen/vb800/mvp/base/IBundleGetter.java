/*
 * Read-only key lookups over a bundle of extras, used by fragments and presenters; the
 * one-argument forms fall back to null or 0.
 */
package com.obbefen.vb800.mvp.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public interface IBundleGetter {

    @Nullable
    <T extends Parcelable> T getParcelable(@NonNull String key);

    @Nullable
    <T extends Parcelable> ArrayList<T> getParcelableList(@NonNull String key);

    String getString(@NonNull String key);
    String getString(@NonNull String key, @Nullable String def);

    int getInt(@NonNull String key);
    int getInt(@NonNull String key, int def);
}
