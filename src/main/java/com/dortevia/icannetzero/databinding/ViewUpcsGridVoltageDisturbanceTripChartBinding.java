/*
 * Ties the eight TextViews of layout view_upcs_grid_voltage_disturbance_trip_chart, under a
 * GridLayout root, to typed fields. Both inflate methods inflate the layout and hand its root to
 * bind. bind finds each view by ID and builds the holder only when all eight are there. Callers
 * then reach the views through the fields and the layout through getRoot.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

/**
 * Holds the child views of view_upcs_grid_voltage_disturbance_trip_chart. Every field is set once
 * in the constructor and is non-null once bind returns.
 */
public final class ViewUpcsGridVoltageDisturbanceTripChartBinding implements ViewBinding {
  /**
   * Cast to GridLayout in bind without a check, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView ov1Time;

  @NonNull
  public final TextView ov1Voltage;

  @NonNull
  public final TextView ov2Time;

  @NonNull
  public final TextView ov2Voltage;

  @NonNull
  public final TextView uv1Time;

  @NonNull
  public final TextView uv1Voltage;

  @NonNull
  public final TextView uv2Time;

  @NonNull
  public final TextView uv2Voltage;

  /**
   * Private, so bind is the only caller and no holder exists with a view left unset.
   */
  private ViewUpcsGridVoltageDisturbanceTripChartBinding(@NonNull GridLayout rootView,
      @NonNull TextView ov1Time, @NonNull TextView ov1Voltage, @NonNull TextView ov2Time, @NonNull TextView ov2Voltage, @NonNull TextView uv1Time, @NonNull TextView uv1Voltage, @NonNull TextView uv2Time, @NonNull TextView uv2Voltage) {
    this.rootView = rootView;
    this.ov1Time = ov1Time;
    this.ov1Voltage = ov1Voltage;
    this.ov2Time = ov2Time;
    this.ov2Voltage = ov2Voltage;
    this.uv1Time = uv1Time;
    this.uv1Voltage = uv1Voltage;
    this.uv2Time = uv2Time;
    this.uv2Voltage = uv2Voltage;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpcsGridVoltageDisturbanceTripChartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params to apply to, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpcsGridVoltageDisturbanceTripChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false: attaching here would make inflate return the
    // parent rather than the layout's root, and bind needs the root. Passing the parent still
    // gives the root layout params that fit it; the attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_upcs_grid_voltage_disturbance_trip_chart, parent,
        false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpcsGridVoltageDisturbanceTripChartBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this block leaves id
    // holding the first view not found.
    missingId: {
      id = R.id.ov1Time;
      // Searches under the root by ID and gives null when no view there has it.
      TextView ov1Time = ViewBindings.findChildViewById(rootView, id);
      if (ov1Time == null) {
        break missingId;
      }

      id = R.id.ov1Voltage;
      TextView ov1Voltage = ViewBindings.findChildViewById(rootView, id);
      if (ov1Voltage == null) {
        break missingId;
      }

      id = R.id.ov2Time;
      TextView ov2Time = ViewBindings.findChildViewById(rootView, id);
      if (ov2Time == null) {
        break missingId;
      }

      id = R.id.ov2Voltage;
      TextView ov2Voltage = ViewBindings.findChildViewById(rootView, id);
      if (ov2Voltage == null) {
        break missingId;
      }

      id = R.id.uv1Time;
      TextView uv1Time = ViewBindings.findChildViewById(rootView, id);
      if (uv1Time == null) {
        break missingId;
      }

      id = R.id.uv1Voltage;
      TextView uv1Voltage = ViewBindings.findChildViewById(rootView, id);
      if (uv1Voltage == null) {
        break missingId;
      }

      id = R.id.uv2Time;
      TextView uv2Time = ViewBindings.findChildViewById(rootView, id);
      if (uv2Time == null) {
        break missingId;
      }

      id = R.id.uv2Voltage;
      TextView uv2Voltage = ViewBindings.findChildViewById(rootView, id);
      if (uv2Voltage == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ViewUpcsGridVoltageDisturbanceTripChartBinding((GridLayout) rootView,
          ov1Time, ov1Voltage, ov2Time, ov2Voltage, uv1Time, uv1Voltage, uv2Time, uv2Voltage);
    }
    // The full resource name, as package:id/name, e.g. com.dortevia.icannetzero:id/ov1Time, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
