/*
 * Holds typed references to the seventeen required children of the activity_mid_detail layout:
 * fifteen TextViews, a ScrollView and a NavView. Both inflate overloads inflate that layout and
 * hand the root to bind, which is the only code that calls the private constructor. bind looks up
 * every child in a fixed order and throws on the first one it cannot find. A returned binding
 * therefore never has a null field. Its references stay tied to the one view tree they were found
 * in.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

/**
 * Fields are final and set once, so a binding always points at the views of the tree it was bound
 * to. Inflating again yields a new binding rather than updating this one.
 */
public final class ActivityMidDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atsStatus;

  @NonNull
  public final ScrollView bgScrollview;

  @NonNull
  public final TextView driveStatus;

  @NonNull
  public final TextView feedbackStatus;

  @NonNull
  public final TextView gridCount;

  @NonNull
  public final TextView midCurrentL1;

  @NonNull
  public final TextView midCurrentL2;

  @NonNull
  public final TextView midTotalPower;

  @NonNull
  public final TextView midTotalVoltage;

  @NonNull
  public final TextView msaTemperUnit;

  @NonNull
  public final TextView msaTemperValue;

  @NonNull
  public final TextView msaVoltageUnit;

  @NonNull
  public final TextView msaVoltageValue;

  @NonNull
  public final TextView powerStatus;

  @NonNull
  public final TextView readyStatus;

  @NonNull
  public final TextView spdStatus;

  @NonNull
  public final NavView topNav;

  /**
   * Argument order must match the field list and the call in bind; a swapped pair of TextView
   * arguments would still compile but would point a field at the wrong view.
   */
  private ActivityMidDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView atsStatus,
      @NonNull ScrollView bgScrollview, @NonNull TextView driveStatus,
      @NonNull TextView feedbackStatus, @NonNull TextView gridCount, @NonNull TextView midCurrentL1,
      @NonNull TextView midCurrentL2, @NonNull TextView midTotalPower,
      @NonNull TextView midTotalVoltage, @NonNull TextView msaTemperUnit,
      @NonNull TextView msaTemperValue, @NonNull TextView msaVoltageUnit,
      @NonNull TextView msaVoltageValue, @NonNull TextView powerStatus,
      @NonNull TextView readyStatus, @NonNull TextView spdStatus, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.atsStatus = atsStatus;
    this.bgScrollview = bgScrollview;
    this.driveStatus = driveStatus;
    this.feedbackStatus = feedbackStatus;
    this.gridCount = gridCount;
    this.midCurrentL1 = midCurrentL1;
    this.midCurrentL2 = midCurrentL2;
    this.midTotalPower = midTotalPower;
    this.midTotalVoltage = midTotalVoltage;
    this.msaTemperUnit = msaTemperUnit;
    this.msaTemperValue = msaTemperValue;
    this.msaVoltageUnit = msaVoltageUnit;
    this.msaVoltageValue = msaVoltageValue;
    this.powerStatus = powerStatus;
    this.readyStatus = readyStatus;
    this.spdStatus = spdStatus;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ActivityMidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's own root rather than
    // parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_mid_detail, parent, false);
    if (attachToParent) {
      // When true, parent must not be null, otherwise addView throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMidDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the code after this block, where id names the lookup that
    // failed. Lookups stop at the first miss: if atsStatus is absent, none of the other sixteen
    // children is searched for.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when no match is found.
      id = R.id.atsStatus;
      TextView atsStatus = ViewBindings.findChildViewById(rootView, id);
      if (atsStatus == null) {
        break missingId;
      }

      id = R.id.bg_scrollview;
      ScrollView bgScrollview = ViewBindings.findChildViewById(rootView, id);
      if (bgScrollview == null) {
        break missingId;
      }

      id = R.id.driveStatus;
      TextView driveStatus = ViewBindings.findChildViewById(rootView, id);
      if (driveStatus == null) {
        break missingId;
      }

      id = R.id.feedbackStatus;
      TextView feedbackStatus = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStatus == null) {
        break missingId;
      }

      id = R.id.gridCount;
      TextView gridCount = ViewBindings.findChildViewById(rootView, id);
      if (gridCount == null) {
        break missingId;
      }

      id = R.id.midCurrentL1;
      TextView midCurrentL1 = ViewBindings.findChildViewById(rootView, id);
      if (midCurrentL1 == null) {
        break missingId;
      }

      id = R.id.midCurrentL2;
      TextView midCurrentL2 = ViewBindings.findChildViewById(rootView, id);
      if (midCurrentL2 == null) {
        break missingId;
      }

      id = R.id.midTotalPower;
      TextView midTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (midTotalPower == null) {
        break missingId;
      }

      id = R.id.midTotalVoltage;
      TextView midTotalVoltage = ViewBindings.findChildViewById(rootView, id);
      if (midTotalVoltage == null) {
        break missingId;
      }

      id = R.id.msaTemperUnit;
      TextView msaTemperUnit = ViewBindings.findChildViewById(rootView, id);
      if (msaTemperUnit == null) {
        break missingId;
      }

      id = R.id.msaTemperValue;
      TextView msaTemperValue = ViewBindings.findChildViewById(rootView, id);
      if (msaTemperValue == null) {
        break missingId;
      }

      id = R.id.msaVoltageUnit;
      TextView msaVoltageUnit = ViewBindings.findChildViewById(rootView, id);
      if (msaVoltageUnit == null) {
        break missingId;
      }

      id = R.id.msaVoltageValue;
      TextView msaVoltageValue = ViewBindings.findChildViewById(rootView, id);
      if (msaVoltageValue == null) {
        break missingId;
      }

      id = R.id.powerStatus;
      TextView powerStatus = ViewBindings.findChildViewById(rootView, id);
      if (powerStatus == null) {
        break missingId;
      }

      id = R.id.readyStatus;
      TextView readyStatus = ViewBindings.findChildViewById(rootView, id);
      if (readyStatus == null) {
        break missingId;
      }

      id = R.id.spdStatus;
      TextView spdStatus = ViewBindings.findChildViewById(rootView, id);
      if (spdStatus == null) {
        break missingId;
      }

      // top_nav is checked last, so it is reported only when all sixteen earlier views were found.
      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if the layout's root element is
      // of another type, even when every child was found.
      return new ActivityMidDetailBinding((ConstraintLayout) rootView, atsStatus, bgScrollview,
          driveStatus, feedbackStatus, gridCount, midCurrentL1, midCurrentL2, midTotalPower,
          midTotalVoltage, msaTemperUnit, msaTemperValue, msaVoltageUnit, msaVoltageValue,
          powerStatus, readyStatus, spdStatus, topNav);
    }
    // id still holds the ID of the first view not found, so the message names that view, for
    // example "<package>:id/gridCount" when gridCount is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
