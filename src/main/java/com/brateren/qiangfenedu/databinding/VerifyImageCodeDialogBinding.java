/*
 * Binds the image-code dialog layout, rooted in a ConstraintLayout, to its EditText, ImageView and
 * SuperTextView. inflate passes the inflated tree to bind, which finds the three children by id. A
 * binding is returned only if all three are present. The first missing one ends binding with a
 * NullPointerException that names its id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brateren.qiangfenedu.R;

public final class VerifyImageCodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final SuperTextView submit;

  /**
   * Private, so every instance comes from bind after all three lookups returned a view.
   */
  private VerifyImageCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText codeInput, @NonNull ImageView imageCode, @NonNull SuperTextView submit) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.imageCode = imageCode;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyImageCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyImageCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The root is added by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.verify_image_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyImageCodeDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // The lookup order is codeInput, imageCode, submit. With imageCode and submit both absent, id
    // stops at R.id.imageCode and that is the id reported.
    missingId: {
      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.imageCode;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VerifyImageCodeDialogBinding((ConstraintLayout) rootView, codeInput, imageCode,
          submit);
    }
    // The resource name looks like package:id/entry, so the message says which entry the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
