/*
 * Wraps an inflated splash_screen_item layout and exposes its two texts and its page container as
 * typed fields. inflate creates the tree and passes it to bind. bind finds both texts and throws
 * at the first one missing. The container is the root itself, so it is never looked up.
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
 * Binds splash_screen_item, one splash page whose root is a LinearLayoutCompat that is also
 * exposed as screenLayout, with a top and a bottom text.
 */
public final class SplashScreenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView bottomText;

  /**
   * This is the same object as rootView under a second name. The cast in bind already covers it,
   * and no lookup can fail for it.
   */
  @NonNull
  public final LinearLayoutCompat screenLayout;

  @NonNull
  public final AppCompatTextView topText;

  private SplashScreenItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView bottomText, @NonNull LinearLayoutCompat screenLayout,
      @NonNull AppCompatTextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.screenLayout = screenLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; it is attached below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the field names: bottom_text, then top_text. With both
    // missing, the message names bottom_text.
    missingId: {
      id = R.id.bottom_text;
      AppCompatTextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      // The root carries the screen_layout id, so the same view serves as both rootView and
      // screenLayout.
      LinearLayoutCompat screenLayout = (LinearLayoutCompat) rootView;

      // id is set again before this search, so a missing top_text is reported by its own id and
      // not by bottom_text's.
      id = R.id.top_text;
      AppCompatTextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // rootView and screenLayout are passed as the same object; any root that is not a
      // LinearLayoutCompat has already thrown at the cast above.
      return new SplashScreenItemBinding((LinearLayoutCompat) rootView, bottomText, screenLayout,
          topText);
    }
    // Reached only through a break, which can come only from a text lookup; id then names the text
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
