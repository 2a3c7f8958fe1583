/*
 * Wraps the health screen layout in a holder with a typed, non-null field for each named view. The
 * inflate overloads build the view tree and pass its root to bind, which looks up every required
 * id in a fixed order. If any lookup comes back null, bind throws, so a holder exists only when
 * all views were found. Besides the alarm, error, normal and warning containers and their texts,
 * the layout carries nine numbered groups, each made of a color view, an icon and a suggestion
 * text. No field is ever reassigned, so one instance stays tied to one view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Fields are public final and filled once by the private constructor. The only way to obtain an
 * instance is through bind, directly or by way of inflate.
 */
public final class FragmentHealthBinding implements ViewBinding {
  /**
   * Layout root that bind received, cast to ConstraintLayout. It is kept private and handed out
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The alarm, error, normal and warning containers each come with a matching text field
   * (alarmText, errorText, normalText, warningText), found under ids of the form name and
   * name_text.
   */
  @NonNull
  public final ConstraintLayout alarm;

  @NonNull
  public final AppCompatTextView alarmText;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final ConstraintLayout error;

  @NonNull
  public final AppCompatTextView errorText;

  /**
   * First of nine parallel groups numbered 1 to 9. Group n is found under ids hn_color, hn_icon
   * and hn_suggest. The color member is typed as plain View, so any view class carrying that id in
   * the layout satisfies the lookup.
   */
  @NonNull
  public final View h1Color;

  @NonNull
  public final AppCompatImageView h1Icon;

  @NonNull
  public final AppCompatTextView h1Suggest;

  @NonNull
  public final View h2Color;

  @NonNull
  public final AppCompatImageView h2Icon;

  @NonNull
  public final AppCompatTextView h2Suggest;

  @NonNull
  public final View h3Color;

  @NonNull
  public final AppCompatImageView h3Icon;

  @NonNull
  public final AppCompatTextView h3Suggest;

  @NonNull
  public final View h4Color;

  @NonNull
  public final AppCompatImageView h4Icon;

  @NonNull
  public final AppCompatTextView h4Suggest;

  @NonNull
  public final View h5Color;

  @NonNull
  public final AppCompatImageView h5Icon;

  @NonNull
  public final AppCompatTextView h5Suggest;

  @NonNull
  public final View h6Color;

  @NonNull
  public final AppCompatImageView h6Icon;

  @NonNull
  public final AppCompatTextView h6Suggest;

  @NonNull
  public final View h7Color;

  @NonNull
  public final AppCompatImageView h7Icon;

  @NonNull
  public final AppCompatTextView h7Suggest;

  @NonNull
  public final View h8Color;

  @NonNull
  public final AppCompatImageView h8Icon;

  @NonNull
  public final AppCompatTextView h8Suggest;

  @NonNull
  public final View h9Color;

  @NonNull
  public final AppCompatImageView h9Icon;

  @NonNull
  public final AppCompatTextView h9Suggest;

  /**
   * The health and labels members are LinearLayoutCompat instances. Their ids are health and
   * labels.
   */
  @NonNull
  public final LinearLayoutCompat health;

  @NonNull
  public final AppCompatImageView healthIndex;

  @NonNull
  public final LinearLayoutCompat labels;

  @NonNull
  public final ConstraintLayout normal;

  @NonNull
  public final AppCompatTextView normalText;

  @NonNull
  public final AppCompatButton save;

  /**
   * Looked up under the camel-case id scrollView, unlike the underscore ids used elsewhere.
   * Renaming it in the layout means changing the lookup in bind too.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout warning;

  @NonNull
  public final AppCompatTextView warningText;

  private FragmentHealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alarm, @NonNull AppCompatTextView alarmText,
      @NonNull AppCompatTextView desc, @NonNull ConstraintLayout error,
      @NonNull AppCompatTextView errorText, @NonNull View h1Color,
      @NonNull AppCompatImageView h1Icon, @NonNull AppCompatTextView h1Suggest,
      @NonNull View h2Color, @NonNull AppCompatImageView h2Icon,
      @NonNull AppCompatTextView h2Suggest, @NonNull View h3Color,
      @NonNull AppCompatImageView h3Icon, @NonNull AppCompatTextView h3Suggest,
      @NonNull View h4Color, @NonNull AppCompatImageView h4Icon,
      @NonNull AppCompatTextView h4Suggest, @NonNull View h5Color,
      @NonNull AppCompatImageView h5Icon, @NonNull AppCompatTextView h5Suggest,
      @NonNull View h6Color, @NonNull AppCompatImageView h6Icon,
      @NonNull AppCompatTextView h6Suggest, @NonNull View h7Color,
      @NonNull AppCompatImageView h7Icon, @NonNull AppCompatTextView h7Suggest,
      @NonNull View h8Color, @NonNull AppCompatImageView h8Icon,
      @NonNull AppCompatTextView h8Suggest, @NonNull View h9Color,
      @NonNull AppCompatImageView h9Icon, @NonNull AppCompatTextView h9Suggest,
      @NonNull LinearLayoutCompat health, @NonNull AppCompatImageView healthIndex,
      @NonNull LinearLayoutCompat labels, @NonNull ConstraintLayout normal,
      @NonNull AppCompatTextView normalText, @NonNull AppCompatButton save,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout warning,
      @NonNull AppCompatTextView warningText) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.alarmText = alarmText;
    this.desc = desc;
    this.error = error;
    this.errorText = errorText;
    this.h1Color = h1Color;
    this.h1Icon = h1Icon;
    this.h1Suggest = h1Suggest;
    this.h2Color = h2Color;
    this.h2Icon = h2Icon;
    this.h2Suggest = h2Suggest;
    this.h3Color = h3Color;
    this.h3Icon = h3Icon;
    this.h3Suggest = h3Suggest;
    this.h4Color = h4Color;
    this.h4Icon = h4Icon;
    this.h4Suggest = h4Suggest;
    this.h5Color = h5Color;
    this.h5Icon = h5Icon;
    this.h5Suggest = h5Suggest;
    this.h6Color = h6Color;
    this.h6Icon = h6Icon;
    this.h6Suggest = h6Suggest;
    this.h7Color = h7Color;
    this.h7Icon = h7Icon;
    this.h7Suggest = h7Suggest;
    this.h8Color = h8Color;
    this.h8Icon = h8Icon;
    this.h8Suggest = h8Suggest;
    this.h9Color = h9Color;
    this.h9Icon = h9Icon;
    this.h9Suggest = h9Suggest;
    this.health = health;
    this.healthIndex = healthIndex;
    this.labels = labels;
    this.normal = normal;
    this.normalText = normalText;
    this.save = save;
    this.scrollView = scrollView;
    this.warning = warning;
    this.warningText = warningText;
  }

  /**
   * Returns the same object that bind was given, typed as ConstraintLayout because bind casts it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout parameters are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below
   * dereferences it.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when a parent is given, so the parent only supplies
    // layout parameters. The inflater therefore returns the layout root itself rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      // Attaching happens here, before bind runs. If bind then throws for a missing view, the root
      // stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 41 required views: 5 alarm and error members, 27 in the nine numbered groups, and 9
   * others. findViewById searches the whole subtree under rootView. Its result is cast to each
   * local's declared type, so a view with the right id but the wrong class throws
   * ClassCastException here instead of being reported as missing.
   */
  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every break jumps past this block with id still holding the lookup that failed. The success
    // path returns inside the block, so the code after it runs only when a view is missing.
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest one. For example, with both alarm and save absent, the error reports alarm.
      id = R.id.alarm;
      ConstraintLayout alarm = rootView.findViewById(id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.alarm_text;
      AppCompatTextView alarmText = rootView.findViewById(id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.error;
      ConstraintLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.h1_color;
      View h1Color = rootView.findViewById(id);
      if (h1Color == null) {
        break missingId;
      }

      id = R.id.h1_icon;
      AppCompatImageView h1Icon = rootView.findViewById(id);
      if (h1Icon == null) {
        break missingId;
      }

      id = R.id.h1_suggest;
      AppCompatTextView h1Suggest = rootView.findViewById(id);
      if (h1Suggest == null) {
        break missingId;
      }

      id = R.id.h2_color;
      View h2Color = rootView.findViewById(id);
      if (h2Color == null) {
        break missingId;
      }

      id = R.id.h2_icon;
      AppCompatImageView h2Icon = rootView.findViewById(id);
      if (h2Icon == null) {
        break missingId;
      }

      id = R.id.h2_suggest;
      AppCompatTextView h2Suggest = rootView.findViewById(id);
      if (h2Suggest == null) {
        break missingId;
      }

      id = R.id.h3_color;
      View h3Color = rootView.findViewById(id);
      if (h3Color == null) {
        break missingId;
      }

      id = R.id.h3_icon;
      AppCompatImageView h3Icon = rootView.findViewById(id);
      if (h3Icon == null) {
        break missingId;
      }

      id = R.id.h3_suggest;
      AppCompatTextView h3Suggest = rootView.findViewById(id);
      if (h3Suggest == null) {
        break missingId;
      }

      id = R.id.h4_color;
      View h4Color = rootView.findViewById(id);
      if (h4Color == null) {
        break missingId;
      }

      id = R.id.h4_icon;
      AppCompatImageView h4Icon = rootView.findViewById(id);
      if (h4Icon == null) {
        break missingId;
      }

      id = R.id.h4_suggest;
      AppCompatTextView h4Suggest = rootView.findViewById(id);
      if (h4Suggest == null) {
        break missingId;
      }

      id = R.id.h5_color;
      View h5Color = rootView.findViewById(id);
      if (h5Color == null) {
        break missingId;
      }

      id = R.id.h5_icon;
      AppCompatImageView h5Icon = rootView.findViewById(id);
      if (h5Icon == null) {
        break missingId;
      }

      id = R.id.h5_suggest;
      AppCompatTextView h5Suggest = rootView.findViewById(id);
      if (h5Suggest == null) {
        break missingId;
      }

      id = R.id.h6_color;
      View h6Color = rootView.findViewById(id);
      if (h6Color == null) {
        break missingId;
      }

      id = R.id.h6_icon;
      AppCompatImageView h6Icon = rootView.findViewById(id);
      if (h6Icon == null) {
        break missingId;
      }

      id = R.id.h6_suggest;
      AppCompatTextView h6Suggest = rootView.findViewById(id);
      if (h6Suggest == null) {
        break missingId;
      }

      id = R.id.h7_color;
      View h7Color = rootView.findViewById(id);
      if (h7Color == null) {
        break missingId;
      }

      id = R.id.h7_icon;
      AppCompatImageView h7Icon = rootView.findViewById(id);
      if (h7Icon == null) {
        break missingId;
      }

      id = R.id.h7_suggest;
      AppCompatTextView h7Suggest = rootView.findViewById(id);
      if (h7Suggest == null) {
        break missingId;
      }

      id = R.id.h8_color;
      View h8Color = rootView.findViewById(id);
      if (h8Color == null) {
        break missingId;
      }

      id = R.id.h8_icon;
      AppCompatImageView h8Icon = rootView.findViewById(id);
      if (h8Icon == null) {
        break missingId;
      }

      id = R.id.h8_suggest;
      AppCompatTextView h8Suggest = rootView.findViewById(id);
      if (h8Suggest == null) {
        break missingId;
      }

      id = R.id.h9_color;
      View h9Color = rootView.findViewById(id);
      if (h9Color == null) {
        break missingId;
      }

      id = R.id.h9_icon;
      AppCompatImageView h9Icon = rootView.findViewById(id);
      if (h9Icon == null) {
        break missingId;
      }

      id = R.id.h9_suggest;
      AppCompatTextView h9Suggest = rootView.findViewById(id);
      if (h9Suggest == null) {
        break missingId;
      }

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

      id = R.id.labels;
      LinearLayoutCompat labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.normal;
      ConstraintLayout normal = rootView.findViewById(id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.normal_text;
      AppCompatTextView normalText = rootView.findViewById(id);
      if (normalText == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.warning;
      ConstraintLayout warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warning_text;
      AppCompatTextView warningText = rootView.findViewById(id);
      if (warningText == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root handed to bind is not a
      // ConstraintLayout. This happens only after all 41 lookups have succeeded.
      return new FragmentHealthBinding((ConstraintLayout) rootView, alarm, alarmText, desc, error,
          errorText, h1Color, h1Icon, h1Suggest, h2Color, h2Icon, h2Suggest, h3Color, h3Icon,
          h3Suggest, h4Color, h4Icon, h4Suggest, h5Color, h5Icon, h5Suggest, h6Color, h6Icon,
          h6Suggest, h7Color, h7Icon, h7Suggest, h8Color, h8Icon, h8Suggest, h9Color, h9Icon,
          h9Suggest, health, healthIndex, labels, normal, normalText, save, scrollView, warning,
          warningText);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message reads
    // as a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is the only failure bind reports for an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
