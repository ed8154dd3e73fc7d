/*
 * Binds one address list row: a ConstraintLayout root with three TextViews, a SuperTextView and
 * two ImageViews. Either inflate method loads R.layout.address_list_item and passes the root to
 * bind. bind looks up the six child ids in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brateren.qiangfenedu.R;

public final class AddressListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDetailDes;

  /**
   * A SuperTextView from the coorchice library. The view under this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView addressIsDefault;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView addressTel;

  /**
   * Typed as ImageView, so the field offers no checked-state methods of its own.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView imageEdit;

  /**
   * Stores the six views found by bind. None can be null, because bind stops at the first missing
   * one.
   */
  private AddressListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetailDes, @NonNull SuperTextView addressIsDefault,
      @NonNull TextView addressName, @NonNull TextView addressTel, @NonNull ImageView checkbox,
      @NonNull ImageView imageEdit) {
    this.rootView = rootView;
    this.addressDetailDes = addressDetailDes;
    this.addressIsDefault = addressIsDefault;
    this.addressName = addressName;
    this.addressTel = addressTel;
    this.checkbox = checkbox;
    this.imageEdit = imageEdit;
  }

  /**
   * Returns the row's ConstraintLayout root with its own type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets the parent's layout params but is not
    // added to it. It comes back detached.
    View root = inflater.inflate(R.layout.address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Six lookups run from address_detail_des to image_edit. A null at any step skips the rest and
    // goes to the throw.
    missingId: {
      id = R.id.address_detail_des;
      TextView addressDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailDes == null) {
        break missingId;
      }

      id = R.id.address_is_default;
      SuperTextView addressIsDefault = ViewBindings.findChildViewById(rootView, id);
      if (addressIsDefault == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.address_tel;
      TextView addressTel = ViewBindings.findChildViewById(rootView, id);
      if (addressTel == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      // Only reached when all six views were found. rootView must be a ConstraintLayout, or the
      // cast throws.
      return new AddressListItemBinding((ConstraintLayout) rootView, addressDetailDes,
          addressIsDefault, addressName, addressTel, checkbox, imageEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a row layout without the phone text gives "Missing required view with ID:
    // com.brateren.qiangfenedu:id/address_tel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
