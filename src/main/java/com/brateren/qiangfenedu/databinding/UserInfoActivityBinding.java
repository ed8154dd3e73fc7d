/*
 * Binds the user-info screen layout, rooted in a ConstraintLayout, to twelve typed child views.
 * These are a SmartRefreshLayout, a BaseToolBar, a SuperTextView and nine UserInfoItemView rows.
 * Both inflate overloads end in bind, which checks every id in a fixed order and throws on the
 * first one it cannot find. A binding that is returned therefore has every field set to a view
 * from the same tree.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.UserInfoItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final UserInfoItemView tvExitLogin;

  /**
   * This SuperTextView is imported from a different package than the one in the settings binding.
   * The layout must use this same class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView tvSave;

  @NonNull
  public final UserInfoItemView tvUserCancel;

  @NonNull
  public final UserInfoItemView uiiNickName;

  @NonNull
  public final UserInfoItemView uiiUpdatePwd;

  @NonNull
  public final UserInfoItemView uiiUserMobile;

  @NonNull
  public final UserInfoItemView uiiUserQq;

  @NonNull
  public final UserInfoItemView uiiUserRealName;

  @NonNull
  public final UserInfoItemView uiiUserSex;

  @NonNull
  public final UserInfoItemView uiiUserWx;

  /**
   * Private and reached only from bind, once all twelve views have been found.
   */
  private UserInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BaseToolBar toolbar,
      @NonNull UserInfoItemView tvExitLogin, @NonNull SuperTextView tvSave,
      @NonNull UserInfoItemView tvUserCancel, @NonNull UserInfoItemView uiiNickName,
      @NonNull UserInfoItemView uiiUpdatePwd, @NonNull UserInfoItemView uiiUserMobile,
      @NonNull UserInfoItemView uiiUserQq, @NonNull UserInfoItemView uiiUserRealName,
      @NonNull UserInfoItemView uiiUserSex, @NonNull UserInfoItemView uiiUserWx) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvExitLogin = tvExitLogin;
    this.tvSave = tvSave;
    this.tvUserCancel = tvUserCancel;
    this.uiiNickName = uiiNickName;
    this.uiiUpdatePwd = uiiUpdatePwd;
    this.uiiUserMobile = uiiUserMobile;
    this.uiiUserQq = uiiUserQq;
    this.uiiUserRealName = uiiUserRealName;
    this.uiiUserSex = uiiUserSex;
    this.uiiUserWx = uiiUserWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens by hand below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Each null lookup breaks straight to the error path below. The order of these blocks decides
    // which id is reported when several are missing.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_exit_login;
      UserInfoItemView tvExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvExitLogin == null) {
        break missingId;
      }

      id = R.id.tv_save;
      SuperTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_user_cancel;
      UserInfoItemView tvUserCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCancel == null) {
        break missingId;
      }

      id = R.id.uii_nick_name;
      UserInfoItemView uiiNickName = ViewBindings.findChildViewById(rootView, id);
      if (uiiNickName == null) {
        break missingId;
      }

      id = R.id.uii_update_pwd;
      UserInfoItemView uiiUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (uiiUpdatePwd == null) {
        break missingId;
      }

      id = R.id.uii_user_mobile;
      UserInfoItemView uiiUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (uiiUserMobile == null) {
        break missingId;
      }

      id = R.id.uii_user_qq;
      UserInfoItemView uiiUserQq = ViewBindings.findChildViewById(rootView, id);
      if (uiiUserQq == null) {
        break missingId;
      }

      id = R.id.uii_user_real_name;
      UserInfoItemView uiiUserRealName = ViewBindings.findChildViewById(rootView, id);
      if (uiiUserRealName == null) {
        break missingId;
      }

      id = R.id.uii_user_sex;
      UserInfoItemView uiiUserSex = ViewBindings.findChildViewById(rootView, id);
      if (uiiUserSex == null) {
        break missingId;
      }

      id = R.id.uii_user_wx;
      UserInfoItemView uiiUserWx = ViewBindings.findChildViewById(rootView, id);
      if (uiiUserWx == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new UserInfoActivityBinding((ConstraintLayout) rootView, refreshLayout, toolbar,
          tvExitLogin, tvSave, tvUserCancel, uiiNickName, uiiUpdatePwd, uiiUserMobile, uiiUserQq,
          uiiUserRealName, uiiUserSex, uiiUserWx);
    }
    // If tv_save and uii_user_wx are both missing, id still holds R.id.tv_save, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
