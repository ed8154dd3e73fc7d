/*
 * Binds the course_detail_comment_list_fragment layout: a ConstraintLayout root holding a
 * RecyclerViewAtViewPager2 list, a SmartRefreshLayout and three TextViews. inflate always routes
 * through bind. bind looks up the five ids in declaration order and builds the binding only if
 * each one is found, so every public field is non-null once an instance exists.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.RecyclerViewAtViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CourseDetailCommentListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as RecyclerViewAtViewPager2, so the view under comment_list must be that class or a
   * subclass. A plain RecyclerView there would fail with ClassCastException in bind.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 commentList;

  @NonNull
  public final TextView footerTips;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final TextView seeMe;

  private CourseDetailCommentListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewAtViewPager2 commentList, @NonNull TextView footerTips,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView seeAll,
      @NonNull TextView seeMe) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.footerTips = footerTips;
    this.refreshLayout = refreshLayout;
    this.seeAll = seeAll;
    this.seeMe = seeMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailCommentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing null for parent is allowed only with attachToParent false. Null with true reaches
   * parent.addView and throws NullPointerException.
   */
  @NonNull
  public static CourseDetailCommentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind then casts
    // and searches. parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.course_detail_comment_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order comment_list, footer_tips, refresh_layout, see_all, see_me. If both
   * see_all and see_me are missing, only see_all is reported.
   */
  @NonNull
  public static CourseDetailCommentListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    missingId: {
      id = R.id.comment_list;
      RecyclerViewAtViewPager2 commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.footer_tips;
      TextView footerTips = ViewBindings.findChildViewById(rootView, id);
      if (footerTips == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.see_me;
      TextView seeMe = ViewBindings.findChildViewById(rootView, id);
      if (seeMe == null) {
        break missingId;
      }

      // The cast succeeds only when the given root is a ConstraintLayout. Binding any other view
      // whose subtree holds all five ids throws ClassCastException here.
      return new CourseDetailCommentListFragmentBinding((ConstraintLayout) rootView, commentList,
          footerTips, refreshLayout, seeAll, seeMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
