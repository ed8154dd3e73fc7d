/*
 * Connects CourseDetailFragmentInfo's view fields to its inflated layout. bind looks up the
 * catalog list and the live button by id, stores both on the target, and routes clicks on the
 * button to goToLive. unbind sets both fields back to null.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CourseDetailFragmentInfo$$ViewBinder<T extends CourseDetailFragmentInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalogListView, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.castView(view, R.id.catalogListView, "field 'stickyListHeadersListView'");
    view = finder.findRequiredView(source, R.id.goToLive, "field 'goToLive' and method 'goToLive'");
    target.goToLive = finder.castView(view, R.id.goToLive, "field 'goToLive'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap leads
    // to one goToLive call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLive();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stickyListHeadersListView = null;
    target.goToLive = null;
  }
}
