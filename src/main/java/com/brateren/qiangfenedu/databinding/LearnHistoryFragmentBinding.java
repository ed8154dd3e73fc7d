/*
 * Holds typed references to the learn_history_fragment layout's calendar, month label,
 * expand-state icon, refresh container, list and LinearLayout, all under a ConstraintLayout root.
 * Callers either inflate, which creates the view tree and hands it to bind, or call bind on a tree
 * they already have. bind checks the seven children in declaration order and stops at the first
 * absent one. A layout edit that drops or renames any of these IDs therefore fails at bind time
 * with that ID, rather than later with a null field.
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

import com.haibin.calendarview.CalendarView;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.CalendarLayoutFix;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LearnHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CalendarLayoutFix is the app's own widget class. The view under calendarLayout must be that
   * class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CalendarLayoutFix calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imgCalenderExpandState;

  @NonNull
  public final LinearLayout nested;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCurrentMonth;

  /**
   * Reached only from bind, after every argument has been checked non-null.
   */
  private LearnHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayoutFix calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView imgCalenderExpandState, @NonNull LinearLayout nested,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCurrentMonth) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.imgCalenderExpandState = imgCalenderExpandState;
    this.nested = nested;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCurrentMonth = tvCurrentMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Adding the root is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.learn_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and reaches the throw with id still
    // holding the failing lookup's ID.
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayoutFix calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.img_calender_expand_state;
      ImageView imgCalenderExpandState = ViewBindings.findChildViewById(rootView, id);
      if (imgCalenderExpandState == null) {
        break missingId;
      }

      id = R.id.nested;
      LinearLayout nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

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

      // This is the last lookup, so reaching the return means all seven views were found.
      id = R.id.tv_currentMonth;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      return new LearnHistoryFragmentBinding((ConstraintLayout) rootView, calendarLayout,
          calendarView, imgCalenderExpandState, nested, recyclerView, refreshLayout,
          tvCurrentMonth);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
