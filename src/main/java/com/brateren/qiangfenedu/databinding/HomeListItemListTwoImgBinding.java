/*
 * Binds the home_list_item_list_two_img layout, in which a header widget, a RecyclerView and a
 * footer widget sit inside a LinearLayout root. Each inflate overload ends in bind, and a view
 * inflated elsewhere can also be passed to bind directly. bind resolves the three children by ID
 * and builds the instance, or it throws a NullPointerException that names the missing child.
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

public final class HomeListItemListTwoImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelListItemFooter itemFooter;

  @NonNull
  public final ChannelListItemHeader itemHeader;

  @NonNull
  public final RecyclerView rlv;

  private HomeListItemListTwoImgBinding(@NonNull LinearLayout rootView,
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
  public static HomeListItemListTwoImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemListTwoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; if the caller asked
    // for attachment, the root is added to parent in a separate step below.
    View root = inflater.inflate(R.layout.home_list_item_list_two_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemListTwoImgBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookups run footer, then header, then list and stop at the first miss, so when several
    // children are absent the message names only the footer's ID.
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

      // The root must be a LinearLayout or this cast throws a ClassCastException, and the three
      // views found above become the public fields.
      return new HomeListItemListTwoImgBinding((LinearLayout) rootView, itemFooter, itemHeader,
          rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
