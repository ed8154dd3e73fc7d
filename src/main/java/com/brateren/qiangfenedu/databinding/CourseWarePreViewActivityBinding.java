/*
 * Inflation and binding for the handout preview screen. inflate builds
 * course_ware_pre_view_activity, and bind resolves the reader view and the toolbar by id before
 * making the binding, so callers reach both as non-null fields.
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

import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.brateren.qiangfenedu.widget.QFTbsReaderView;

/**
 * Binds course_ware_pre_view_activity: the handout preview: a toolbar above the document reader.
 */
public final class CourseWarePreViewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QFTbsReaderView tbsReaderView;

  @NonNull
  public final BaseToolBar toolbar;

  private CourseWarePreViewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull QFTbsReaderView tbsReaderView, @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.tbsReaderView = tbsReaderView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseWarePreViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseWarePreViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_ware_pre_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseWarePreViewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The reader view is looked up before the toolbar, so if both are missing the error names
      // tbs_reader_view.
      id = R.id.tbs_reader_view;
      QFTbsReaderView tbsReaderView = ViewBindings.findChildViewById(rootView, id);
      if (tbsReaderView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout and the two found views must be of the declared types,
      // since the casts and the typed lookups assume both.
      return new CourseWarePreViewActivityBinding((LinearLayout) rootView, tbsReaderView, toolbar);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
