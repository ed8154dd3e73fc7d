/*
 * Binds the course_detail_section_item layout, a LinearLayout that includes one live section view
 * and one record section view. Instead of exposing those as plain views, bind hands each included
 * root to the matching child binding's bind, so the outer binding exists only when both nested
 * bindings are complete. A child binding can throw its own missing-view error before this one
 * finishes.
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

public final class CourseDetailSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the section_item_live include; the views inside that include are reached
   * through this object.
   */
  @NonNull
  public final CourseDetailSectionItemLiveBinding sectionItemLive;

  @NonNull
  public final CourseDetailSectionItemRecordBinding sectionItemRecord;

  private CourseDetailSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull CourseDetailSectionItemLiveBinding sectionItemLive,
      @NonNull CourseDetailSectionItemRecordBinding sectionItemRecord) {
    this.rootView = rootView;
    this.sectionItemLive = sectionItemLive;
    this.sectionItemRecord = sectionItemRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_detail_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_item_live;
      // Typed as a plain View because only the included root is needed here; the child binding
      // resolves the views inside it.
      View sectionItemLive = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemLive == null) {
        break missingId;
      }
      // Bound before section_item_record is looked up, so a missing view inside the live include
      // throws from the child bind even when the record include is absent too.
      CourseDetailSectionItemLiveBinding binding_sectionItemLive = CourseDetailSectionItemLiveBinding.bind(sectionItemLive);

      id = R.id.section_item_record;
      View sectionItemRecord = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemRecord == null) {
        break missingId;
      }
      // The child binding starts its lookups from this included root, so tv_title, which both
      // child layouts use, resolves to the record include's own TextView.
      CourseDetailSectionItemRecordBinding binding_sectionItemRecord = CourseDetailSectionItemRecordBinding.bind(sectionItemRecord);

      return new CourseDetailSectionItemBinding((LinearLayout) rootView, binding_sectionItemLive,
          binding_sectionItemRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
