/*
 * Gives typed access to the course_add_wechat_dialog layout, whose one required child is the
 * RecyclerView wechatList under a LinearLayout root. Inflation passes the layout root to bind.
 * bind returns the object only if wechatList is found, and otherwise throws naming its id.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class CourseAddWechatDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, so it is a separate view from rootView.
   */
  @NonNull
  public final RecyclerView wechatList;

  private CourseAddWechatDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView wechatList) {
    this.rootView = rootView;
    this.wechatList = wechatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseAddWechatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseAddWechatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached to obtain its own root. With attachToParent true the root is
    // added to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_add_wechat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseAddWechatDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error names the missing view.
    int id;
    // With a single lookup, any failure reports wechatList; the labeled block only routes that
    // case to the throw.
    missingId: {
      id = R.id.wechatList;
      RecyclerView wechatList = ViewBindings.findChildViewById(rootView, id);
      if (wechatList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new CourseAddWechatDialogBinding((LinearLayout) rootView, wechatList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
