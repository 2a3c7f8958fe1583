/*
 * Wraps an inflated alarm_reason_info_item layout and exposes its text and status views. inflate
 * builds the tree and hands it to bind, which finds both views and throws if either is missing, so
 * a built binding always holds them.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Binds alarm_reason_info_item, one alarm reason line with its level dot.
 */
public final class AlarmReasonInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView content;

  /**
   * status is held as a plain View, so any view type carrying the status id binds.
   */
  @NonNull
  public final View status;

  private AlarmReasonInfoItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView content, @NonNull View status) {
    this.rootView = rootView;
    this.content = content;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmReasonInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmReasonInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the root is attached below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_reason_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmReasonInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // content is looked up before status, so when both are missing the exception names content.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.status;
      View status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws.
      return new AlarmReasonInfoItemBinding((LinearLayoutCompat) rootView, content, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
