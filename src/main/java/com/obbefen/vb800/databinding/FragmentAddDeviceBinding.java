/*
 * Collects the views of one inflated layout into a single object of typed, final references, so
 * callers can reach each control without doing their own lookups. Callers get an instance through
 * inflate, which inflates R.layout.fragment_add_device and passes the result to bind, or they call
 * bind on a view they inflated themselves. bind resolves 80 child ids one after another with
 * findViewById, stops at the first one that is absent and throws. Only when every lookup succeeds
 * does it pass all the views to the private constructor. The instance then keeps those references
 * for its whole lifetime, and getRoot returns the top-level LinearLayoutCompat that was bound.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Implements ViewBinding, whose getRoot is the only method the interface requires. Every other
 * access goes through the public final fields, which the constructor sets once and nothing
 * reassigns.
 */
public final class FragmentAddDeviceBinding implements ViewBinding {
  /**
   * Top-level view of the bound hierarchy. It is private, so getRoot is the only way to read it,
   * and it is typed LinearLayoutCompat because bind casts the passed root to that type before
   * storing it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The accele alarm group follows a pattern most groups below share: a label text, a unit text, a
   * value that is an AppCompatEditText, and a FrameLayout whose name ends in ValueLayout. bind
   * resolves each of the four by its own id.
   */
  @NonNull
  public final AppCompatTextView acceleAlarmLabel;

  @NonNull
  public final AppCompatTextView acceleAlarmUnit;

  /**
   * Typed AppCompatEditText, so its text is editable by the user, and callers read input from this
   * field rather than from the label or unit fields.
   */
  @NonNull
  public final AppCompatEditText acceleAlarmValue;

  /**
   * bind resolves this view independently of acceleAlarmValue. It checks only that a view with
   * this id exists and has this type, not how the view relates to the others.
   */
  @NonNull
  public final FrameLayout acceleAlarmValueLayout;

  /**
   * Same label, unit, value and layout pattern as the accele alarm group, looked up with the
   * accele_warning ids.
   */
  @NonNull
  public final AppCompatTextView acceleWarningLabel;

  @NonNull
  public final AppCompatTextView acceleWarningUnit;

  @NonNull
  public final AppCompatEditText acceleWarningValue;

  @NonNull
  public final FrameLayout acceleWarningValueLayout;

  /**
   * The acquire group has four views in the shared pattern; bind looks them up right after the
   * accele warning ones.
   */
  @NonNull
  public final AppCompatTextView acquireLabel;

  @NonNull
  public final AppCompatTextView acquireUnit;

  @NonNull
  public final AppCompatEditText acquireValue;

  @NonNull
  public final FrameLayout acquireValueLayout;

  /**
   * The current group again has a label, a unit, an editable value and a FrameLayout.
   */
  @NonNull
  public final AppCompatTextView currentLabel;

  @NonNull
  public final AppCompatTextView currentUnit;

  @NonNull
  public final AppCompatEditText currentValue;

  @NonNull
  public final FrameLayout currentValueLayout;

  /**
   * Unlike most groups, the fft group has no unit field, and its value is an AppCompatTextView
   * rather than an AppCompatEditText, so the field offers no EditText-specific API.
   */
  @NonNull
  public final AppCompatTextView fftLabel;

  @NonNull
  public final AppCompatTextView fftValue;

  @NonNull
  public final FrameLayout fftValueLayout;

  /**
   * The freq group follows the shared four-view pattern with an editable value.
   */
  @NonNull
  public final AppCompatTextView freqLabel;

  @NonNull
  public final AppCompatTextView freqUnit;

  @NonNull
  public final AppCompatEditText freqValue;

  @NonNull
  public final FrameLayout freqValueLayout;

  /**
   * One of six image views, with ids icon_1_1 through icon_2_3 in bind. Each one is required, so a
   * layout missing any of the six makes bind throw.
   */
  @NonNull
  public final AppCompatImageView icon11;

  @NonNull
  public final AppCompatImageView icon12;

  @NonNull
  public final AppCompatImageView icon13;

  @NonNull
  public final AppCompatImageView icon21;

  @NonNull
  public final AppCompatImageView icon22;

  @NonNull
  public final AppCompatImageView icon23;

  /**
   * iconLabel pairs with iconValueLayout. This group has no unit or value field, and its layout
   * field is a ConstraintLayout rather than a FrameLayout.
   */
  @NonNull
  public final AppCompatTextView iconLabel;

  /**
   * The only ValueLayout field typed ConstraintLayout; every other ValueLayout field is a
   * FrameLayout, so code that treats the layout fields uniformly must use a common supertype.
   */
  @NonNull
  public final ConstraintLayout iconValueLayout;

  /**
   * Like fft, installType has a label, a non-editable AppCompatTextView value and a FrameLayout,
   * with no unit field.
   */
  @NonNull
  public final AppCompatTextView installTypeLabel;

  @NonNull
  public final AppCompatTextView installTypeValue;

  @NonNull
  public final FrameLayout installTypeValueLayout;

  /**
   * The name group uses the full four-view pattern, including a nameUnit text view and an editable
   * nameValue.
   */
  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView nameUnit;

  @NonNull
  public final AppCompatEditText nameValue;

  @NonNull
  public final FrameLayout nameValueLayout;

  /**
   * The poles group has an editable value in an AppCompatEditText, like the other four-view
   * groups.
   */
  @NonNull
  public final AppCompatTextView polesLabel;

  @NonNull
  public final AppCompatTextView polesUnit;

  @NonNull
  public final AppCompatEditText polesValue;

  @NonNull
  public final FrameLayout polesValueLayout;

  /**
   * The power group follows the same four-view pattern.
   */
  @NonNull
  public final AppCompatTextView powerLabel;

  @NonNull
  public final AppCompatTextView powerUnit;

  @NonNull
  public final AppCompatEditText powerValue;

  @NonNull
  public final FrameLayout powerValueLayout;

  /**
   * The rate speed group keeps the pattern; its ids in bind use rate_speed, which maps to the
   * rateSpeed field names.
   */
  @NonNull
  public final AppCompatTextView rateSpeedLabel;

  @NonNull
  public final AppCompatTextView rateSpeedUnit;

  @NonNull
  public final AppCompatEditText rateSpeedValue;

  @NonNull
  public final FrameLayout rateSpeedValueLayout;

  /**
   * reset and sleepReset are typed as plain TextView, the widest type used here, so any TextView
   * subclass carrying these ids passes the lookup in bind.
   */
  @NonNull
  public final TextView reset;

  /**
   * save is the only button-typed field. This class attaches no click listeners to it or to any
   * other view, so callers must wire up the behaviour.
   */
  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final TextView sleepReset;

  /**
   * The sleeptime group follows the four-view pattern with an editable value.
   */
  @NonNull
  public final AppCompatTextView sleeptimeLabel;

  @NonNull
  public final AppCompatTextView sleeptimeUnit;

  @NonNull
  public final AppCompatEditText sleeptimeValue;

  @NonNull
  public final FrameLayout sleeptimeValueLayout;

  /**
   * The speed alarm group follows the shared pattern, as do the speed warning, temp alarm and temp
   * warning groups after it.
   */
  @NonNull
  public final AppCompatTextView speedAlarmLabel;

  @NonNull
  public final AppCompatTextView speedAlarmUnit;

  @NonNull
  public final AppCompatEditText speedAlarmValue;

  @NonNull
  public final FrameLayout speedAlarmValueLayout;

  @NonNull
  public final AppCompatTextView speedWarningLabel;

  @NonNull
  public final AppCompatTextView speedWarningUnit;

  @NonNull
  public final AppCompatEditText speedWarningValue;

  @NonNull
  public final FrameLayout speedWarningValueLayout;

  @NonNull
  public final AppCompatTextView tempAlarmLabel;

  @NonNull
  public final AppCompatTextView tempAlarmUnit;

  @NonNull
  public final AppCompatEditText tempAlarmValue;

  @NonNull
  public final FrameLayout tempAlarmValueLayout;

  @NonNull
  public final AppCompatTextView tempWarningLabel;

  @NonNull
  public final AppCompatTextView tempWarningUnit;

  @NonNull
  public final AppCompatEditText tempWarningValue;

  @NonNull
  public final FrameLayout tempWarningValueLayout;

  /**
   * Like fft and installType, the type group has a label, a non-editable AppCompatTextView value
   * and a FrameLayout, with no unit.
   */
  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final AppCompatTextView typeValue;

  @NonNull
  public final FrameLayout typeValueLayout;

  /**
   * The voltage group is the last one bind looks up, and it follows the four-view pattern.
   */
  @NonNull
  public final AppCompatTextView voltageLabel;

  @NonNull
  public final AppCompatTextView voltageUnit;

  @NonNull
  public final AppCompatEditText voltageValue;

  @NonNull
  public final FrameLayout voltageValueLayout;

  /**
   * Private, so only bind can construct an instance, and bind calls it only after all 80 lookups
   * have returned non-null views. The argument order must match the return statement in bind: many
   * parameters share a type, so a swapped pair would still compile and would bind the wrong views.
   */
  private FragmentAddDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView acceleAlarmLabel, @NonNull AppCompatTextView acceleAlarmUnit,
      @NonNull AppCompatEditText acceleAlarmValue, @NonNull FrameLayout acceleAlarmValueLayout,
      @NonNull AppCompatTextView acceleWarningLabel, @NonNull AppCompatTextView acceleWarningUnit,
      @NonNull AppCompatEditText acceleWarningValue,
      @NonNull FrameLayout acceleWarningValueLayout, @NonNull AppCompatTextView acquireLabel,
      @NonNull AppCompatTextView acquireUnit, @NonNull AppCompatEditText acquireValue,
      @NonNull FrameLayout acquireValueLayout, @NonNull AppCompatTextView currentLabel,
      @NonNull AppCompatTextView currentUnit, @NonNull AppCompatEditText currentValue,
      @NonNull FrameLayout currentValueLayout, @NonNull AppCompatTextView fftLabel,
      @NonNull AppCompatTextView fftValue, @NonNull FrameLayout fftValueLayout,
      @NonNull AppCompatTextView freqLabel, @NonNull AppCompatTextView freqUnit,
      @NonNull AppCompatEditText freqValue, @NonNull FrameLayout freqValueLayout,
      @NonNull AppCompatImageView icon11, @NonNull AppCompatImageView icon12,
      @NonNull AppCompatImageView icon13, @NonNull AppCompatImageView icon21,
      @NonNull AppCompatImageView icon22, @NonNull AppCompatImageView icon23,
      @NonNull AppCompatTextView iconLabel, @NonNull ConstraintLayout iconValueLayout,
      @NonNull AppCompatTextView installTypeLabel, @NonNull AppCompatTextView installTypeValue,
      @NonNull FrameLayout installTypeValueLayout, @NonNull AppCompatTextView nameLabel,
      @NonNull AppCompatTextView nameUnit, @NonNull AppCompatEditText nameValue,
      @NonNull FrameLayout nameValueLayout, @NonNull AppCompatTextView polesLabel,
      @NonNull AppCompatTextView polesUnit, @NonNull AppCompatEditText polesValue,
      @NonNull FrameLayout polesValueLayout, @NonNull AppCompatTextView powerLabel,
      @NonNull AppCompatTextView powerUnit, @NonNull AppCompatEditText powerValue,
      @NonNull FrameLayout powerValueLayout, @NonNull AppCompatTextView rateSpeedLabel,
      @NonNull AppCompatTextView rateSpeedUnit, @NonNull AppCompatEditText rateSpeedValue,
      @NonNull FrameLayout rateSpeedValueLayout, @NonNull TextView reset,
      @NonNull AppCompatButton save, @NonNull TextView sleepReset,
      @NonNull AppCompatTextView sleeptimeLabel, @NonNull AppCompatTextView sleeptimeUnit,
      @NonNull AppCompatEditText sleeptimeValue, @NonNull FrameLayout sleeptimeValueLayout,
      @NonNull AppCompatTextView speedAlarmLabel, @NonNull AppCompatTextView speedAlarmUnit,
      @NonNull AppCompatEditText speedAlarmValue, @NonNull FrameLayout speedAlarmValueLayout,
      @NonNull AppCompatTextView speedWarningLabel, @NonNull AppCompatTextView speedWarningUnit,
      @NonNull AppCompatEditText speedWarningValue, @NonNull FrameLayout speedWarningValueLayout,
      @NonNull AppCompatTextView tempAlarmLabel, @NonNull AppCompatTextView tempAlarmUnit,
      @NonNull AppCompatEditText tempAlarmValue, @NonNull FrameLayout tempAlarmValueLayout,
      @NonNull AppCompatTextView tempWarningLabel, @NonNull AppCompatTextView tempWarningUnit,
      @NonNull AppCompatEditText tempWarningValue, @NonNull FrameLayout tempWarningValueLayout,
      @NonNull AppCompatTextView typeLabel, @NonNull AppCompatTextView typeValue,
      @NonNull FrameLayout typeValueLayout, @NonNull AppCompatTextView voltageLabel,
      @NonNull AppCompatTextView voltageUnit, @NonNull AppCompatEditText voltageValue,
      @NonNull FrameLayout voltageValueLayout) {
    // These are plain assignments with no checks. The non-null guarantee comes entirely from the
    // null checks in bind.
    this.rootView = rootView;
    this.acceleAlarmLabel = acceleAlarmLabel;
    this.acceleAlarmUnit = acceleAlarmUnit;
    this.acceleAlarmValue = acceleAlarmValue;
    this.acceleAlarmValueLayout = acceleAlarmValueLayout;
    this.acceleWarningLabel = acceleWarningLabel;
    this.acceleWarningUnit = acceleWarningUnit;
    this.acceleWarningValue = acceleWarningValue;
    this.acceleWarningValueLayout = acceleWarningValueLayout;
    this.acquireLabel = acquireLabel;
    this.acquireUnit = acquireUnit;
    this.acquireValue = acquireValue;
    this.acquireValueLayout = acquireValueLayout;
    this.currentLabel = currentLabel;
    this.currentUnit = currentUnit;
    this.currentValue = currentValue;
    this.currentValueLayout = currentValueLayout;
    this.fftLabel = fftLabel;
    this.fftValue = fftValue;
    this.fftValueLayout = fftValueLayout;
    this.freqLabel = freqLabel;
    this.freqUnit = freqUnit;
    this.freqValue = freqValue;
    this.freqValueLayout = freqValueLayout;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.icon13 = icon13;
    this.icon21 = icon21;
    this.icon22 = icon22;
    this.icon23 = icon23;
    this.iconLabel = iconLabel;
    this.iconValueLayout = iconValueLayout;
    this.installTypeLabel = installTypeLabel;
    this.installTypeValue = installTypeValue;
    this.installTypeValueLayout = installTypeValueLayout;
    this.nameLabel = nameLabel;
    this.nameUnit = nameUnit;
    this.nameValue = nameValue;
    this.nameValueLayout = nameValueLayout;
    this.polesLabel = polesLabel;
    this.polesUnit = polesUnit;
    this.polesValue = polesValue;
    this.polesValueLayout = polesValueLayout;
    this.powerLabel = powerLabel;
    this.powerUnit = powerUnit;
    this.powerValue = powerValue;
    this.powerValueLayout = powerValueLayout;
    this.rateSpeedLabel = rateSpeedLabel;
    this.rateSpeedUnit = rateSpeedUnit;
    this.rateSpeedValue = rateSpeedValue;
    this.rateSpeedValueLayout = rateSpeedValueLayout;
    this.reset = reset;
    this.save = save;
    this.sleepReset = sleepReset;
    this.sleeptimeLabel = sleeptimeLabel;
    this.sleeptimeUnit = sleeptimeUnit;
    this.sleeptimeValue = sleeptimeValue;
    this.sleeptimeValueLayout = sleeptimeValueLayout;
    this.speedAlarmLabel = speedAlarmLabel;
    this.speedAlarmUnit = speedAlarmUnit;
    this.speedAlarmValue = speedAlarmValue;
    this.speedAlarmValueLayout = speedAlarmValueLayout;
    this.speedWarningLabel = speedWarningLabel;
    this.speedWarningUnit = speedWarningUnit;
    this.speedWarningValue = speedWarningValue;
    this.speedWarningValueLayout = speedWarningValueLayout;
    this.tempAlarmLabel = tempAlarmLabel;
    this.tempAlarmUnit = tempAlarmUnit;
    this.tempAlarmValue = tempAlarmValue;
    this.tempAlarmValueLayout = tempAlarmValueLayout;
    this.tempWarningLabel = tempWarningLabel;
    this.tempWarningUnit = tempWarningUnit;
    this.tempWarningValue = tempWarningValue;
    this.tempWarningValueLayout = tempWarningValueLayout;
    this.typeLabel = typeLabel;
    this.typeValue = typeValue;
    this.typeValueLayout = typeValueLayout;
    this.voltageLabel = voltageLabel;
    this.voltageUnit = voltageUnit;
    this.voltageValue = voltageValue;
    this.voltageValueLayout = voltageValueLayout;
  }

  /**
   * Returns the same object that was passed to bind, so changes made through it affect the
   * displayed hierarchy.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Overload for callers without a parent. It passes null and false, so the view is inflated
   * without layout parameters from a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Main inflate path, used by both overloads. When attachToParent is true the caller must pass a
   * non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when the caller wants the view attached. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated view, and bind needs the
    // layout's own root. The parent is still passed so the root gets layout parameters suited to
    // it.
    View root = inflater.inflate(R.layout.fragment_add_device, parent, false);
    // The view is attached by hand after inflation, so the returned binding wraps the inflated
    // root whatever this flag is.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because an id is missing, the view has already been added to parent whenever
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Entry point for a view inflated elsewhere. rootView must be a LinearLayoutCompat that contains
   * views for all 80 required ids, or this method throws.
   */
  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below. The block
    // therefore ends either by returning a full binding or by leaving id set to the first missing
    // id.
    missingId: {
      // findViewById searches rootView and its descendants. Its result goes into a typed local, so
      // a view with this id but an unrelated type fails with ClassCastException instead of
      // reaching the null check.
      id = R.id.accele_alarm_label;
      AppCompatTextView acceleAlarmLabel = rootView.findViewById(id);
      if (acceleAlarmLabel == null) {
        // Breaking here skips every later lookup, so only the first missing id in this order is
        // reported, even when several are absent.
        break missingId;
      }

      id = R.id.accele_alarm_unit;
      AppCompatTextView acceleAlarmUnit = rootView.findViewById(id);
      if (acceleAlarmUnit == null) {
        break missingId;
      }

      id = R.id.accele_alarm_value;
      AppCompatEditText acceleAlarmValue = rootView.findViewById(id);
      if (acceleAlarmValue == null) {
        break missingId;
      }

      id = R.id.accele_alarm_valueLayout;
      // Each ValueLayout lookup is a separate required check. A layout that has the value field
      // but lacks its FrameLayout still fails here.
      FrameLayout acceleAlarmValueLayout = rootView.findViewById(id);
      if (acceleAlarmValueLayout == null) {
        break missingId;
      }

      id = R.id.accele_warning_label;
      AppCompatTextView acceleWarningLabel = rootView.findViewById(id);
      if (acceleWarningLabel == null) {
        break missingId;
      }

      id = R.id.accele_warning_unit;
      AppCompatTextView acceleWarningUnit = rootView.findViewById(id);
      if (acceleWarningUnit == null) {
        break missingId;
      }

      id = R.id.accele_warning_value;
      AppCompatEditText acceleWarningValue = rootView.findViewById(id);
      if (acceleWarningValue == null) {
        break missingId;
      }

      id = R.id.accele_warning_valueLayout;
      FrameLayout acceleWarningValueLayout = rootView.findViewById(id);
      if (acceleWarningValueLayout == null) {
        break missingId;
      }

      id = R.id.acquire_label;
      AppCompatTextView acquireLabel = rootView.findViewById(id);
      if (acquireLabel == null) {
        break missingId;
      }

      id = R.id.acquire_unit;
      AppCompatTextView acquireUnit = rootView.findViewById(id);
      if (acquireUnit == null) {
        break missingId;
      }

      id = R.id.acquire_value;
      AppCompatEditText acquireValue = rootView.findViewById(id);
      if (acquireValue == null) {
        break missingId;
      }

      id = R.id.acquire_valueLayout;
      FrameLayout acquireValueLayout = rootView.findViewById(id);
      if (acquireValueLayout == null) {
        break missingId;
      }

      id = R.id.current_label;
      AppCompatTextView currentLabel = rootView.findViewById(id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.current_unit;
      AppCompatTextView currentUnit = rootView.findViewById(id);
      if (currentUnit == null) {
        break missingId;
      }

      id = R.id.current_value;
      AppCompatEditText currentValue = rootView.findViewById(id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.current_valueLayout;
      FrameLayout currentValueLayout = rootView.findViewById(id);
      if (currentValueLayout == null) {
        break missingId;
      }

      // The fft lookups come in this order: label, then value as an AppCompatTextView, then
      // layout. The fft group has no unit id to check.
      id = R.id.fft_label;
      AppCompatTextView fftLabel = rootView.findViewById(id);
      if (fftLabel == null) {
        break missingId;
      }

      id = R.id.fft_value;
      AppCompatTextView fftValue = rootView.findViewById(id);
      if (fftValue == null) {
        break missingId;
      }

      id = R.id.fft_valueLayout;
      FrameLayout fftValueLayout = rootView.findViewById(id);
      if (fftValueLayout == null) {
        break missingId;
      }

      id = R.id.freq_label;
      AppCompatTextView freqLabel = rootView.findViewById(id);
      if (freqLabel == null) {
        break missingId;
      }

      id = R.id.freq_unit;
      AppCompatTextView freqUnit = rootView.findViewById(id);
      if (freqUnit == null) {
        break missingId;
      }

      id = R.id.freq_value;
      AppCompatEditText freqValue = rootView.findViewById(id);
      if (freqValue == null) {
        break missingId;
      }

      id = R.id.freq_valueLayout;
      FrameLayout freqValueLayout = rootView.findViewById(id);
      if (freqValueLayout == null) {
        break missingId;
      }

      // Worked case: if only icon_1_3 is absent, icon_1_1 and icon_1_2 are found, id becomes
      // R.id.icon_1_3, its null check breaks, and the exception names icon_1_3 without checking
      // icon_2_1 to icon_2_3.
      id = R.id.icon_1_1;
      AppCompatImageView icon11 = rootView.findViewById(id);
      if (icon11 == null) {
        break missingId;
      }

      id = R.id.icon_1_2;
      AppCompatImageView icon12 = rootView.findViewById(id);
      if (icon12 == null) {
        break missingId;
      }

      id = R.id.icon_1_3;
      AppCompatImageView icon13 = rootView.findViewById(id);
      if (icon13 == null) {
        break missingId;
      }

      id = R.id.icon_2_1;
      AppCompatImageView icon21 = rootView.findViewById(id);
      if (icon21 == null) {
        break missingId;
      }

      id = R.id.icon_2_2;
      AppCompatImageView icon22 = rootView.findViewById(id);
      if (icon22 == null) {
        break missingId;
      }

      id = R.id.icon_2_3;
      AppCompatImageView icon23 = rootView.findViewById(id);
      if (icon23 == null) {
        break missingId;
      }

      id = R.id.icon_label;
      AppCompatTextView iconLabel = rootView.findViewById(id);
      if (iconLabel == null) {
        break missingId;
      }

      // This lookup expects a ConstraintLayout. A FrameLayout carrying this id would fail here,
      // unlike every other ValueLayout lookup.
      id = R.id.icon_valueLayout;
      ConstraintLayout iconValueLayout = rootView.findViewById(id);
      if (iconValueLayout == null) {
        break missingId;
      }

      id = R.id.install_type_label;
      AppCompatTextView installTypeLabel = rootView.findViewById(id);
      if (installTypeLabel == null) {
        break missingId;
      }

      // installType's value is looked up as an AppCompatTextView, so an AppCompatEditText with
      // this id also passes, since it is a subclass.
      id = R.id.install_type_value;
      AppCompatTextView installTypeValue = rootView.findViewById(id);
      if (installTypeValue == null) {
        break missingId;
      }

      id = R.id.install_type_valueLayout;
      FrameLayout installTypeValueLayout = rootView.findViewById(id);
      if (installTypeValueLayout == null) {
        break missingId;
      }

      id = R.id.name_label;
      AppCompatTextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_unit;
      AppCompatTextView nameUnit = rootView.findViewById(id);
      if (nameUnit == null) {
        break missingId;
      }

      id = R.id.name_value;
      AppCompatEditText nameValue = rootView.findViewById(id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.name_valueLayout;
      FrameLayout nameValueLayout = rootView.findViewById(id);
      if (nameValueLayout == null) {
        break missingId;
      }

      id = R.id.poles_label;
      AppCompatTextView polesLabel = rootView.findViewById(id);
      if (polesLabel == null) {
        break missingId;
      }

      id = R.id.poles_unit;
      AppCompatTextView polesUnit = rootView.findViewById(id);
      if (polesUnit == null) {
        break missingId;
      }

      id = R.id.poles_value;
      AppCompatEditText polesValue = rootView.findViewById(id);
      if (polesValue == null) {
        break missingId;
      }

      id = R.id.poles_valueLayout;
      FrameLayout polesValueLayout = rootView.findViewById(id);
      if (polesValueLayout == null) {
        break missingId;
      }

      id = R.id.power_label;
      AppCompatTextView powerLabel = rootView.findViewById(id);
      if (powerLabel == null) {
        break missingId;
      }

      id = R.id.power_unit;
      AppCompatTextView powerUnit = rootView.findViewById(id);
      if (powerUnit == null) {
        break missingId;
      }

      id = R.id.power_value;
      AppCompatEditText powerValue = rootView.findViewById(id);
      if (powerValue == null) {
        break missingId;
      }

      id = R.id.power_valueLayout;
      FrameLayout powerValueLayout = rootView.findViewById(id);
      if (powerValueLayout == null) {
        break missingId;
      }

      id = R.id.rate_speed_label;
      AppCompatTextView rateSpeedLabel = rootView.findViewById(id);
      if (rateSpeedLabel == null) {
        break missingId;
      }

      id = R.id.rate_speed_unit;
      AppCompatTextView rateSpeedUnit = rootView.findViewById(id);
      if (rateSpeedUnit == null) {
        break missingId;
      }

      id = R.id.rate_speed_value;
      AppCompatEditText rateSpeedValue = rootView.findViewById(id);
      if (rateSpeedValue == null) {
        break missingId;
      }

      id = R.id.rate_speed_valueLayout;
      FrameLayout rateSpeedValueLayout = rootView.findViewById(id);
      if (rateSpeedValueLayout == null) {
        break missingId;
      }

      // reset is typed TextView, so a button or any other TextView subclass carrying this id
      // passes as well.
      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      // save must be an AppCompatButton or a subclass of it; a plain Button with this id would not
      // fit the typed local.
      id = R.id.save;
      AppCompatButton save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sleep_reset;
      TextView sleepReset = rootView.findViewById(id);
      if (sleepReset == null) {
        break missingId;
      }

      id = R.id.sleeptime_label;
      AppCompatTextView sleeptimeLabel = rootView.findViewById(id);
      if (sleeptimeLabel == null) {
        break missingId;
      }

      id = R.id.sleeptime_unit;
      AppCompatTextView sleeptimeUnit = rootView.findViewById(id);
      if (sleeptimeUnit == null) {
        break missingId;
      }

      // The sleeptime value must be an AppCompatEditText, like the other editable values in the
      // four-view groups.
      id = R.id.sleeptime_value;
      AppCompatEditText sleeptimeValue = rootView.findViewById(id);
      if (sleeptimeValue == null) {
        break missingId;
      }

      id = R.id.sleeptime_valueLayout;
      FrameLayout sleeptimeValueLayout = rootView.findViewById(id);
      if (sleeptimeValueLayout == null) {
        break missingId;
      }

      id = R.id.speed_alarm_label;
      AppCompatTextView speedAlarmLabel = rootView.findViewById(id);
      if (speedAlarmLabel == null) {
        break missingId;
      }

      id = R.id.speed_alarm_unit;
      AppCompatTextView speedAlarmUnit = rootView.findViewById(id);
      if (speedAlarmUnit == null) {
        break missingId;
      }

      id = R.id.speed_alarm_value;
      AppCompatEditText speedAlarmValue = rootView.findViewById(id);
      if (speedAlarmValue == null) {
        break missingId;
      }

      id = R.id.speed_alarm_valueLayout;
      FrameLayout speedAlarmValueLayout = rootView.findViewById(id);
      if (speedAlarmValueLayout == null) {
        break missingId;
      }

      id = R.id.speed_warning_label;
      AppCompatTextView speedWarningLabel = rootView.findViewById(id);
      if (speedWarningLabel == null) {
        break missingId;
      }

      id = R.id.speed_warning_unit;
      AppCompatTextView speedWarningUnit = rootView.findViewById(id);
      if (speedWarningUnit == null) {
        break missingId;
      }

      id = R.id.speed_warning_value;
      AppCompatEditText speedWarningValue = rootView.findViewById(id);
      if (speedWarningValue == null) {
        break missingId;
      }

      id = R.id.speed_warning_valueLayout;
      FrameLayout speedWarningValueLayout = rootView.findViewById(id);
      if (speedWarningValueLayout == null) {
        break missingId;
      }

      id = R.id.temp_alarm_label;
      AppCompatTextView tempAlarmLabel = rootView.findViewById(id);
      if (tempAlarmLabel == null) {
        break missingId;
      }

      id = R.id.temp_alarm_unit;
      AppCompatTextView tempAlarmUnit = rootView.findViewById(id);
      if (tempAlarmUnit == null) {
        break missingId;
      }

      id = R.id.temp_alarm_value;
      AppCompatEditText tempAlarmValue = rootView.findViewById(id);
      if (tempAlarmValue == null) {
        break missingId;
      }

      id = R.id.temp_alarm_valueLayout;
      FrameLayout tempAlarmValueLayout = rootView.findViewById(id);
      if (tempAlarmValueLayout == null) {
        break missingId;
      }

      id = R.id.temp_warning_label;
      AppCompatTextView tempWarningLabel = rootView.findViewById(id);
      if (tempWarningLabel == null) {
        break missingId;
      }

      id = R.id.temp_warning_unit;
      AppCompatTextView tempWarningUnit = rootView.findViewById(id);
      if (tempWarningUnit == null) {
        break missingId;
      }

      id = R.id.temp_warning_value;
      AppCompatEditText tempWarningValue = rootView.findViewById(id);
      if (tempWarningValue == null) {
        break missingId;
      }

      id = R.id.temp_warning_valueLayout;
      FrameLayout tempWarningValueLayout = rootView.findViewById(id);
      if (tempWarningValueLayout == null) {
        break missingId;
      }

      id = R.id.type_label;
      AppCompatTextView typeLabel = rootView.findViewById(id);
      if (typeLabel == null) {
        break missingId;
      }

      // The type value is an AppCompatTextView like fft and installType, with no unit lookup
      // before or after it.
      id = R.id.type_value;
      AppCompatTextView typeValue = rootView.findViewById(id);
      if (typeValue == null) {
        break missingId;
      }

      id = R.id.type_valueLayout;
      FrameLayout typeValueLayout = rootView.findViewById(id);
      if (typeValueLayout == null) {
        break missingId;
      }

      id = R.id.voltage_label;
      AppCompatTextView voltageLabel = rootView.findViewById(id);
      if (voltageLabel == null) {
        break missingId;
      }

      id = R.id.voltage_unit;
      AppCompatTextView voltageUnit = rootView.findViewById(id);
      if (voltageUnit == null) {
        break missingId;
      }

      id = R.id.voltage_value;
      AppCompatEditText voltageValue = rootView.findViewById(id);
      if (voltageValue == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all 80 locals are non-null and the return below
      // runs.
      id = R.id.voltage_valueLayout;
      FrameLayout voltageValueLayout = rootView.findViewById(id);
      if (voltageValueLayout == null) {
        break missingId;
      }

      // The root's type is first checked here. A root that is not a LinearLayoutCompat passes all
      // the lookups and then fails at this cast with ClassCastException instead of the
      // missing-view exception.
      return new FragmentAddDeviceBinding((LinearLayoutCompat) rootView, acceleAlarmLabel,
          acceleAlarmUnit, acceleAlarmValue, acceleAlarmValueLayout, acceleWarningLabel,
          acceleWarningUnit, acceleWarningValue, acceleWarningValueLayout, acquireLabel,
          acquireUnit, acquireValue, acquireValueLayout, currentLabel, currentUnit, currentValue,
          currentValueLayout, fftLabel, fftValue, fftValueLayout, freqLabel, freqUnit, freqValue,
          freqValueLayout, icon11, icon12, icon13, icon21, icon22, icon23, iconLabel,
          iconValueLayout, installTypeLabel, installTypeValue, installTypeValueLayout, nameLabel,
          nameUnit, nameValue, nameValueLayout, polesLabel, polesUnit, polesValue, polesValueLayout,
          powerLabel, powerUnit, powerValue, powerValueLayout, rateSpeedLabel, rateSpeedUnit,
          rateSpeedValue, rateSpeedValueLayout, reset, save, sleepReset, sleeptimeLabel,
          sleeptimeUnit, sleeptimeValue, sleeptimeValueLayout, speedAlarmLabel, speedAlarmUnit,
          speedAlarmValue, speedAlarmValueLayout, speedWarningLabel, speedWarningUnit,
          speedWarningValue, speedWarningValueLayout, tempAlarmLabel, tempAlarmUnit, tempAlarmValue,
          tempAlarmValueLayout, tempWarningLabel, tempWarningUnit, tempWarningValue,
          tempWarningValueLayout, typeLabel, typeValue, typeValueLayout, voltageLabel, voltageUnit,
          voltageValue, voltageValueLayout);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into its full package:type/entry name for the message, and it
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers of inflate or bind never
    // receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
