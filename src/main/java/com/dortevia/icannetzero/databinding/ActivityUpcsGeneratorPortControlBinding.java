/*
 * Binds the views of the generator port control layout to typed, final fields so callers can reach
 * them without repeated lookups. The two inflate methods both end in bind, and a caller can also
 * pass an already inflated root straight to bind. bind looks up every required child by ID in a
 * fixed order and builds an instance only when all are found. Otherwise it throws, naming the
 * first missing ID.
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

import com.dortevia.application.customviews.GridSettingItemChooseView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.application.customviews.SConfigView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

/**
 * Holds one reference per bound view, set once in the private constructor. The layout root is kept
 * privately and returned through getRoot, as the ViewBinding interface requires.
 */
public final class ActivityUpcsGeneratorPortControlBinding implements ViewBinding {
  /**
   * Points at the same ConstraintLayout as the public main field, because bind passes the cast
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView bgContentScrollview;

  @NonNull
  public final TextView cautionMsg;

  @NonNull
  public final SConfigView cvEndsoc;

  /**
   * Bound to the ID cv_GenType; unlike the neighbouring cv_ fields it is a TitleView, not an
   * SConfigView.
   */
  @NonNull
  public final TitleView cvGenType;

  @NonNull
  public final SConfigView cvMaxpower;

  @NonNull
  public final SConfigView cvStartsoc;

  @NonNull
  public final TextView genControlTextView;

  @NonNull
  public final RxSelectBtnView genSelectView;

  @NonNull
  public final GridSettingItemChooseView genTypeChooseView;

  /**
   * The six generator_ SConfigView fields match their resource IDs one to one, for example
   * generator_over_voltage_point becomes generatorOverVoltagePoint.
   */
  @NonNull
  public final SConfigView generatorOverFrequencyPoint;

  @NonNull
  public final SConfigView generatorOverVoltagePoint;

  @NonNull
  public final SConfigView generatorProtectionTime;

  @NonNull
  public final SConfigView generatorReconnectionTime;

  @NonNull
  public final SConfigView generatorUnderFrequencyPoint;

  @NonNull
  public final SConfigView generatorUnderVoltagePoint;

  @NonNull
  public final RxSelectBtnView genstartSelectView;

  @NonNull
  public final TitleView gridConnectionPortGeneratorMode;

  @NonNull
  public final TitleView gridPriorityEnable;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Bound to the ID ll_container_1741Sb, with the trailing part of the ID kept as it stands in the
   * field name.
   */
  @NonNull
  public final LinearLayout llContainer1741Sb;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so main and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order in bind's final return.
   */
  private ActivityUpcsGeneratorPortControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bgContentScrollview, @NonNull TextView cautionMsg,
      @NonNull SConfigView cvEndsoc, @NonNull TitleView cvGenType, @NonNull SConfigView cvMaxpower,
      @NonNull SConfigView cvStartsoc, @NonNull TextView genControlTextView,
      @NonNull RxSelectBtnView genSelectView, @NonNull GridSettingItemChooseView genTypeChooseView,
      @NonNull SConfigView generatorOverFrequencyPoint,
      @NonNull SConfigView generatorOverVoltagePoint,
      @NonNull SConfigView generatorProtectionTime,
      @NonNull SConfigView generatorReconnectionTime,
      @NonNull SConfigView generatorUnderFrequencyPoint,
      @NonNull SConfigView generatorUnderVoltagePoint,
      @NonNull RxSelectBtnView genstartSelectView, @NonNull TitleView gridConnectionPortGeneratorMode,
      @NonNull TitleView gridPriorityEnable, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llContainer1741Sb, @NonNull LoadingView loadingView,
      @NonNull ConstraintLayout main, @NonNull TextView submitBtn, @NonNull NavView topNav,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bgContentScrollview = bgContentScrollview;
    this.cautionMsg = cautionMsg;
    this.cvEndsoc = cvEndsoc;
    this.cvGenType = cvGenType;
    this.cvMaxpower = cvMaxpower;
    this.cvStartsoc = cvStartsoc;
    this.genControlTextView = genControlTextView;
    this.genSelectView = genSelectView;
    this.genTypeChooseView = genTypeChooseView;
    this.generatorOverFrequencyPoint = generatorOverFrequencyPoint;
    this.generatorOverVoltagePoint = generatorOverVoltagePoint;
    this.generatorProtectionTime = generatorProtectionTime;
    this.generatorReconnectionTime = generatorReconnectionTime;
    this.generatorUnderFrequencyPoint = generatorUnderFrequencyPoint;
    this.generatorUnderVoltagePoint = generatorUnderVoltagePoint;
    this.genstartSelectView = genstartSelectView;
    this.gridConnectionPortGeneratorMode = gridConnectionPortGeneratorMode;
    this.gridPriorityEnable = gridPriorityEnable;
    this.llContainer = llContainer;
    this.llContainer1741Sb = llContainer1741Sb;
    this.loadingView = loadingView;
    this.main = main;
    this.submitBtn = submitBtn;
    this.topNav = topNav;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Returns the root given to bind; for the inflate methods that is the newly inflated layout,
   * whether or not it was attached.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * parent; the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityUpcsGeneratorPortControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, parent is
   * dereferenced to add the view.
   */
  @NonNull
  public static ActivityUpcsGeneratorPortControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout root itself rather
    // than the parent. The parent is still passed so it can supply layout params for the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_upcs_generator_port_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required ID fails at inflation time
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root: it is cast without a check, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  public static ActivityUpcsGeneratorPortControlBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // A missing view breaks out of this block and skips the return, so control reaches the
    // exception code only on failure. Lookups run in order and stop at the first null.
    missingId: {
      // Example: if bg_content_scrollview is absent, id is set here and the lookup returns null.
      // The break then goes straight to the throw with this ID, and no later view is searched.
      id = R.id.bg_content_scrollview;
      ScrollView bgContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (bgContentScrollview == null) {
        break missingId;
      }

      id = R.id.caution_msg;
      TextView cautionMsg = ViewBindings.findChildViewById(rootView, id);
      if (cautionMsg == null) {
        break missingId;
      }

      id = R.id.cv_endsoc;
      SConfigView cvEndsoc = ViewBindings.findChildViewById(rootView, id);
      if (cvEndsoc == null) {
        break missingId;
      }

      id = R.id.cv_GenType;
      TitleView cvGenType = ViewBindings.findChildViewById(rootView, id);
      if (cvGenType == null) {
        break missingId;
      }

      id = R.id.cv_maxpower;
      SConfigView cvMaxpower = ViewBindings.findChildViewById(rootView, id);
      if (cvMaxpower == null) {
        break missingId;
      }

      id = R.id.cv_startsoc;
      SConfigView cvStartsoc = ViewBindings.findChildViewById(rootView, id);
      if (cvStartsoc == null) {
        break missingId;
      }

      id = R.id.gen_control_textView;
      TextView genControlTextView = ViewBindings.findChildViewById(rootView, id);
      if (genControlTextView == null) {
        break missingId;
      }

      id = R.id.gen_select_view;
      RxSelectBtnView genSelectView = ViewBindings.findChildViewById(rootView, id);
      if (genSelectView == null) {
        break missingId;
      }

      id = R.id.gen_type_chooseView;
      GridSettingItemChooseView genTypeChooseView = ViewBindings.findChildViewById(rootView, id);
      if (genTypeChooseView == null) {
        break missingId;
      }

      id = R.id.generator_over_frequency_point;
      SConfigView generatorOverFrequencyPoint = ViewBindings.findChildViewById(rootView, id);
      if (generatorOverFrequencyPoint == null) {
        break missingId;
      }

      id = R.id.generator_over_voltage_point;
      SConfigView generatorOverVoltagePoint = ViewBindings.findChildViewById(rootView, id);
      if (generatorOverVoltagePoint == null) {
        break missingId;
      }

      id = R.id.generator_protection_time;
      SConfigView generatorProtectionTime = ViewBindings.findChildViewById(rootView, id);
      if (generatorProtectionTime == null) {
        break missingId;
      }

      id = R.id.generator_reconnection_time;
      SConfigView generatorReconnectionTime = ViewBindings.findChildViewById(rootView, id);
      if (generatorReconnectionTime == null) {
        break missingId;
      }

      id = R.id.generator_under_frequency_point;
      SConfigView generatorUnderFrequencyPoint = ViewBindings.findChildViewById(rootView, id);
      if (generatorUnderFrequencyPoint == null) {
        break missingId;
      }

      id = R.id.generator_under_voltage_point;
      SConfigView generatorUnderVoltagePoint = ViewBindings.findChildViewById(rootView, id);
      if (generatorUnderVoltagePoint == null) {
        break missingId;
      }

      id = R.id.genstart_select_view;
      RxSelectBtnView genstartSelectView = ViewBindings.findChildViewById(rootView, id);
      if (genstartSelectView == null) {
        break missingId;
      }

      id = R.id.grid_connection_port_generator_mode;
      TitleView gridConnectionPortGeneratorMode = ViewBindings.findChildViewById(rootView, id);
      if (gridConnectionPortGeneratorMode == null) {
        break missingId;
      }

      id = R.id.grid_priority_enable;
      TitleView gridPriorityEnable = ViewBindings.findChildViewById(rootView, id);
      if (gridPriorityEnable == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_container_1741Sb;
      LinearLayout llContainer1741Sb = ViewBindings.findChildViewById(rootView, id);
      if (llContainer1741Sb == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself serves as main. This cast runs between lookups, so a wrong root type
      // throws here before submit_btn, top_nav or tv_subtitle are searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned a view; the root is cast again for the private
      // rootView field.
      return new ActivityUpcsGeneratorPortControlBinding((ConstraintLayout) rootView,
          bgContentScrollview, cautionMsg, cvEndsoc, cvGenType, cvMaxpower, cvStartsoc,
          genControlTextView, genSelectView, genTypeChooseView, generatorOverFrequencyPoint,
          generatorOverVoltagePoint, generatorProtectionTime, generatorReconnectionTime,
          generatorUnderFrequencyPoint, generatorUnderVoltagePoint, genstartSelectView,
          gridConnectionPortGeneratorMode, gridPriorityEnable, llContainer, llContainer1741Sb,
          loadingView, main, submitBtn, topNav, tvSubtitle);
    }
    // Turns the integer ID left by the failed lookup into its full resource name, in
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, even when several are absent; after a fix,
    // the next missing one surfaces on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
