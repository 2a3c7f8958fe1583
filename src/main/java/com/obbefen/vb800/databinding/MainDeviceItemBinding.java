/*
 * Binds the main_device_item layout: a ConstraintLayout root with two image views and a text view.
 * bind finds device_icon, device_name and device_status in that order and builds the binding only
 * when every lookup succeeds. Both inflate overloads lead into bind, so every instance comes from
 * a completed bind.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

public final class MainDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * deviceIcon and deviceStatus share a type, so only their ids, R.id.device_icon and
   * R.id.device_status, keep them apart.
   */
  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView deviceStatus;

  private MainDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deviceIcon, @NonNull AppCompatTextView deviceName,
      @NonNull AppCompatImageView deviceStatus) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root is returned detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_device_item, parent, false);
    // parent must be non-null when this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // If device_name were missing, deviceIcon would already have been found, the exception would
    // name device_name, and device_status would never be searched.
    missingId: {
      id = R.id.device_icon;
      AppCompatImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      AppCompatTextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_status;
      AppCompatImageView deviceStatus = rootView.findViewById(id);
      if (deviceStatus == null) {
        break missingId;
      }

      return new MainDeviceItemBinding((ConstraintLayout) rootView, deviceIcon, deviceName,
          deviceStatus);
    }
    // Reachable only by break, so id holds the failing resource id; getResourceName turns it into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
