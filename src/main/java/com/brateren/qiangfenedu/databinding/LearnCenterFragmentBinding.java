/*
 * Wraps the learn_center_fragment layout, a ConstraintLayout root with eleven required
 * descendants, in one object whose final fields give typed access to them. inflate builds the tree
 * and calls bind, and bind alone can wrap a tree that already exists. bind checks courseEdit,
 * courseEditCancel, courseEditDelete, learn_status_chart, ll_empty_course, the four lsv_ ids,
 * recycler_view and refresh_layout in that order. The constructor runs only once every lookup has
 * succeeded, so code holding an instance can use all eleven views without null checks. Because
 * bind searches only under its own rootView, ids that also appear in other layouts resolve to this
 * tree's views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.db.williamchart.view.BarChartView;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.LearnStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LearnCenterFragmentBinding implements ViewBinding {
  /**
   * The View handed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courseEdit;

  @NonNull
  public final TextView courseEditCancel;

  @NonNull
  public final TextView courseEditDelete;

  /**
   * Typed as BarChartView, so the view inflated under learn_status_chart must be that class or a
   * subclass for the field to hold it.
   */
  @NonNull
  public final BarChartView learnStatusChart;

  @NonNull
  public final LinearLayout llEmptyCourse;

  /**
   * All four LearnStatusView fields share one type, so only their ids tell them apart; swapping
   * ids in the layout would silently swap which field each one fills.
   */
  @NonNull
  public final LearnStatusView lsvTodayLearnRanking;

  @NonNull
  public final LearnStatusView lsvTodayLearnTime;

  @NonNull
  public final LearnStatusView lsvTotalLearnRanking;

  @NonNull
  public final LearnStatusView lsvTotalLearnTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, and reached only from bind once all eleven views have been found; argument order
   * matches the lookup order in bind.
   */
  private LearnCenterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView courseEdit, @NonNull TextView courseEditCancel,
      @NonNull TextView courseEditDelete, @NonNull BarChartView learnStatusChart,
      @NonNull LinearLayout llEmptyCourse, @NonNull LearnStatusView lsvTodayLearnRanking,
      @NonNull LearnStatusView lsvTodayLearnTime, @NonNull LearnStatusView lsvTotalLearnRanking,
      @NonNull LearnStatusView lsvTotalLearnTime, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.courseEdit = courseEdit;
    this.courseEditCancel = courseEditCancel;
    this.courseEditDelete = courseEditDelete;
    this.learnStatusChart = learnStatusChart;
    this.llEmptyCourse = llEmptyCourse;
    this.lsvTodayLearnRanking = lsvTodayLearnRanking;
    this.lsvTodayLearnTime = lsvTodayLearnTime;
    this.lsvTotalLearnRanking = lsvTotalLearnRanking;
    this.lsvTotalLearnTime = lsvTotalLearnTime;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, giving a tree that is not attached and has no parent-derived
    // LayoutParams on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; the explicit addView below is the only way the root is
    // attached.
    View root = inflater.inflate(R.layout.learn_center_fragment, parent, false);
    // attachToParent true with a null parent reaches addView on null, so the two arguments must
    // agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnCenterFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order here sets which id is reported: if courseEdit and recycler_view are both absent,
    // the break comes at courseEdit, the first check, and recycler_view is never looked up.
    missingId: {
      id = R.id.courseEdit;
      ImageView courseEdit = ViewBindings.findChildViewById(rootView, id);
      if (courseEdit == null) {
        break missingId;
      }

      id = R.id.courseEditCancel;
      TextView courseEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (courseEditCancel == null) {
        break missingId;
      }

      id = R.id.courseEditDelete;
      TextView courseEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (courseEditDelete == null) {
        break missingId;
      }

      id = R.id.learn_status_chart;
      BarChartView learnStatusChart = ViewBindings.findChildViewById(rootView, id);
      if (learnStatusChart == null) {
        break missingId;
      }

      // The ll_empty_course view is as mandatory as the others; its absence stops bind even if the
      // list views that follow it exist.
      id = R.id.ll_empty_course;
      LinearLayout llEmptyCourse = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyCourse == null) {
        break missingId;
      }

      id = R.id.lsv_today_learn_ranking;
      LearnStatusView lsvTodayLearnRanking = ViewBindings.findChildViewById(rootView, id);
      if (lsvTodayLearnRanking == null) {
        break missingId;
      }

      id = R.id.lsv_today_learn_time;
      LearnStatusView lsvTodayLearnTime = ViewBindings.findChildViewById(rootView, id);
      if (lsvTodayLearnTime == null) {
        break missingId;
      }

      id = R.id.lsv_total_learn_ranking;
      LearnStatusView lsvTotalLearnRanking = ViewBindings.findChildViewById(rootView, id);
      if (lsvTotalLearnRanking == null) {
        break missingId;
      }

      id = R.id.lsv_total_learn_time;
      LearnStatusView lsvTotalLearnTime = ViewBindings.findChildViewById(rootView, id);
      if (lsvTotalLearnTime == null) {
        break missingId;
      }

      // recycler_view and refresh_layout are the last two checks, so their absence is reported
      // only when all nine earlier views were found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; another root type fails this cast with
      // ClassCastException after every lookup has passed.
      return new LearnCenterFragmentBinding((ConstraintLayout) rootView, courseEdit,
          courseEditCancel, courseEditDelete, learnStatusChart, llEmptyCourse,
          lsvTodayLearnRanking, lsvTodayLearnTime, lsvTotalLearnRanking, lsvTotalLearnTime,
          recyclerView, refreshLayout);
    }
    // Example: if lsv_total_learn_time is absent, id equals R.id.lsv_total_learn_time and the
    // message ends with package:id/lsv_total_learn_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
