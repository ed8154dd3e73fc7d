/*
 * Binds the address edit screen's layout: thirteen child views under a ConstraintLayout root.
 * These are one TextView, three EditTexts, five LinearLayouts, a SmartRefreshLayout, a
 * ShadowButton, a SwitchMaterial and a BaseToolBar. Either inflate method loads
 * R.layout.address_edit_activity and passes the root to bind. bind looks the views up in a fixed
 * order and passes them to the private constructor. If any id is missing, it throws a
 * NullPointerException naming the first one it could not find. Each field is final, so a binding
 * always reflects the views found at bind time.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.ShadowButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AddressEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, unlike the three EditText fields, so only TextView methods are available
   * through it. An EditText under this id would still match, because EditText extends TextView.
   */
  @NonNull
  public final TextView etAddress;

  @NonNull
  public final EditText etDetailAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTel;

  /**
   * The five LinearLayout fields are each looked up by their own id. Their nesting is not checked.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llContainerDetailAddress;

  @NonNull
  public final LinearLayout llContainerName;

  @NonNull
  public final LinearLayout llContainerTel;

  @NonNull
  public final LinearLayout llSetDefaultAddress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShadowButton save;

  /**
   * From Material Components. The view under this id must be a SwitchMaterial or a subclass, or
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SwitchMaterial switchIsDefault;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * Stores each view in its matching field. It runs only after bind has found all thirteen views,
   * so no argument is null.
   */
  private AddressEditActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView etAddress,
      @NonNull EditText etDetailAddress, @NonNull EditText etName, @NonNull EditText etTel,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llContainerDetailAddress,
      @NonNull LinearLayout llContainerName, @NonNull LinearLayout llContainerTel,
      @NonNull LinearLayout llSetDefaultAddress, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShadowButton save, @NonNull SwitchMaterial switchIsDefault,
      @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etDetailAddress = etDetailAddress;
    this.etName = etName;
    this.etTel = etTel;
    this.llAddress = llAddress;
    this.llContainerDetailAddress = llContainerDetailAddress;
    this.llContainerName = llContainerName;
    this.llContainerTel = llContainerTel;
    this.llSetDefaultAddress = llSetDefaultAddress;
    this.refreshLayout = refreshLayout;
    this.save = save;
    this.switchIsDefault = switchIsDefault;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout root as its own type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root is returned
   * unattached and without parent layout params.
   */
  @NonNull
  public static AddressEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root and not the parent. A non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.address_edit_activity, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressEditActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // The lookups run from et_address down to toolbar. The first null breaks out, and the views
    // after it are never looked up.
    missingId: {
      // Typed as TextView, so this id may hold any TextView, including an EditText.
      id = R.id.et_address;
      TextView etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_detail_address;
      EditText etDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_container_detail_address;
      LinearLayout llContainerDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (llContainerDetailAddress == null) {
        break missingId;
      }

      id = R.id.ll_container_name;
      LinearLayout llContainerName = ViewBindings.findChildViewById(rootView, id);
      if (llContainerName == null) {
        break missingId;
      }

      id = R.id.ll_container_tel;
      LinearLayout llContainerTel = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTel == null) {
        break missingId;
      }

      id = R.id.ll_set_default_address;
      LinearLayout llSetDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSetDefaultAddress == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.save;
      ShadowButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The generic lookup casts to SwitchMaterial on assignment. A view of another type fails
      // here with ClassCastException.
      id = R.id.switch_is_default;
      SwitchMaterial switchIsDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchIsDefault == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AddressEditActivityBinding((ConstraintLayout) rootView, etAddress, etDetailAddress,
          etName, etTel, llAddress, llContainerDetailAddress, llContainerName, llContainerTel,
          llSetDefaultAddress, refreshLayout, save, switchIsDefault, toolbar);
    }
    // For example, a missing save button gives "Missing required view with ID:
    // com.brateren.qiangfenedu:id/save".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so either inflate method passes it on to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
