/*
 * Wraps an inflated fragment_alarm_detail layout and exposes its header bar views, report time
 * text, detail list and safe area as typed fields. inflate builds the view tree and passes it to
 * bind. bind looks up all seven views one after another and throws at the first one missing, so a
 * built binding never holds a null view.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Binds fragment_alarm_detail: the header bar, the alarm's report time and the detail list.
 */
public final class FragmentAlarmDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up anywhere below the root, as findViewById searches the whole tree, so this need not
   * be a direct child.
   */
  @NonNull
  public final FrameLayout centerLayout;

  @NonNull
  public final AppCompatTextView headerCenter;

  @NonNull
  public final AppCompatImageButton headerLeft;

  @NonNull
  public final AppCompatImageButton headerRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView reportTimeTV;

  /**
   * A second LinearLayoutCompat inside the tree, distinct from rootView; the constructor keeps
   * both.
   */
  @NonNull
  public final LinearLayoutCompat safeArea;

  private FragmentAlarmDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout centerLayout, @NonNull AppCompatTextView headerCenter,
      @NonNull AppCompatImageButton headerLeft, @NonNull AppCompatImageButton headerRight,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView reportTimeTV,
      @NonNull LinearLayoutCompat safeArea) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.headerCenter = headerCenter;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
    this.recyclerView = recyclerView;
    this.reportTimeTV = reportTimeTV;
    this.safeArea = safeArea;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params that suit that
    // parent. The root is added below only when attachToParent is true, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_alarm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the field names, from centerLayout to safeArea. Each
    // one stores its id before it searches. The first null result breaks out of the block, so with
    // centerLayout, headerCenter and headerLeft found but headerRight absent, id is
    // R.id.headerRight when the exception is built.
    missingId: {
      id = R.id.centerLayout;
      FrameLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.headerCenter;
      AppCompatTextView headerCenter = rootView.findViewById(id);
      if (headerCenter == null) {
        break missingId;
      }

      id = R.id.headerLeft;
      AppCompatImageButton headerLeft = rootView.findViewById(id);
      if (headerLeft == null) {
        break missingId;
      }

      id = R.id.headerRight;
      AppCompatImageButton headerRight = rootView.findViewById(id);
      if (headerRight == null) {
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

      // The layout id safe_area maps to the field safeArea. As the last lookup, it is checked only
      // once the header views, the list and the report time have been found.
      id = R.id.safe_area;
      LinearLayoutCompat safeArea = rootView.findViewById(id);
      if (safeArea == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a LinearLayoutCompat
      // fails this cast.
      return new FragmentAlarmDetailBinding((LinearLayoutCompat) rootView, centerLayout,
          headerCenter, headerLeft, headerRight, recyclerView, reportTimeTV, safeArea);
    }
    // id holds the view that broke the block, so the message names just that view, even when later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
