/*
 * Binds home_list_item_list, a LinearLayout root containing a ChannelListItemHeader, a
 * ChannelListItemFooter and a RecyclerView, to typed fields. inflate creates the layout and hands
 * its root to bind. bind looks up item_footer, item_header and rlv in that order and either builds
 * the binding or throws, naming the first missing id.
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

public final class HomeListItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelListItemFooter itemFooter;

  @NonNull
  public final ChannelListItemHeader itemHeader;

  /**
   * No adapter or layout manager is set here; the caller supplies both before rows appear.
   */
  @NonNull
  public final RecyclerView rlv;

  private HomeListItemListBinding(@NonNull LinearLayout rootView,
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
  public static HomeListItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the return value this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.home_list_item_list, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block routes every failed lookup to the one error path, with id set to the first
    // view not found.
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

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new HomeListItemListBinding((LinearLayout) rootView, itemFooter, itemHeader, rlv);
    }
    // Turns the missing id into its resource name, for example rlv when only the header and footer
    // exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
