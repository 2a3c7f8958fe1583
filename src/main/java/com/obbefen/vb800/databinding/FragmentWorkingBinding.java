/*
 * Binds the fragment_working layout: a ConstraintLayout root with an AppBarLayout, a TabLayout, a
 * CoordinatorLayout, a FrameLayout, a LinearLayoutCompat, four image buttons and a TextView. Both
 * inflate overloads end in bind, which finds the ten children in a fixed order and only then calls
 * the private constructor, so every instance has all ten fields non-null. The first child that
 * cannot be found stops bind with a NullPointerException naming its resource id.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obbefen.vb800.R;

public final class FragmentWorkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * alarm, battery, device and realTime are four separate lookups under their own ids; their
   * shared type does not tell them apart.
   */
  @NonNull
  public final AppCompatImageButton alarm;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton battery;

  /**
   * Looked up under R.id.battery_num, so the field name and the layout id are spelled differently.
   */
  @NonNull
  public final TextView batteryNum;

  @NonNull
  public final CoordinatorLayout contentArea;

  @NonNull
  public final AppCompatImageButton device;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayoutCompat radioGroup;

  @NonNull
  public final AppCompatImageButton realTime;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentWorkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton alarm, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageButton battery, @NonNull TextView batteryNum,
      @NonNull CoordinatorLayout contentArea, @NonNull AppCompatImageButton device,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayoutCompat radioGroup,
      @NonNull AppCompatImageButton realTime, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.appBarLayout = appBarLayout;
    this.battery = battery;
    this.batteryNum = batteryNum;
    this.contentArea = contentArea;
    this.device = device;
    this.frameLayout = frameLayout;
    this.radioGroup = radioGroup;
    this.realTime = realTime;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_working, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly; the
    // inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingBinding bind(@NonNull View rootView) {
    int id;
    // Ten checks run from alarm to tabLayout. If, say, device and tabLayout are both missing, the
    // block stops at device, the sixth check, and tabLayout is never searched.
    missingId: {
      id = R.id.alarm;
      AppCompatImageButton alarm = rootView.findViewById(id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.battery;
      AppCompatImageButton battery = rootView.findViewById(id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_num;
      TextView batteryNum = rootView.findViewById(id);
      if (batteryNum == null) {
        break missingId;
      }

      id = R.id.contentArea;
      CoordinatorLayout contentArea = rootView.findViewById(id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.device;
      AppCompatImageButton device = rootView.findViewById(id);
      if (device == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      LinearLayoutCompat radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.realTime;
      AppCompatImageButton realTime = rootView.findViewById(id);
      if (realTime == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same-typed
      // image buttons would still compile but would wire the wrong views to the fields.
      return new FragmentWorkingBinding((ConstraintLayout) rootView, alarm, appBarLayout, battery,
          batteryNum, contentArea, device, frameLayout, radioGroup, realTime, tabLayout);
    }
    // id is always assigned here, because each break comes after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
