/*
 * Binds the login_risk_otp layout: a LinearLayout root with mobile, code and image-code fields, an
 * ImageView, two SuperTextView controls, a title and a toolbar. Its field set and lookup order
 * match the register screen's binding, minus the password field and the agreement area and
 * checkbox. inflate creates the tree and passes it to bind. bind checks all eight children before
 * constructing the holder, and otherwise throws with the first absent ID.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;

public final class LoginRiskOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImageCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final SuperTextView stvRegister;

  @NonNull
  public final SuperTextView stvRetryCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private LoginRiskOtpBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etImageCode, @NonNull EditText etMobile, @NonNull ImageView imageCode,
      @NonNull SuperTextView stvRegister, @NonNull SuperTextView stvRetryCode,
      @NonNull TextView title, @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etMobile = etMobile;
    this.imageCode = imageCode;
    this.stvRegister = stvRegister;
    this.stvRetryCode = stvRetryCode;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRiskOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRiskOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; with attachToParent true it is added below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_risk_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRiskOtpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and share id, so a break reports whichever ID was assigned
    // last. For example, if et_code and et_image_code are found but et_mobile is missing, the
    // message reports et_mobile.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      EditText etImageCode = ViewBindings.findChildViewById(rootView, id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.imageCode;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

      // Same ID name as in the register binding, but looked up only under this root, so the two
      // screens do not interfere.
      id = R.id.stv_register;
      SuperTextView stvRegister = ViewBindings.findChildViewById(rootView, id);
      if (stvRegister == null) {
        break missingId;
      }

      id = R.id.stv_retry_code;
      SuperTextView stvRetryCode = ViewBindings.findChildViewById(rootView, id);
      if (stvRetryCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new LoginRiskOtpBinding((LinearLayout) rootView, etCode, etImageCode, etMobile,
          imageCode, stvRegister, stvRetryCode, title, toolbar);
    }
    // getResourceName converts the numeric id to its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
