/*
 * Source-only int codes for the app's splash and main states.
 */
package com.obbefen.vb800.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppState {
    int SplashState = 0;
    int MainState = 1;
}
