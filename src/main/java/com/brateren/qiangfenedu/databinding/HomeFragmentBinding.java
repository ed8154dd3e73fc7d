/*
 * Holds the views of the home screen layout, whose root is a LinearLayout, so code can reach the
 * search area, chat icon, container, search bar, tabbed pager and message dot directly. Instances
 * come only through bind, either called on an existing view or reached through inflate. bind
 * resolves six children in declaration order. It either returns a fully populated binding or
 * throws for the first id it cannot find.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.SearchBarView;
import com.brateren.qiangfenedu.widget.ViewPagerWithTab;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SearchBarView searchBar;

  @NonNull
  public final ViewPagerWithTab tabViewpager;

  /**
   * Typed as a plain View, so bind accepts any view class under view_msg_point.
   */
  @NonNull
  public final View viewMsgPoint;

  private HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ImageView imgChat,
      @NonNull LinearLayout llContainer, @NonNull SearchBarView searchBar,
      @NonNull ViewPagerWithTab tabViewpager, @NonNull View viewMsgPoint) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.imgChat = imgChat;
    this.llContainer = llContainer;
    this.searchBar = searchBar;
    this.tabViewpager = tabViewpager;
    this.viewMsgPoint = viewMsgPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // addView on a null parent fails, so true here needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order. The first null breaks out with id left at that view's id; for
    // example, if img_chat is absent, later ids are never checked.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.img_chat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tab_viewpager;
      ViewPagerWithTab tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
        break missingId;
      }

      id = R.id.view_msg_point;
      View viewMsgPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewMsgPoint == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check; a different root type throws
      // ClassCastException here.
      return new HomeFragmentBinding((LinearLayout) rootView, clSearch, imgChat, llContainer,
          searchBar, tabViewpager, viewMsgPoint);
    }
    // The message carries the resource name rather than the raw integer, so the missing entry can
    // be identified from the crash alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
