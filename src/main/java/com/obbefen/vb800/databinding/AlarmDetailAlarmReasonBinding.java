/*
 * Wraps an inflated alarm_detail_alarm_reason layout so callers reach its list as a typed field.
 * inflate builds the view tree and passes it to bind, which checks that the recyclerView view
 * exists and throws otherwise, so a built binding always holds a non-null list.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Binds alarm_detail_alarm_reason, the alarm reason section of the alarm detail.
 */
public final class AlarmDetailAlarmReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AlarmDetailAlarmReasonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDetailAlarmReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDetailAlarmReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that suit it; the view is
    // attached by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_detail_alarm_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDetailAlarmReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AlarmDetailAlarmReasonBinding((LinearLayoutCompat) rootView, recyclerView);
    }
    // id still holds the id whose lookup failed, so the message names the missing view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
