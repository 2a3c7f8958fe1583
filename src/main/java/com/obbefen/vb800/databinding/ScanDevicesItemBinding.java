/*
 * Wraps an inflated scan_devices_item layout and exposes the row's name text as a typed field.
 * inflate builds the tree and hands it to bind, which finds that text and throws if it is missing.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Binds scan_devices_item, a row with the name of a scanned sensor; the root takes the click.
 */
public final class ScanDevicesItemBinding implements ViewBinding {
  /**
   * Kept as the row's root view and returned by getRoot, which is the view callers reach for the
   * whole row.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deviceName;

  private ScanDevicesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deviceName) {
    this.rootView = rootView;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanDevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make the root's layout params. The root is attached below when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_devices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanDevicesItemBinding bind(@NonNull View rootView) {
    int id;
    // The layout id device_name maps to deviceName. A missing view breaks out of the block with id
    // still on that id.
    missingId: {
      id = R.id.device_name;
      AppCompatTextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws at this cast.
      return new ScanDevicesItemBinding((ConstraintLayout) rootView, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
