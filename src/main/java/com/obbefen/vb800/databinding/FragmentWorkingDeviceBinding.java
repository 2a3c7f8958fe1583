/*
 * Holds direct references to the views of the fragment_working_device layout, so callers can read
 * and write the screen's fields without repeated lookups. A caller gets an instance from one of
 * the inflate methods, which inflate the layout and pass the result to bind, or from bind alone
 * when the view tree already exists. bind resolves each child by resource ID in a fixed order, and
 * the private constructor only stores what bind found. Every field is final, so an instance never
 * changes after construction, and a rebuilt view tree needs a new binding.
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
 * Implements ViewBinding so that generic code can reach the root through getRoot. The class is
 * final and its constructor private, and the constructor is called only from bind. Every instance
 * therefore comes from bind's checks, which is what guarantees that no field is null.
 */
public final class FragmentWorkingDeviceBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, whose return type narrows
   * ViewBinding's View to LinearLayoutCompat. bind casts the passed-in view to that type, so a
   * layout whose outermost element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Most settings rows share a four-part pattern, as this first group shows: a label text view, a
   * unit text view, an AppCompatEditText holding the editable value, and the FrameLayout that
   * wraps the value. Fields are declared in alphabetical order by name, which keeps the members of
   * one row next to each other.
   */
  @NonNull
  public final AppCompatTextView acceleAlarmLabel;

  @NonNull
  public final AppCompatTextView acceleAlarmUnit;

  @NonNull
  public final AppCompatEditText acceleAlarmValue;

  @NonNull
  public final FrameLayout acceleAlarmValueLayout;

  @NonNull
  public final AppCompatTextView acceleWarningLabel;

  @NonNull
  public final AppCompatTextView acceleWarningUnit;

  @NonNull
  public final AppCompatEditText acceleWarningValue;

  @NonNull
  public final FrameLayout acceleWarningValueLayout;

  /**
   * This field's ID uses the stem acquireFrequency_ while the label, unit and layout of the same
   * row use acquire_. That is why it sorts ahead of acquireLabel, and why a search for an
   * acquire_value ID finds nothing.
   */
  @NonNull
  public final AppCompatEditText acquireFrequencyValue;

  @NonNull
  public final AppCompatTextView acquireLabel;

  @NonNull
  public final AppCompatTextView acquireUnit;

  @NonNull
  public final FrameLayout acquireValueLayout;

  @NonNull
  public final AppCompatTextView currentLabel;

  @NonNull
  public final AppCompatTextView currentUnit;

  @NonNull
  public final AppCompatEditText currentValue;

  @NonNull
  public final FrameLayout currentValueLayout;

  /**
   * The fft, installType and type rows have no unit view. They hold their value in a plain
   * AppCompatTextView instead of an AppCompatEditText, so the value is shown rather than entered
   * through an edit text.
   */
  @NonNull
  public final AppCompatTextView fftLabel;

  @NonNull
  public final AppCompatTextView fftValue;

  @NonNull
  public final FrameLayout fftValueLayout;

  @NonNull
  public final AppCompatTextView freqLabel;

  @NonNull
  public final AppCompatTextView freqUnit;

  @NonNull
  public final AppCompatEditText freqValue;

  @NonNull
  public final FrameLayout freqValueLayout;

  /**
   * Six image views are indexed as a two-by-three grid, from icon_1_1 to icon_2_3. Their row uses
   * a ConstraintLayout as its value layout (iconValueLayout) rather than the FrameLayout used by
   * every other row. bind finds each one only by ID, so where it sits in the tree is not checked.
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

  @NonNull
  public final AppCompatTextView iconLabel;

  @NonNull
  public final ConstraintLayout iconValueLayout;

  @NonNull
  public final AppCompatTextView installTypeLabel;

  @NonNull
  public final AppCompatTextView installTypeValue;

  @NonNull
  public final FrameLayout installTypeValueLayout;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView nameUnit;

  @NonNull
  public final AppCompatEditText nameValue;

  @NonNull
  public final FrameLayout nameValueLayout;

  @NonNull
  public final AppCompatTextView polesLabel;

  @NonNull
  public final AppCompatTextView polesUnit;

  @NonNull
  public final AppCompatEditText polesValue;

  @NonNull
  public final FrameLayout polesValueLayout;

  @NonNull
  public final AppCompatTextView powerLabel;

  @NonNull
  public final AppCompatTextView powerUnit;

  @NonNull
  public final AppCompatEditText powerValue;

  @NonNull
  public final FrameLayout powerValueLayout;

  @NonNull
  public final AppCompatTextView rateSpeedLabel;

  @NonNull
  public final AppCompatTextView rateSpeedUnit;

  @NonNull
  public final AppCompatEditText rateSpeedValue;

  @NonNull
  public final FrameLayout rateSpeedValueLayout;

  /**
   * reset and sleepReset are typed as plain TextView, not the AppCompat variant, and save as
   * AppCompatButton. Each field type must be the view's class in the layout or a superclass of it,
   * because findViewById's result is assigned without a check and a mismatch surfaces as a
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView reset;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final TextView sleepReset;

  @NonNull
  public final AppCompatTextView sleeptimeLabel;

  @NonNull
  public final AppCompatTextView sleeptimeUnit;

  @NonNull
  public final AppCompatEditText sleeptimeValue;

  @NonNull
  public final FrameLayout sleeptimeValueLayout;

  /**
   * The accele, speed and temp readings each come as a pair of full four-part rows, one for alarm
   * and one for warning. The two values of a pair therefore sit in separate edit texts with
   * separate unit and label views.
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

  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final AppCompatTextView typeValue;

  @NonNull
  public final FrameLayout typeValueLayout;

  /**
   * versionValue stands alone, with no label, unit or layout field of its own in this class.
   */
  @NonNull
  public final TextView versionValue;

  @NonNull
  public final AppCompatTextView voltageLabel;

  @NonNull
  public final AppCompatTextView voltageUnit;

  @NonNull
  public final AppCompatEditText voltageValue;

  @NonNull
  public final FrameLayout voltageValueLayout;

  /**
   * The parameter order must match the argument order in bind exactly. Many neighbouring
   * parameters share a type, so swapping two of them still compiles but silently stores the wrong
   * view in a field; edits must keep both lists in step.
   */
  private FragmentWorkingDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView acceleAlarmLabel, @NonNull AppCompatTextView acceleAlarmUnit,
      @NonNull AppCompatEditText acceleAlarmValue, @NonNull FrameLayout acceleAlarmValueLayout,
      @NonNull AppCompatTextView acceleWarningLabel, @NonNull AppCompatTextView acceleWarningUnit,
      @NonNull AppCompatEditText acceleWarningValue,
      @NonNull FrameLayout acceleWarningValueLayout,
      @NonNull AppCompatEditText acquireFrequencyValue, @NonNull AppCompatTextView acquireLabel,
      @NonNull AppCompatTextView acquireUnit, @NonNull FrameLayout acquireValueLayout,
      @NonNull AppCompatTextView currentLabel, @NonNull AppCompatTextView currentUnit,
      @NonNull AppCompatEditText currentValue, @NonNull FrameLayout currentValueLayout,
      @NonNull AppCompatTextView fftLabel, @NonNull AppCompatTextView fftValue,
      @NonNull FrameLayout fftValueLayout, @NonNull AppCompatTextView freqLabel,
      @NonNull AppCompatTextView freqUnit, @NonNull AppCompatEditText freqValue,
      @NonNull FrameLayout freqValueLayout, @NonNull AppCompatImageView icon11,
      @NonNull AppCompatImageView icon12, @NonNull AppCompatImageView icon13,
      @NonNull AppCompatImageView icon21, @NonNull AppCompatImageView icon22,
      @NonNull AppCompatImageView icon23, @NonNull AppCompatTextView iconLabel,
      @NonNull ConstraintLayout iconValueLayout, @NonNull AppCompatTextView installTypeLabel,
      @NonNull AppCompatTextView installTypeValue, @NonNull FrameLayout installTypeValueLayout,
      @NonNull AppCompatTextView nameLabel, @NonNull AppCompatTextView nameUnit,
      @NonNull AppCompatEditText nameValue, @NonNull FrameLayout nameValueLayout,
      @NonNull AppCompatTextView polesLabel, @NonNull AppCompatTextView polesUnit,
      @NonNull AppCompatEditText polesValue, @NonNull FrameLayout polesValueLayout,
      @NonNull AppCompatTextView powerLabel, @NonNull AppCompatTextView powerUnit,
      @NonNull AppCompatEditText powerValue, @NonNull FrameLayout powerValueLayout,
      @NonNull AppCompatTextView rateSpeedLabel, @NonNull AppCompatTextView rateSpeedUnit,
      @NonNull AppCompatEditText rateSpeedValue, @NonNull FrameLayout rateSpeedValueLayout,
      @NonNull TextView reset, @NonNull AppCompatButton save, @NonNull TextView sleepReset,
      @NonNull AppCompatTextView sleeptimeLabel, @NonNull AppCompatTextView sleeptimeUnit,
      @NonNull AppCompatEditText sleeptimeValue, @NonNull FrameLayout sleeptimeValueLayout,
      @NonNull AppCompatTextView speedAlarmLabel, @NonNull AppCompatTextView speedAlarmUnit,
      @NonNull AppCompatEditText speedAlarmValue, @NonNull FrameLayout speedAlarmValueLayout,
      @NonNull AppCompatTextView speedWarningLabel, @NonNull AppCompatTextView speedWarningUnit,
      @NonNull AppCompatEditText speedWarningValue,
      @NonNull FrameLayout speedWarningValueLayout, @NonNull AppCompatTextView tempAlarmLabel,
      @NonNull AppCompatTextView tempAlarmUnit, @NonNull AppCompatEditText tempAlarmValue,
      @NonNull FrameLayout tempAlarmValueLayout, @NonNull AppCompatTextView tempWarningLabel,
      @NonNull AppCompatTextView tempWarningUnit, @NonNull AppCompatEditText tempWarningValue,
      @NonNull FrameLayout tempWarningValueLayout, @NonNull AppCompatTextView typeLabel,
      @NonNull AppCompatTextView typeValue, @NonNull FrameLayout typeValueLayout,
      @NonNull TextView versionValue, @NonNull AppCompatTextView voltageLabel,
      @NonNull AppCompatTextView voltageUnit, @NonNull AppCompatEditText voltageValue,
      @NonNull FrameLayout voltageValueLayout) {
    // These are plain assignments with no checks. The @NonNull annotations are not enforced at
    // runtime; the guarantee comes from bind having tested each view for null before calling here.
    this.rootView = rootView;
    this.acceleAlarmLabel = acceleAlarmLabel;
    this.acceleAlarmUnit = acceleAlarmUnit;
    this.acceleAlarmValue = acceleAlarmValue;
    this.acceleAlarmValueLayout = acceleAlarmValueLayout;
    this.acceleWarningLabel = acceleWarningLabel;
    this.acceleWarningUnit = acceleWarningUnit;
    this.acceleWarningValue = acceleWarningValue;
    this.acceleWarningValueLayout = acceleWarningValueLayout;
    this.acquireFrequencyValue = acquireFrequencyValue;
    this.acquireLabel = acquireLabel;
    this.acquireUnit = acquireUnit;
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
    this.versionValue = versionValue;
    this.voltageLabel = voltageLabel;
    this.voltageUnit = voltageUnit;
    this.voltageValue = voltageValue;
    this.voltageValueLayout = voltageValueLayout;
  }

  /**
   * Returns the same root instance on every call, namely the view that bind received.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent view. With no parent, LayoutInflater cannot
   * build layout params for the root element, so root attributes that depend on a parent's
   * LayoutParams are not applied by this call.
   */
  @NonNull
  public static FragmentWorkingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing attachToParent as false is what makes the null parent acceptable: the addView branch
    // in the three-argument overload is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true the parent must be
   * non-null, because the method calls addView on it directly.
   */
  @NonNull
  public static FragmentWorkingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. Passing the parent
    // still lets LayoutInflater build the root's LayoutParams from it. With false, inflate returns
    // the inflated layout's own top view rather than the parent, and that top view is what bind
    // needs as its argument.
    View root = inflater.inflate(R.layout.fragment_working_device, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view. addView
    // reuses the LayoutParams that were set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching gives the same result as binding before, since findViewById searches
    // only root and its descendants.
    return bind(root);
  }

  /**
   * Builds the binding only if every listed ID is found under rootView. rootView must itself be a
   * LinearLayoutCompat whose subtree contains all of these IDs. findViewById returns the first
   * match it meets in the subtree, so if an ID appears twice, whichever view is reached first is
   * bound.
   */
  @NonNull
  public static FragmentWorkingDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block missingId gives failure a single exit. Each lookup assigns id before
    // searching, and any null result breaks out past the return, leaving id at the failing ID; id
    // is declared outside the block so it stays in scope for the error message. Example: if every
    // lookup through fft_label succeeds but fft_value is absent, the block exits with id equal to
    // R.id.fft_value, and no later ID is searched.
    missingId: {
      // id is assigned before each findViewById, not after, and that order is what ties the
      // reported name to the view that was not found. Reversing the two lines would report the
      // previous, successful ID.
      id = R.id.accele_alarm_label;
      // The declared type of each local sets the return type of the generic findViewById. A view
      // that has the right ID but an incompatible class therefore throws a ClassCastException at
      // this assignment instead of taking the missing-view path.
      AppCompatTextView acceleAlarmLabel = rootView.findViewById(id);
      if (acceleAlarmLabel == null) {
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

      // Value layouts are FrameLayout in every row except the icon row. Changing a row's wrapper
      // class in the layout means changing both the local type here and the matching field type.
      id = R.id.accele_alarm_valueLayout;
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

      id = R.id.acquireFrequency_value;
      AppCompatEditText acquireFrequencyValue = rootView.findViewById(id);
      if (acquireFrequencyValue == null) {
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

      // The six icons share a type and differ only by index, yet each is looked up and checked on
      // its own. A missing icon such as icon_2_2 still fails the whole bind rather than leaving
      // one slot null.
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

      // Here the sequence leaves the row pattern for three standalone controls. They are required
      // like every other view, so a layout without a reset control cannot be bound by this class.
      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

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

      // versionValue is looked up as a plain TextView, so any TextView subclass with this ID in
      // the layout satisfies it.
      id = R.id.version_value;
      TextView versionValue = rootView.findViewById(id);
      if (versionValue == null) {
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

      // This is the last lookup. Only after it succeeds does control reach the constructor, so any
      // binding that is returned has all of its fields set.
      id = R.id.voltage_valueLayout;
      FrameLayout voltageValueLayout = rootView.findViewById(id);
      if (voltageValueLayout == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayoutCompat happens only here, after every child lookup has
      // passed. A wrong root class is therefore reported as a ClassCastException, not as a missing
      // view, and only when all IDs were present.
      return new FragmentWorkingDeviceBinding((LinearLayoutCompat) rootView, acceleAlarmLabel,
          acceleAlarmUnit, acceleAlarmValue, acceleAlarmValueLayout, acceleWarningLabel,
          acceleWarningUnit, acceleWarningValue, acceleWarningValueLayout, acquireFrequencyValue,
          acquireLabel, acquireUnit, acquireValueLayout, currentLabel, currentUnit, currentValue,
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
          tempWarningValueLayout, typeLabel, typeValue, typeValueLayout, versionValue,
          voltageLabel, voltageUnit, voltageValue, voltageValueLayout);
    }
    // Reached only through a break out of the labeled block. getResourceName turns the numeric ID
    // into a package:type/entry string, which in the earlier example ends in id/fft_value. It can
    // itself throw Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing a NullPointerException that carries the resource name,
    // instead of returning null, so callers of bind and of both inflate overloads never get a null
    // binding. Neither inflate overload catches the exception, so it passes through them
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
