/*
 * Binds a home list item with a BannerViewPager, a ChannelListItemHeader and a
 * ChannelListItemFooter under a LinearLayout root. inflate produces the view and hands it to bind.
 * bind resolves banner_view, item_footer and item_header in that order. It returns a binding only
 * when all three exist, and otherwise throws with the resource name of the first one missing.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.ChannelListItemFooter;
import com.brateren.qiangfenedu.widget.ChannelListItemHeader;
import com.zhpan.bannerview.BannerViewPager;

public final class HomeListItemBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ChannelListItemFooter itemFooter;

  @NonNull
  public final ChannelListItemHeader itemHeader;

  /**
   * Private; bind is the only caller and supplies every view non-null.
   */
  private HomeListItemBannerBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ChannelListItemFooter itemFooter,
      @NonNull ChannelListItemHeader itemHeader) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.itemFooter = itemFooter;
    this.itemHeader = itemHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root that bind searches and casts, not
    // the parent.
    View root = inflater.inflate(R.layout.home_list_item_banner, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // banner_view is checked first, so a layout lacking both the banner and the header reports
    // banner_view.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.item_footer;
      ChannelListItemFooter itemFooter = ViewBindings.findChildViewById(rootView, id);
      if (itemFooter == null) {
        break missingId;
      }

      id = R.id.item_header;
      ChannelListItemHeader itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all three lookups succeed.
      return new HomeListItemBannerBinding((LinearLayout) rootView, bannerView, itemFooter,
          itemHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
