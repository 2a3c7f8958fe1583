/*
 * Wraps an inflated alarm_diagnosis_info_item layout. It has no child views to bind, so the
 * binding keeps only the root, which inflate passes straight to bind.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Binds alarm_diagnosis_info_item, a diagnosis row with no views of its own yet.
 */
public final class AlarmDiagnosisInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private AlarmDiagnosisInfoItemBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDiagnosisInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDiagnosisInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alarm_diagnosis_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDiagnosisInfoItemBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, the only check is on the root itself, so a null root throws
    // here instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayoutCompat fails this cast.
    return new AlarmDiagnosisInfoItemBinding((LinearLayoutCompat) rootView);
  }
}
