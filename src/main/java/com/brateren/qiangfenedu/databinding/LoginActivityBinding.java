/*
 * Gives typed access to the login_activity layout: a toolbar, title text, user name and password
 * fields, an agreement checkbox and three SuperTextView controls under a LinearLayout root.
 * Callers either build the tree with inflate or wrap an existing one with bind. Both paths end in
 * the same ordered ID checks, and construction happens only after all eight views are found. IDs
 * such as title, toolbar, check_agreement and stv_register also appear in other bindings, which is
 * harmless because each bind searches only within the root it is given.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final SuperTextView stvLogin;

  @NonNull
  public final SuperTextView stvRegister;

  @NonNull
  public final SuperTextView stvReset;

  @NonNull
  public final TextView title;

  /**
   * BaseToolBar comes from the library_base package, so the view with this ID must be that class
   * or a subclass.
   */
  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final EditText userName;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkAgreement,
      @NonNull EditText pwd, @NonNull SuperTextView stvLogin,
      @NonNull SuperTextView stvRegister, @NonNull SuperTextView stvReset,
      @NonNull TextView title, @NonNull BaseToolBar toolbar, @NonNull EditText userName) {
    this.rootView = rootView;
    this.checkAgreement = checkAgreement;
    this.pwd = pwd;
    this.stvLogin = stvLogin;
    this.stvRegister = stvRegister;
    this.stvReset = stvReset;
    this.title = title;
    this.toolbar = toolbar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, and the parent only shapes its layout params. Attachment,
    // if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check exits with id holding the ID just searched. For instance, a layout
    // lacking stv_reset yields the "Missing required view with ID: " text followed by that ID's
    // resource name.
    missingId: {
      id = R.id.check_agreement;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.stv_login;
      SuperTextView stvLogin = ViewBindings.findChildViewById(rootView, id);
      if (stvLogin == null) {
        break missingId;
      }

      id = R.id.stv_register;
      SuperTextView stvRegister = ViewBindings.findChildViewById(rootView, id);
      if (stvRegister == null) {
        break missingId;
      }

      id = R.id.stv_reset;
      SuperTextView stvReset = ViewBindings.findChildViewById(rootView, id);
      if (stvReset == null) {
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

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new LoginActivityBinding((LinearLayout) rootView, checkAgreement, pwd, stvLogin,
          stvRegister, stvReset, title, toolbar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
