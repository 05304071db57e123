/*
 * Holds typed references to the views of the activity_device_detail_type_mid layout so callers do
 * not repeat ID lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each of the seven required children, stops on the first absent one, and only then
 * calls the private constructor. Because bind is the only path to an instance, every public field
 * of a returned binding is non-null.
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

import com.dortevia.application.customviews.DescriptionView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.application.ui.device.MidNetZeroView;
import com.dortevia.icannetzero.R;

public final class ActivityDeviceDetailTypeMidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailGridDisruptedTipTView;

  @NonNull
  public final TextView detailOfflineTipTView;

  @NonNull
  public final ScrollView detailScrollView;

  @NonNull
  public final DescriptionView nzDes;

  @NonNull
  public final TitleView tlFullup;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final MidNetZeroView zeroview;

  /**
   * Private so that only bind can create instances, and only after it has checked every argument
   * for null.
   */
  private ActivityDeviceDetailTypeMidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailGridDisruptedTipTView, @NonNull TextView detailOfflineTipTView,
      @NonNull ScrollView detailScrollView, @NonNull DescriptionView nzDes,
      @NonNull TitleView tlFullup, @NonNull NavView topNav, @NonNull MidNetZeroView zeroview) {
    this.rootView = rootView;
    this.detailGridDisruptedTipTView = detailGridDisruptedTipTView;
    this.detailOfflineTipTView = detailOfflineTipTView;
    this.detailScrollView = detailScrollView;
    this.nzDes = nzDes;
    this.tlFullup = tlFullup;
    this.topNav = topNav;
    this.zeroview = zeroview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view of the inflated layout, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailTypeMidBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so the root's layout_*
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailTypeMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching, if
    // wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_device_detail_type_mid, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailTypeMidBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the ID that was not found. Checks run in the order written, so if both nz_des
    // and top_nav are absent, only nz_des is named.
    missingId: {
      id = R.id.detail_grid_disrupted_tip_tView;
      TextView detailGridDisruptedTipTView = ViewBindings.findChildViewById(rootView, id);
      if (detailGridDisruptedTipTView == null) {
        break missingId;
      }

      id = R.id.detail_offline_tip_tView;
      TextView detailOfflineTipTView = ViewBindings.findChildViewById(rootView, id);
      if (detailOfflineTipTView == null) {
        break missingId;
      }

      id = R.id.detail_scrollView;
      ScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.nz_des;
      DescriptionView nzDes = ViewBindings.findChildViewById(rootView, id);
      if (nzDes == null) {
        break missingId;
      }

      id = R.id.tl_fullup;
      TitleView tlFullup = ViewBindings.findChildViewById(rootView, id);
      if (tlFullup == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.zeroview;
      MidNetZeroView zeroview = ViewBindings.findChildViewById(rootView, id);
      if (zeroview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityDeviceDetailTypeMidBinding((ConstraintLayout) rootView,
          detailGridDisruptedTipTView, detailOfflineTipTView, detailScrollView, nzDes, tlFullup,
          topNav, zeroview);
    }
    // getResourceName returns the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/nz_des".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
