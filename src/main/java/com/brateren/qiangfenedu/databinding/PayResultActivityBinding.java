/*
 * Binds the payment result screen layout. bind finds a pay-state image, the toolbar and a
 * pay-state text under a LinearLayout root and keeps them in final public fields. inflate creates
 * the tree from R.layout.pay_result_activity and always goes through bind. A screen using this
 * object therefore gets every child or an exception, never a partly filled binding.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;

public final class PayResultActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPayStateIcon;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvPayStateText;

  private PayResultActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPayStateIcon, @NonNull BaseToolBar toolbar,
      @NonNull TextView tvPayStateText) {
    this.rootView = rootView;
    this.imgPayStateIcon = imgPayStateIcon;
    this.toolbar = toolbar;
    this.tvPayStateText = tvPayStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. Attaching is done separately and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.pay_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is icon, toolbar, text. For a layout that has only the icon, the break
      // happens at toolbar and the message names that ID.
      id = R.id.img_pay_state_icon;
      ImageView imgPayStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPayStateIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_pay_state_text;
      TextView tvPayStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStateText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new PayResultActivityBinding((LinearLayout) rootView, imgPayStateIcon, toolbar,
          tvPayStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
