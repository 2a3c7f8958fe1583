/*
 * Holds typed references to the views of the fragment_request_data layout: a ConstraintLayout root
 * with two text views and a GIF image view. Both inflate overloads build the view tree and hand
 * its root to bind. bind is the only code that calls the private constructor, so each field is set
 * once and is never null.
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

import pl.droidsonroids.gif.GifImageView;

public final class FragmentRequestDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView proVal;

  @NonNull
  public final GifImageView progress;

  private FragmentRequestDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView proVal,
      @NonNull GifImageView progress) {
    this.rootView = rootView;
    this.label = label;
    this.proVal = proVal;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters that suit it.
    // Attaching is left to the next step, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_request_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view for the message below.
    missingId: {
      id = R.id.label;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.proVal;
      AppCompatTextView proVal = rootView.findViewById(id);
      if (proVal == null) {
        break missingId;
      }

      id = R.id.progress;
      GifImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new FragmentRequestDataBinding((ConstraintLayout) rootView, label, proVal, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
