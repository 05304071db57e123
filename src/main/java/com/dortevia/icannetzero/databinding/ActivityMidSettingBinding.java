/*
 * Holds typed references to the eight required children of the activity_mid_setting layout, among
 * them a LoadingView, three TitleViews and a NavView. Both inflate overloads inflate the layout
 * without attaching it through the inflater, optionally add it to a parent, and then call bind.
 * bind finds each child in a fixed order and throws on the first absent one, so the private
 * constructor only ever receives non-null views.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

public final class ActivityMidSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView configSaveBtn;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleView msaPcsTypeSetting;

  @NonNull
  public final TitleView msaPortSetting;

  @NonNull
  public final TitleView msaPowerSetting;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final ScrollView viewScrollview;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityMidSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configSaveBtn, @NonNull LinearLayout llContainer,
      @NonNull LoadingView loadingView, @NonNull TitleView msaPcsTypeSetting,
      @NonNull TitleView msaPortSetting, @NonNull TitleView msaPowerSetting,
      @NonNull NavView topNav, @NonNull ScrollView viewScrollview) {
    this.rootView = rootView;
    this.configSaveBtn = configSaveBtn;
    this.llContainer = llContainer;
    this.loadingView = loadingView;
    this.msaPcsTypeSetting = msaPcsTypeSetting;
    this.msaPortSetting = msaPortSetting;
    this.msaPowerSetting = msaPowerSetting;
    this.topNav = topNav;
    this.viewScrollview = viewScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout of the bound tree.
    return rootView;
  }

  @NonNull
  public static ActivityMidSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMidSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind requires,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_mid_setting, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMidSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the code after this block. id is assigned before each lookup so it
    // always names the view that was being searched for. If several views are missing, only the
    // first in this order is reported; config_save_btn is checked first.
    missingId: {
      id = R.id.config_save_btn;
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.msa_pcs_type_setting;
      TitleView msaPcsTypeSetting = ViewBindings.findChildViewById(rootView, id);
      if (msaPcsTypeSetting == null) {
        break missingId;
      }

      id = R.id.msa_port_setting;
      TitleView msaPortSetting = ViewBindings.findChildViewById(rootView, id);
      if (msaPortSetting == null) {
        break missingId;
      }

      id = R.id.msa_power_setting;
      TitleView msaPowerSetting = ViewBindings.findChildViewById(rootView, id);
      if (msaPowerSetting == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.view_scrollview;
      ScrollView viewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollview == null) {
        break missingId;
      }

      // Casting rootView needs the layout's root element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown even though all eight children were found.
      return new ActivityMidSettingBinding((ConstraintLayout) rootView, configSaveBtn, llContainer,
          loadingView, msaPcsTypeSetting, msaPortSetting, msaPowerSetting, topNav, viewScrollview);
    }
    // The error uses the resource's full name, for example "<package>:id/loading_view", and not
    // its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
