/*
 * Binds home_list_item_list_banner_img: a LinearLayout root with a ChannelListItemHeader, a
 * ChannelListItemFooter and a RecyclerView. Each inflate overload ends in bind. bind checks
 * item_footer, item_header and rlv in order and throws on the first absent one. Only references
 * are stored; the list gets no adapter or layout manager here.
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
import com.brateren.qiangfenedu.widget.ChannelListItemFooter;
import com.brateren.qiangfenedu.widget.ChannelListItemHeader;

public final class HomeListItemListBannerImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelListItemFooter itemFooter;

  @NonNull
  public final ChannelListItemHeader itemHeader;

  /**
   * Left without an adapter or layout manager, so the caller must set both before any rows appear.
   */
  @NonNull
  public final RecyclerView rlv;

  private HomeListItemListBannerImgBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelListItemFooter itemFooter, @NonNull ChannelListItemHeader itemHeader,
      @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.itemFooter = itemFooter;
    this.itemHeader = itemHeader;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemListBannerImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemListBannerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the return value this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.home_list_item_list_banner_img, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemListBannerImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id naming the missing view; success returns from inside
    // the block.
    missingId: {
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

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException.
      return new HomeListItemListBannerImgBinding((LinearLayout) rootView, itemFooter, itemHeader,
          rlv);
    }
    // Builds the error message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
