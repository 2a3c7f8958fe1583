/*
 * Binds the login_menu_item layout, a LinearLayoutCompat root holding a text view and an image
 * button. Either inflate overload builds the tree and defers to bind, which must find both
 * children before the private constructor stores them. A returned binding therefore never has a
 * null field.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

public final class LoginMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, though it is looked up under R.id.button.
   */
  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatImageButton delete;

  private LoginMenuItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView button, @NonNull AppCompatImageButton delete) {
    this.rootView = rootView;
    this.button = button;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If given, parent only shapes the root's layout parameters here. When attaching is requested,
    // addView does it next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.login_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // button is checked before delete; whichever is found null first has its id reported.
    missingId: {
      id = R.id.button;
      AppCompatTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageButton delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException at this cast.
      return new LoginMenuItemBinding((LinearLayoutCompat) rootView, button, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
