/*
 * Binds the payment result share dialog layout. bind finds eight child views under a
 * ConstraintLayout root: a share container, close and icon images, three ShareItemView targets and
 * two texts. inflate builds R.layout.pay_result_share_dialog and passes the root to bind. bind
 * either returns a binding with all eight references set or throws, naming the first missing ID.
 * The fields are final, so the views a dialog reads stay fixed for the binding's lifetime.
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

import com.brateren.qiangfenedu.R;
import com.zy.library_umeng.share.ShareItemView;

public final class PayResultShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found among the root's descendants by cl_share; it is not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ShareItemView shareQqFriend;

  @NonNull
  public final ShareItemView shareWxCircle;

  @NonNull
  public final ShareItemView shareWxFriend;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPayState;

  private PayResultShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull ImageView imgClose, @NonNull ImageView imgIcon,
      @NonNull ShareItemView shareQqFriend, @NonNull ShareItemView shareWxCircle,
      @NonNull ShareItemView shareWxFriend, @NonNull TextView tvContent,
      @NonNull TextView tvPayState) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.shareQqFriend = shareQqFriend;
    this.shareWxCircle = shareWxCircle;
    this.shareWxFriend = shareWxFriend;
    this.tvContent = tvContent;
    this.tvPayState = tvPayState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the layout params. The later addView
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pay_result_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultShareDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Eight lookups run in field order, and the first null breaks out with id still set to that
      // entry. For example, if only tv_content is absent, seven lookups succeed and the message
      // names tv_content.
      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The three share items are typed ShareItemView. A view with one of these IDs but of another
      // class fails with ClassCastException at the assignment, not with the missing-view message.
      id = R.id.share_qq_friend;
      ShareItemView shareQqFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareQqFriend == null) {
        break missingId;
      }

      id = R.id.share_wx_circle;
      ShareItemView shareWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareWxCircle == null) {
        break missingId;
      }

      id = R.id.share_wx_friend;
      ShareItemView shareWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareWxFriend == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      TextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root must be a ConstraintLayout for the
      // cast.
      return new PayResultShareDialogBinding((ConstraintLayout) rootView, clShare, imgClose, imgIcon,
          shareQqFriend, shareWxCircle, shareWxFriend, tvContent, tvPayState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
