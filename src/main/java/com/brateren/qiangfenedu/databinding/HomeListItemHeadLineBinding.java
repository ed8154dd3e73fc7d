/*
 * Binds the home_list_item_head_line layout to typed fields: a LinearLayout root holding a
 * ChannelListItemHeader, a RecyclerView and a ChannelListItemFooter. Both inflate overloads end in
 * bind. bind looks up item_footer, item_header and rlv in that order and throws on the first one
 * that is absent. The object only holds references; nothing here sets an adapter, a layout manager
 * or header and footer content.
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

public final class HomeListItemHeadLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelListItemFooter itemFooter;

  @NonNull
  public final ChannelListItemHeader itemHeader;

  /**
   * No adapter or layout manager is set here, so the RecyclerView shows nothing until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView rlv;

  private HomeListItemHeadLineBinding(@NonNull LinearLayout rootView,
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
  public static HomeListItemHeadLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemHeadLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return this layout's root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.home_list_item_head_line, parent, false);
    // A null parent with attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemHeadLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The break in each check jumps past the return to the error path, with id still set to the
    // view that was not found.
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

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new HomeListItemHeadLineBinding((LinearLayout) rootView, itemFooter, itemHeader, rlv);
    }
    // Reports the missing view by resource name, for example item_header when only the footer was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
