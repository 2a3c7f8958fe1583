/*
 * Binds the fragment_working_real_time layout: a ConstraintLayout root with a LinearLayoutCompat,
 * an image view, a RecyclerView, a text view and a button. inflate creates the view tree from that
 * layout and passes its root to bind, which looks up the five children by id in field order and
 * builds the binding only if all are present. The constructor is private, so bind is the only way
 * to get an instance, and getRoot returns the same ConstraintLayout each time.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

public final class FragmentWorkingRealTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat health;

  /**
   * Found under R.id.health_index; likewise uploadData comes from R.id.upload_data.
   */
  @NonNull
  public final AppCompatImageView healthIndex;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView reportTimeTV;

  @NonNull
  public final AppCompatButton uploadData;

  private FragmentWorkingRealTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat health, @NonNull AppCompatImageView healthIndex,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView reportTimeTV,
      @NonNull AppCompatButton uploadData) {
    this.rootView = rootView;
    this.health = health;
    this.healthIndex = healthIndex;
    this.recyclerView = recyclerView;
    this.reportTimeTV = reportTimeTV;
    this.uploadData = uploadData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkingRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkingRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater set the root's layout parameters
    // for that parent, while the caller still chooses whether it is added.
    View root = inflater.inflate(R.layout.fragment_working_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingRealTimeBinding bind(@NonNull View rootView) {
    int id;
    // health is tried first and uploadData last. Each id is written before its lookup, so a break
    // reports the right one.
    missingId: {
      id = R.id.health;
      LinearLayoutCompat health = rootView.findViewById(id);
      if (health == null) {
        break missingId;
      }

      id = R.id.health_index;
      AppCompatImageView healthIndex = rootView.findViewById(id);
      if (healthIndex == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reportTimeTV;
      AppCompatTextView reportTimeTV = rootView.findViewById(id);
      if (reportTimeTV == null) {
        break missingId;
      }

      id = R.id.upload_data;
      AppCompatButton uploadData = rootView.findViewById(id);
      if (uploadData == null) {
        break missingId;
      }

      // The root, not a child, is cast to ConstraintLayout; any other root type ends in
      // ClassCastException.
      return new FragmentWorkingRealTimeBinding((ConstraintLayout) rootView, health, healthIndex,
          recyclerView, reportTimeTV, uploadData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
