/*
 * Wraps the main screen layout, whose root is a DrawerLayout, in a holder with typed fields for
 * its warning text, navigation view, list and version text. inflate builds the tree and calls
 * bind, which either finds all four looked-up views or throws, naming the first missing id.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.obbefen.vb800.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatTextView bluetoothWarning;

  /**
   * The same object as rootView. bind casts the root instead of looking it up, so drawer and
   * getRoot() always return one instance.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView version;

  private FragmentMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatTextView bluetoothWarning, @NonNull DrawerLayout drawer,
      @NonNull NavigationView navView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.bluetoothWarning = bluetoothWarning;
    this.drawer = drawer;
    this.navView = navView;
    this.recyclerView = recyclerView;
    this.version = version;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating so that bind receives the layout root, not the
    // parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bluetooth_warning;
      AppCompatTextView bluetoothWarning = rootView.findViewById(id);
      if (bluetoothWarning == null) {
        break missingId;
      }

      // No lookup and no null check here. This cast throws ClassCastException if the root is not a
      // DrawerLayout, and id keeps the previous value, which no later break can report.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new FragmentMainBinding((DrawerLayout) rootView, bluetoothWarning, drawer, navView,
          recyclerView, version);
    }
    // Reached only by a break. id then names whichever of bluetooth_warning, nav_view,
    // recyclerView or version was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
