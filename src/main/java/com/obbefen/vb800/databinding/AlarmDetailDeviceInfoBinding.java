/*
 * Wraps an inflated alarm_detail_device_info layout and exposes its expand icon, list and title
 * row as typed fields. inflate creates the tree and passes it to bind. bind looks the three views
 * up one after another and throws at the first one that is missing, so every field of a built
 * binding is set.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Binds alarm_detail_device_info, the collapsible device information section of the alarm detail.
 */
public final class AlarmDetailDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView expandable;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat title;

  private AlarmDetailDeviceInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView expandable, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat title) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDetailDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDetailDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params that fit that
    // parent; it is added by hand only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.alarm_detail_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDetailDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block,
    // which skips the constructor and leaves id on the failing view. With expandable found and
    // recyclerView absent, id is R.id.recyclerView when the exception is built.
    missingId: {
      id = R.id.expandable;
      AppCompatImageView expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayoutCompat title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a view whose root is another type fails here
      // with a ClassCastException.
      return new AlarmDetailDeviceInfoBinding((LinearLayoutCompat) rootView, expandable,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
