/*
 * Wraps an inflated fragment_feed_back layout and exposes its text field and send button as typed
 * fields. inflate creates the tree and passes it to bind. bind finds both views and throws at the
 * first one missing.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Holds the text field and the send button of fragment_feed_back.
 */
public final class FragmentFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content here is an editable field, while AlarmReasonInfoItemBinding binds the same id to a
   * text view. Each binding searches only its own tree, so the two do not clash.
   */
  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final AppCompatButton send;

  private FragmentFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText content, @NonNull AppCompatButton send) {
    this.rootView = rootView;
    this.content = content;
    this.send = send;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // content is checked before send, so when both are missing the exception names content.
    missingId: {
      id = R.id.content;
      AppCompatEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new FragmentFeedBackBinding((ConstraintLayout) rootView, content, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
