/*
 * Binds the about-us screen's layout to one object that holds a typed, final reference to each of
 * its twenty-one child views. Either inflate method loads R.layout.about_us_activity and passes
 * the root to bind. bind looks each view up by id in a fixed order. If all are found, it hands
 * them to the private constructor; if one is missing, it throws an exception that names that id. A
 * binding therefore exists only when every view was found, so callers can read its fields without
 * null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;

/**
 * Every public field is final and set once by the private constructor, and only bind calls that
 * constructor, so a binding never changes after it is built.
 */
public final class AboutUsActivityBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is kept private and returned by getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view under this id satisfies the lookup.
   */
  @NonNull
  public final View debugView;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView imgCheckVersionIcon;

  @NonNull
  public final ImageView imgEmailIcon;

  @NonNull
  public final ImageView imgWebsiteIcon;

  @NonNull
  public final ImageView imgWeiboIcon;

  @NonNull
  public final ImageView imgWeixinIcon;

  /**
   * The view under this id must be a ConstraintLayout or a subclass. A view of another type throws
   * ClassCastException when assigned in bind, not the missing-view error.
   */
  @NonNull
  public final ConstraintLayout stvCheckVersion;

  /**
   * The same type rule holds for this project class: a non-BaseToolBar view under R.id.toolbar
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvCheckVersionContent;

  @NonNull
  public final TextView tvCheckVersionTitle;

  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final TextView tvEmailContent;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvWebsiteContent;

  @NonNull
  public final TextView tvWebsiteTitle;

  @NonNull
  public final TextView tvWeiboContent;

  @NonNull
  public final TextView tvWeiboTitle;

  @NonNull
  public final TextView tvWeixinContent;

  @NonNull
  public final TextView tvWeixinTitle;

  /**
   * The parameters follow the field order. The constructor checks nothing, because bind has
   * already rejected each null before calling it.
   */
  private AboutUsActivityBinding(@NonNull LinearLayout rootView, @NonNull View debugView,
      @NonNull ImageView imgAppLogo, @NonNull ImageView imgCheckVersionIcon,
      @NonNull ImageView imgEmailIcon, @NonNull ImageView imgWebsiteIcon,
      @NonNull ImageView imgWeiboIcon, @NonNull ImageView imgWeixinIcon,
      @NonNull ConstraintLayout stvCheckVersion, @NonNull BaseToolBar toolbar,
      @NonNull TextView tvCheckVersionContent, @NonNull TextView tvCheckVersionTitle,
      @NonNull TextView tvCompanyInfo, @NonNull TextView tvEmailContent,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvVersionName,
      @NonNull TextView tvWebsiteContent, @NonNull TextView tvWebsiteTitle,
      @NonNull TextView tvWeiboContent, @NonNull TextView tvWeiboTitle,
      @NonNull TextView tvWeixinContent, @NonNull TextView tvWeixinTitle) {
    this.rootView = rootView;
    this.debugView = debugView;
    this.imgAppLogo = imgAppLogo;
    this.imgCheckVersionIcon = imgCheckVersionIcon;
    this.imgEmailIcon = imgEmailIcon;
    this.imgWebsiteIcon = imgWebsiteIcon;
    this.imgWeiboIcon = imgWeiboIcon;
    this.imgWeixinIcon = imgWeixinIcon;
    this.stvCheckVersion = stvCheckVersion;
    this.toolbar = toolbar;
    this.tvCheckVersionContent = tvCheckVersionContent;
    this.tvCheckVersionTitle = tvCheckVersionTitle;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvEmailContent = tvEmailContent;
    this.tvEmailTitle = tvEmailTitle;
    this.tvVersionName = tvVersionName;
    this.tvWebsiteContent = tvWebsiteContent;
    this.tvWebsiteTitle = tvWebsiteTitle;
    this.tvWeiboContent = tvWeiboContent;
    this.tvWeiboTitle = tvWeiboTitle;
    this.tvWeixinContent = tvWeixinContent;
    this.tvWeixinTitle = tvWeixinTitle;
  }

  /**
   * The return type narrows to LinearLayout, so callers get the typed root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The root gets no layout params from a
   * parent and comes back detached, for the caller to place.
   */
  @NonNull
  public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not the parent,
    // which bind needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.about_us_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. Lookups only search beneath it, and the final cast
   * requires a LinearLayout.
   */
  @NonNull
  public static AboutUsActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Each failed lookup breaks out of this block straight to the throw. The block ends in a
    // return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.debugView;
      // ViewBindings.findChildViewById searches rootView's children and their descendants, not
      // rootView itself.
      View debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      id = R.id.img_app_logo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.img_check_version_icon;
      ImageView imgCheckVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckVersionIcon == null) {
        break missingId;
      }

      id = R.id.img_email_icon;
      ImageView imgEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailIcon == null) {
        break missingId;
      }

      id = R.id.img_website_icon;
      ImageView imgWebsiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWebsiteIcon == null) {
        break missingId;
      }

      id = R.id.img_weibo_icon;
      ImageView imgWeiboIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWeiboIcon == null) {
        break missingId;
      }

      id = R.id.img_weixin_icon;
      ImageView imgWeixinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWeixinIcon == null) {
        break missingId;
      }

      id = R.id.stv_check_version;
      ConstraintLayout stvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (stvCheckVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_check_version_content;
      TextView tvCheckVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersionContent == null) {
        break missingId;
      }

      id = R.id.tv_check_version_title;
      TextView tvCheckVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_info;
      TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_email_content;
      TextView tvEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContent == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_website_content;
      TextView tvWebsiteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteContent == null) {
        break missingId;
      }

      id = R.id.tv_website_title;
      TextView tvWebsiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteTitle == null) {
        break missingId;
      }

      id = R.id.tv_weibo_content;
      TextView tvWeiboContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiboContent == null) {
        break missingId;
      }

      id = R.id.tv_weibo_title;
      TextView tvWeiboTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiboTitle == null) {
        break missingId;
      }

      id = R.id.tv_weixin_content;
      TextView tvWeixinContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixinContent == null) {
        break missingId;
      }

      id = R.id.tv_weixin_title;
      TextView tvWeixinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixinTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null. A rootView that is not a
      // LinearLayout throws ClassCastException here.
      return new AboutUsActivityBinding((LinearLayout) rootView, debugView, imgAppLogo,
          imgCheckVersionIcon, imgEmailIcon, imgWebsiteIcon, imgWeiboIcon, imgWeixinIcon,
          stvCheckVersion, toolbar, tvCheckVersionContent, tvCheckVersionTitle, tvCompanyInfo,
          tvEmailContent, tvEmailTitle, tvVersionName, tvWebsiteContent, tvWebsiteTitle,
          tvWeiboContent, tvWeiboTitle, tvWeixinContent, tvWeixinTitle);
    }
    // getResourceName gives package:type/name, so a missing toolbar reads "Missing required view
    // with ID: com.brateren.qiangfenedu:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If debugView and toolbar are both
    // absent, the message names debugView alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
