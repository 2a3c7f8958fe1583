/*
 * Wraps an inflated alarm_record_item layout and exposes the row's name, time and nested list as
 * typed fields. inflate creates the tree and passes it to bind. bind looks up each view and throws
 * at the first one missing, so no field of a built binding is null.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Binds alarm_record_item, an alarm row with the device name, the alarm time and the nested list
 * of its reasons.
 */
public final class AlarmRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView name;

  /**
   * This list lies inside the row's own tree. It is separate from any list that holds the row.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView time;

  private AlarmRecordItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView name, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.name = name;
    this.recyclerView = recyclerView;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root fitting layout params without
    // adding it. The addView below adds it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name, recyclerView, time, and each stores its id first. The first one that finds
    // nothing breaks out of the block with id left on that view. With name and recyclerView
    // present and time absent, the message names time.
    missingId: {
      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new AlarmRecordItemBinding((LinearLayoutCompat) rootView, name, recyclerView, time);
    }
    // Reached only through a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
