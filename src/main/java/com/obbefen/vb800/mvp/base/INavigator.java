/*
 * Navigation by destination id, with optional arguments, plus an up action returning a boolean.
 */
package com.obbefen.vb800.mvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface INavigator {

    @Nullable
    INavigator getNavigator();

    void navigate(int id);

    void navigate(int id, @Nullable Bundle args);

    boolean navigateUp();
}
