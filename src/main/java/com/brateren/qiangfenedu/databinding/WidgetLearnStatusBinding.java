/*
 * Binds the widget_learn_status layout, a ConstraintLayout root with three text views for a
 * number, a title and a unit. Callers inflate it, optionally into a parent, or bind an existing
 * root. bind finds the three children in order and throws, naming the id, for the first one
 * missing.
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

public final class WidgetLearnStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three public fields are final, so none can be reassigned after bind builds the instance.
   */
  @NonNull
  public final TextView learnStatusNum;

  @NonNull
  public final TextView learnStatusTitle;

  @NonNull
  public final TextView learnStatusUnit;

  private WidgetLearnStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView learnStatusNum, @NonNull TextView learnStatusTitle,
      @NonNull TextView learnStatusUnit) {
    this.rootView = rootView;
    this.learnStatusNum = learnStatusNum;
    this.learnStatusTitle = learnStatusTitle;
    this.learnStatusUnit = learnStatusUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLearnStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the view stays detached, and its root layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLearnStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only borrows the parent's layout params; the attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_learn_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLearnStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // learn_status_num is checked first, so if it and learn_status_unit are both absent, the
    // message names learn_status_num only.
    missingId: {
      id = R.id.learn_status_num;
      TextView learnStatusNum = ViewBindings.findChildViewById(rootView, id);
      if (learnStatusNum == null) {
        break missingId;
      }

      id = R.id.learn_status_title;
      TextView learnStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (learnStatusTitle == null) {
        break missingId;
      }

      id = R.id.learn_status_unit;
      TextView learnStatusUnit = ViewBindings.findChildViewById(rootView, id);
      if (learnStatusUnit == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new WidgetLearnStatusBinding((ConstraintLayout) rootView, learnStatusNum,
          learnStatusTitle, learnStatusUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
