/*
 * Binds home_list_item_line: a LinearLayout root with a ChannelListItemHeader, a
 * ChannelListItemFooter and a RecyclerViewAtViewPager2. inflate builds the layout and passes the
 * root to bind. bind finds the footer, the header and then the list, in that order, and builds the
 * binding once all three are present. The first absent view ends binding with an exception naming
 * its id.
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
import com.brateren.qiangfenedu.widget.RecyclerViewAtViewPager2;

public final class HomeListItemLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelListItemFooter itemFooter;

  @NonNull
  public final ChannelListItemHeader itemHeader;

  /**
   * Typed as RecyclerViewAtViewPager2 rather than a plain RecyclerView, so the view under rlv_line
   * must be that class for the lookup's result to fit.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 rlvLine;

  private HomeListItemLineBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelListItemFooter itemFooter, @NonNull ChannelListItemHeader itemHeader,
      @NonNull RecyclerViewAtViewPager2 rlvLine) {
    this.rootView = rootView;
    this.itemFooter = itemFooter;
    this.itemHeader = itemHeader;
    this.rlvLine = rlvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; the parent, if any, only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.home_list_item_line, parent, false);
    // A null parent combined with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All three lookups share this one exit; id tells the error path which view was missing.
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

      id = R.id.rlv_line;
      RecyclerViewAtViewPager2 rlvLine = ViewBindings.findChildViewById(rootView, id);
      if (rlvLine == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not a LinearLayout.
      return new HomeListItemLineBinding((LinearLayout) rootView, itemFooter, itemHeader, rlvLine);
    }
    // The message carries the resource name of the first missing id, for example rlv_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
