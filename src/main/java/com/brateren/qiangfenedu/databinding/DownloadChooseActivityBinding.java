/*
 * Binds the download lesson picker, resolving its sectioned list, confirm button and toolbar into
 * final fields in one pass. inflate builds the tree from the layout and always ends in bind. bind
 * can also be used alone on a tree already in place. A missing child stops binding with an
 * exception naming that child, so the fields are never partly filled.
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
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;

/**
 * Binds download_choose_activity: the lesson picker for downloads: the chapter list and the
 * confirm button.
 */
public final class DownloadChooseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as QMUIStickySectionLayout, so the view under expand_recycler_view must be that class or
   * a subclass. Otherwise bind throws ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final QMUIStickySectionLayout expandRecyclerView;

  @NonNull
  public final SuperTextView stvDownload;

  @NonNull
  public final BaseToolBar toolbar;

  private DownloadChooseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIStickySectionLayout expandRecyclerView, @NonNull SuperTextView stvDownload,
      @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.expandRecyclerView = expandRecyclerView;
    this.stvDownload = stvDownload;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadChooseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadChooseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // true, and that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.download_choose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadChooseActivityBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so the shared error path below reports the
    // first missing view. For example, with stv_download and toolbar both absent, the message
    // names stv_download.
    missingId: {
      id = R.id.expand_recycler_view;
      QMUIStickySectionLayout expandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expandRecyclerView == null) {
        break missingId;
      }

      id = R.id.stv_download;
      SuperTextView stvDownload = ViewBindings.findChildViewById(rootView, id);
      if (stvDownload == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new DownloadChooseActivityBinding((LinearLayout) rootView, expandRecyclerView,
          stvDownload, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
