/*
 * Wraps the real-time chart layout, whose root is a RealTimeChartView, in a holder with typed
 * fields for the chart container, title, unit text, loading bar and three axis rows. Each row has
 * a check box, a name text and a value text. inflate creates the tree and passes its root to bind.
 * bind checks each required id in order and throws on the first absent one, so every field of a
 * returned holder is non-null.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;
import com.obbefen.vb800.mvp.view.view.RealTimeChartView;

public final class FragmentRealTimeChartBinding implements ViewBinding {
  /**
   * A RealTimeChartView from the app's mvp view package serves as the layout root. Callers reach
   * it through getRoot, or through typeChartView, which is the same object.
   */
  @NonNull
  private final RealTimeChartView rootView;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final AppCompatTextView chartTitle;

  @NonNull
  public final AppCompatTextView chartYUnit;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayoutCompat radioGroup;

  /**
   * Not found by id. bind assigns the cast root here, so this field and getRoot() refer to one
   * instance.
   */
  @NonNull
  public final RealTimeChartView typeChartView;

  @NonNull
  public final ConstraintLayout valuesLayout;

  /**
   * Three parallel rows follow, for x, y and z. Each pairs a check box (xAxis, yAxis, zAxis) with
   * name and value texts, found under the ids xName/xValue, yName/yValue and zName/zValue.
   */
  @NonNull
  public final AppCompatCheckBox xAxis;

  @NonNull
  public final AppCompatTextView xName;

  @NonNull
  public final AppCompatTextView xValue;

  @NonNull
  public final AppCompatCheckBox yAxis;

  @NonNull
  public final AppCompatTextView yName;

  @NonNull
  public final AppCompatTextView yValue;

  @NonNull
  public final AppCompatCheckBox zAxis;

  @NonNull
  public final AppCompatTextView zName;

  @NonNull
  public final AppCompatTextView zValue;

  private FragmentRealTimeChartBinding(@NonNull RealTimeChartView rootView,
      @NonNull ConstraintLayout chartLayout, @NonNull AppCompatTextView chartTitle,
      @NonNull AppCompatTextView chartYUnit, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar loading, @NonNull LinearLayoutCompat radioGroup,
      @NonNull RealTimeChartView typeChartView, @NonNull ConstraintLayout valuesLayout,
      @NonNull AppCompatCheckBox xAxis, @NonNull AppCompatTextView xName,
      @NonNull AppCompatTextView xValue, @NonNull AppCompatCheckBox yAxis,
      @NonNull AppCompatTextView yName, @NonNull AppCompatTextView yValue,
      @NonNull AppCompatCheckBox zAxis, @NonNull AppCompatTextView zName,
      @NonNull AppCompatTextView zValue) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.chartTitle = chartTitle;
    this.chartYUnit = chartYUnit;
    this.frameLayout = frameLayout;
    this.loading = loading;
    this.radioGroup = radioGroup;
    this.typeChartView = typeChartView;
    this.valuesLayout = valuesLayout;
    this.xAxis = xAxis;
    this.xName = xName;
    this.xValue = xValue;
    this.yAxis = yAxis;
    this.yName = yName;
    this.yValue = yValue;
    this.zAxis = zAxis;
    this.zName = zName;
    this.zValue = zValue;
  }

  @Override
  @NonNull
  public RealTimeChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealTimeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealTimeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. The optional addView below then
    // attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_real_time_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealTimeChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break exits this block with id set to the failed lookup. Only a complete set of views
    // reaches the return inside it.
    missingId: {
      // Ids are checked in field order. If both chartLayout and zValue are absent, the exception
      // names chartLayout.
      id = R.id.chartLayout;
      ConstraintLayout chartLayout = rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.chartTitle;
      AppCompatTextView chartTitle = rootView.findViewById(id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.chartYUnit;
      AppCompatTextView chartYUnit = rootView.findViewById(id);
      if (chartYUnit == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      LinearLayoutCompat radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, so no null check is needed. It throws
      // ClassCastException if the layout root is not a RealTimeChartView.
      RealTimeChartView typeChartView = (RealTimeChartView) rootView;

      // This id uses an underscore (values_layout) while the surrounding ids are camel case. A
      // layout rename must match this spelling.
      id = R.id.values_layout;
      ConstraintLayout valuesLayout = rootView.findViewById(id);
      if (valuesLayout == null) {
        break missingId;
      }

      id = R.id.xAxis;
      // findViewById's result is cast to AppCompatCheckBox here, so a differently typed view
      // carrying the xAxis id throws ClassCastException rather than being reported missing.
      AppCompatCheckBox xAxis = rootView.findViewById(id);
      if (xAxis == null) {
        break missingId;
      }

      id = R.id.xName;
      AppCompatTextView xName = rootView.findViewById(id);
      if (xName == null) {
        break missingId;
      }

      id = R.id.xValue;
      AppCompatTextView xValue = rootView.findViewById(id);
      if (xValue == null) {
        break missingId;
      }

      id = R.id.yAxis;
      AppCompatCheckBox yAxis = rootView.findViewById(id);
      if (yAxis == null) {
        break missingId;
      }

      id = R.id.yName;
      AppCompatTextView yName = rootView.findViewById(id);
      if (yName == null) {
        break missingId;
      }

      id = R.id.yValue;
      AppCompatTextView yValue = rootView.findViewById(id);
      if (yValue == null) {
        break missingId;
      }

      id = R.id.zAxis;
      AppCompatCheckBox zAxis = rootView.findViewById(id);
      if (zAxis == null) {
        break missingId;
      }

      id = R.id.zName;
      AppCompatTextView zName = rootView.findViewById(id);
      if (zName == null) {
        break missingId;
      }

      id = R.id.zValue;
      AppCompatTextView zValue = rootView.findViewById(id);
      if (zValue == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as typeChartView. Both casts act on the
      // same object.
      return new FragmentRealTimeChartBinding((RealTimeChartView) rootView, chartLayout, chartTitle,
          chartYUnit, frameLayout, loading, radioGroup, typeChartView, valuesLayout, xAxis, xName,
          xValue, yAxis, yName, yValue, zAxis, zName, zValue);
    }
    // getResourceName converts the failing integer id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
