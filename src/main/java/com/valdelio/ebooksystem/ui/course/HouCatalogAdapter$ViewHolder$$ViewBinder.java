/*
 * Fills the eleven view fields of HouCatalogAdapter.ViewHolder from one inflated row and clears
 * them again. The holder's constructor calls ButterKnife.bind(this, view), which runs bind with
 * that row view as the source. Each field is looked up by its id as a required view and cast to
 * the field's declared type, and unbind sets the same fields back to null.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class HouCatalogAdapter$ViewHolder$$ViewBinder<T extends HouCatalogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error carrying the description string when the id is absent, so
   * a layout missing any of these ids breaks binding. castView then casts the found view to the
   * field's declared type, for example R.id.title to the CheckedTextView field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.errorMsg, "field 'errorMsg'");
    target.errorMsg = finder.castView(view, R.id.errorMsg, "field 'errorMsg'");
    view = finder.findRequiredView(source, R.id.size, "field 'size'");
    target.size = finder.castView(view, R.id.size, "field 'size'");
    view = finder.findRequiredView(source, R.id.speed, "field 'speed'");
    target.speed = finder.castView(view, R.id.speed, "field 'speed'");
    view = finder.findRequiredView(source, R.id.downloadStateText, "field 'downloadStateText'");
    target.downloadStateText = finder.castView(view, R.id.downloadStateText, "field 'downloadStateText'");
    view = finder.findRequiredView(source, R.id.downloadStateIcon, "field 'downloadStateIcon'");
    target.downloadStateIcon = finder.castView(view, R.id.downloadStateIcon, "field 'downloadStateIcon'");
    view = finder.findRequiredView(source, R.id.downloadStateCircle, "field 'downloadStateCircle'");
    target.downloadStateCircle = finder.castView(view, R.id.downloadStateCircle, "field 'downloadStateCircle'");
    view = finder.findRequiredView(source, R.id.audition, "field 'audition'");
    target.audition = finder.castView(view, R.id.audition, "field 'audition'");
    view = finder.findRequiredView(source, R.id.newcurriculum, "field 'newcurriculum'");
    target.newcurriculum = finder.castView(view, R.id.newcurriculum, "field 'newcurriculum'");
    view = finder.findRequiredView(source, R.id.duration_list, "field 'duration_list'");
    target.duration_list = finder.castView(view, R.id.duration_list, "field 'duration_list'");
  }

  /**
   * Mirrors bind field for field, so the holder stops referencing the row's views; a field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.duration = null;
    target.errorMsg = null;
    target.size = null;
    target.speed = null;
    target.downloadStateText = null;
    target.downloadStateIcon = null;
    target.downloadStateCircle = null;
    target.audition = null;
    target.newcurriculum = null;
    target.duration_list = null;
  }
}
