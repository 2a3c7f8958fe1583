/*
 * Binds the loading_layout_empty2 layout, whose LinearLayoutCompat root holds a text view with id
 * empty. bind checks only that one child. The retryId field is the root itself, so getRoot and
 * retryId return the same object. FragmentWokringAlarmListBinding reuses bind on a subtree of its
 * own layout.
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

public final class LoadingLayoutEmpty2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView empty;

  /**
   * Same reference as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayoutCompat retryId;

  private LoadingLayoutEmpty2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView empty, @NonNull LinearLayoutCompat retryId) {
    this.rootView = rootView;
    this.empty = empty;
    this.retryId = retryId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent below rather than by the inflater, so bind always receives the
    // LinearLayoutCompat root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_layout_empty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutEmpty2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      AppCompatTextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // This needs no lookup, so it can never trigger the missing-view exception; a root of
      // another type fails here with ClassCastException.
      LinearLayoutCompat retryId = (LinearLayoutCompat) rootView;

      return new LoadingLayoutEmpty2Binding((LinearLayoutCompat) rootView, empty, retryId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
