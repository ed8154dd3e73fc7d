/*
 * Wraps the login_register_activity layout, whose LinearLayout root holds mobile, password, code
 * and image-code fields, an image view, an agreement area with its checkbox, two SuperTextView
 * controls, a title and a toolbar. The inflate overloads create the tree and pass it to bind, and
 * bind can also wrap an already-inflated tree. bind tests the eleven children one at a time in
 * declaration order and constructs the holder only after the last succeeds. Each public field is
 * therefore non-null whenever a holder exists.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class LoginRegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout container found by its own ID. checkAgreement is looked up separately, so as
   * far as bind is concerned it need not be inside this container.
   */
  @NonNull
  public final LinearLayout agreementArea;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImageCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPwd;

  /**
   * Declared as ImageView; if the layout puts another class under imageCode, the typed assignment
   * in bind throws ClassCastException.
   */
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
   * Twelve parameters: the root followed by the eleven children in the same order bind finds them.
   */
  private LoginRegisterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agreementArea, @NonNull CheckBox checkAgreement,
      @NonNull EditText etCode, @NonNull EditText etImageCode, @NonNull EditText etMobile,
      @NonNull EditText etPwd, @NonNull ImageView imageCode,
      @NonNull SuperTextView stvRegister, @NonNull SuperTextView stvRetryCode,
      @NonNull TextView title, @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.agreementArea = agreementArea;
    this.checkAgreement = checkAgreement;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etMobile = etMobile;
    this.etPwd = etPwd;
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
  public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. Adding to parent is a separate step that requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterActivityBinding bind(@NonNull View rootView) {
    int id;
    // If, say, et_code is absent, the first two lookups succeed, id is then set to R.id.et_code,
    // the break fires and the message names et_code. Later IDs are not checked.
    missingId: {
      id = R.id.agreement_area;
      LinearLayout agreementArea = ViewBindings.findChildViewById(rootView, id);
      if (agreementArea == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
        break missingId;
      }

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

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.imageCode;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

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

      return new LoginRegisterActivityBinding((LinearLayout) rootView, agreementArea,
          checkAgreement, etCode, etImageCode, etMobile, etPwd, imageCode, stvRegister,
          stvRetryCode, title, toolbar);
    }
    // Reached only through a break; getResourceName renders id as package:type/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
