/*
 * Binds the fragment_wokring_alarm_list layout, whose FrameLayout root holds a RecyclerView and a
 * nested view with id retry_id. bind finds the RecyclerView directly, then finds the nested view
 * and binds it through LoadingLayoutEmpty2Binding.bind, so the retryId field is itself a binding
 * rather than a view. rootLayout and rootView end up pointing at the same FrameLayout.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

public final class FragmentWokringAlarmListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the retry_id subtree; the text view inside it is reached through this object's empty
   * field.
   */
  @NonNull
  public final LoadingLayoutEmpty2Binding retryId;

  @NonNull
  public final FrameLayout rootLayout;

  private FragmentWokringAlarmListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LoadingLayoutEmpty2Binding retryId,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.retryId = retryId;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWokringAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWokringAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wokring_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWokringAlarmListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_id;
      // Fetched as a plain View because LoadingLayoutEmpty2Binding.bind does its own cast. If that
      // subtree lacks R.id.empty, the exception thrown there names empty, not retry_id.
      View retryId = rootView.findViewById(id);
      if (retryId == null) {
        break missingId;
      }
      LoadingLayoutEmpty2Binding binding_retryId = LoadingLayoutEmpty2Binding.bind(retryId);

      // This is the root itself, not a looked-up child, so it cannot be missing.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new FragmentWokringAlarmListBinding((FrameLayout) rootView, recyclerView, binding_retryId,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
