/*
 * ButterKnife binder that fills a list row's view holder from its inflated view and clears it
 * again. bind looks up each of ten ids in the source view, casts the result to the holder field's
 * type and stores it. unbind sets the same ten fields back to null. bind must run before the
 * holder's fields are read, and unbind drops the holder's references to the row's views.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

/**
 * T is bounded by the row holder class, so every holder field assigned below must exist and be
 * visible to this class.
 */
public class MyCourseFragmentContent0$MyCourseListAdapter$ViewHolder$$ViewBinder <T extends MyCourseFragmentContent0.MyCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the row layout, and the quoted string
        // names the field in that error; castView then converts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.course_group, "field 'courseGroup'");
        target.courseGroup = finder.castView(view, R.id.course_group, "field 'courseGroup'");
        view = finder.findRequiredView(source, R.id.to_update, "field 'to_update'");
        target.to_update = finder.castView(view, R.id.to_update, "field 'to_update'");
        view = finder.findRequiredView(source, R.id.progressTitle, "field 'progressTitle'");
        target.progressTitle = finder.castView(view, R.id.progressTitle, "field 'progressTitle'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.studyStatus, "field 'studyStatus'");
        target.studyStatus = finder.castView(view, R.id.studyStatus, "field 'studyStatus'");
        view = finder.findRequiredView(source, R.id.courseLimit, "field 'courseLimit'");
        target.courseLimit = finder.castView(view, R.id.courseLimit, "field 'courseLimit'");
        // The id and field names differ here: the myCourseToggle view is stored in the holder's
        // toggle field.
        view = finder.findRequiredView(source, R.id.myCourseToggle, "field 'toggle'");
        target.toggle = finder.castView(view, R.id.myCourseToggle, "field 'toggle'");
        view = finder.findRequiredView(source, R.id.toastLayoutContainer, "field 'toastLayoutContainer'");
        target.toastLayoutContainer = finder.castView(view, R.id.toastLayoutContainer, "field 'toastLayoutContainer'");
        view = finder.findRequiredView(source, R.id.toastTitle, "field 'toastTitle'");
        target.toastTitle = finder.castView(view, R.id.toastTitle, "field 'toastTitle'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled, so a holder that outlives its row keeps no reference
        // to the row's views.
        target.name = null;
        target.courseGroup = null;
        target.to_update = null;
        target.progressTitle = null;
        target.progress = null;
        target.studyStatus = null;
        target.courseLimit = null;
        target.toggle = null;
        target.toastLayoutContainer = null;
        target.toastTitle = null;
    }
}
