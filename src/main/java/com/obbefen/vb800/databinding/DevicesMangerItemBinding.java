/*
 * Wraps an inflated devices_manger_item layout and exposes the remove button, device name and
 * status image as typed fields. inflate builds the tree and passes it to bind. bind finds each
 * view and throws at the first one absent, so a built binding has all three.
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

/**
 * Binds devices_manger_item, a row with the status image, the device name and the remove button.
 */
public final class DevicesMangerItemBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, unlike the LinearLayoutCompat roots of the alarm row bindings,
   * and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView deviceStatus;

  private DevicesMangerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView delete, @NonNull AppCompatTextView deviceName,
      @NonNull AppCompatImageView deviceStatus) {
    this.rootView = rootView;
    this.delete = delete;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesMangerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesMangerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.devices_manger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesMangerItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left on the failing view, and that id is used
    // for the exception message.
    missingId: {
      id = R.id.delete;
      AppCompatTextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      // Field names are the camel case form of the layout ids: device_name becomes deviceName and
      // device_status becomes deviceStatus.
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

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout
      // throws at this cast.
      return new DevicesMangerItemBinding((ConstraintLayout) rootView, delete, deviceName,
          deviceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
