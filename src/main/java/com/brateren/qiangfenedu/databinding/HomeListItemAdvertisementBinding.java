/*
 * Binds a home list item that places a RecyclerView between a ChannelListItemHeader and a
 * ChannelListItemFooter inside a LinearLayout root. Both inflate forms end in bind. bind finds the
 * footer, the header and rlv in that order, and constructs the binding only when all three exist.
 * Otherwise it throws with the missing id's name.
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

public final class HomeListItemAdvertisementBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelListItemFooter itemFooter;

  @NonNull
  public final ChannelListItemHeader itemHeader;

  @NonNull
  public final RecyclerView rlv;

  private HomeListItemAdvertisementBinding(@NonNull LinearLayout rootView,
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
  public static HomeListItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the item root that bind expects. parent
    // only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.home_list_item_advertisement, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemAdvertisementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order is footer, header, rlv. A layout lacking both item_footer and item_header
    // therefore reports item_footer.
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

      // Built only after all three lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new HomeListItemAdvertisementBinding((LinearLayout) rootView, itemFooter, itemHeader,
          rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
