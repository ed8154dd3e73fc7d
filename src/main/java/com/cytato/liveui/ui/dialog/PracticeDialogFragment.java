/*
 * Shows a full-screen, non-cancelable dialog that hosts a practice web page loaded from the URL
 * kept in its arguments. A JavaScript bridge lets the page report remaining time, ask to close,
 * request a photo, open an image full size, or fetch the user's identity data. WebView calls
 * bridge methods off the UI thread, so each one posts its work to the main thread before touching
 * views or the PracticeCallback. Full-size images go through an ImageWatcher whose loader fetches
 * with Glide into one shared target, and that target reports to the most recently stored loader
 * callback.
 */
package com.cytato.liveui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cytato.chat.widget.ImageWatcher;
import com.cytato.commonutils.MainThreadExecutor;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.R;
import com.cytato.liveui.base.BaseDialogFragment;
import com.cytato.liveui.smallclass.callbacks.PracticeCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeDialogFragment extends BaseDialogFragment {

  public static final String TAG = "PracticeDialogFragment";

  /**
   * Argument key for the page URL; onCreateView and refresh read it, and changeUrl updates it.
   */
  public static final String PRACTICE_URL = "practice_url";

  private WcrWebView webView;
  private ImageView imgPlaceholder;
  private ImageWatcher mImageWatcher;
  private WcrClassJoinInfo classJoinInfo;
  private PracticeCallback callback;
  /**
   * Callback of the latest ImageWatcher load; the shared Glide target reports into it, so only the
   * last started load is reported.
   */
  private ImageWatcher.LoadCallback imgWatcherCallback;

  public static PracticeDialogFragment newInstance(String url) {
    Bundle bundle = new Bundle();
    bundle.putString(PRACTICE_URL, url);
    PracticeDialogFragment fragment = new PracticeDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onCreateDialog passes getTheme(), so the translucent full-screen style set here is the one
    // the dialog uses.
    setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back presses and outside touches do not dismiss the dialog; closing goes through the
    // callback's onClose, from the close button or from the page.
    setCancelable(false);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.liveui_dialog_practice, container, false);
    webView = view.findViewById(R.id.webview);
    imgPlaceholder = view.findViewById(R.id.img_placeholder);
    JsBridge jsBridge = new JsBridge();
    // The page reaches the JsBridge methods through the global object named WCRDocJSSDK.
    webView.addJavascriptInterface(jsBridge, "WCRDocJSSDK");
    if (getArguments() != null) {
      String url = getArguments().getString(PRACTICE_URL);
      // A missing or empty URL leaves the WebView blank until refresh or refresh(url) is called.
      if (!TextUtils.isEmpty(url)) {
        webView.loadUrl(url);
      }
    }

    view.findViewById(R.id.img_close).setOnClickListener(v -> {
      if (callback != null) {
        callback.onClose();
      }
    });

    // The root view is cast to ViewGroup and used as the parent the ImageWatcher is created in.
    initImageWatcher((ViewGroup) view);
    return view;
  }

  private void initImageWatcher(ViewGroup parent) {
    mImageWatcher = ImageWatcher.Helper.with(getActivity())
        .setErrorImageRes(com.cytato.chat.R.mipmap.error_picture)
        .setLoader((context, url, callback) -> {
          // The callback is stored before the load starts, since the shared target reports into
          // whatever callback is stored when Glide finishes.
          imgWatcherCallback = callback;
          Glide.with((Context) context).load(url).into(target);
        }).create(parent);
  }

  /**
   * One target instance is reused for every load, so starting a new load into it replaces the
   * previous request.
   */
  private CustomTarget<Drawable> target = new CustomTarget<Drawable>() {

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
      //如果是GIF，resource是GifDrawable
      if (resource.getClass() == BitmapDrawable.class) {
        // Only an exact BitmapDrawable takes this branch; a subclass goes on to the GifDrawable
        // test and otherwise is reported as a failure.
        BitmapDrawable animatable = (BitmapDrawable) resource;
        Bitmap bitmap = animatable.getBitmap();
        imgWatcherCallback.onResourceReady(bitmap);
      } else if (resource instanceof GifDrawable) {
        // An animated GIF is shown as its first frame only, because the callback is given a
        // Bitmap.
        imgWatcherCallback.onResourceReady(((GifDrawable) resource).getFirstFrame());
      } else {
        // Any other drawable type is reported as a failed load with no error image.
        imgWatcherCallback.onLoadFailed(null);
      }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
      imgWatcherCallback.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
      imgWatcherCallback.onLoadFailed(errorDrawable);
    }

    // Left empty, so clearing the request does not notify the ImageWatcher.
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
  };

  class JsBridge {

    @JavascriptInterface
    public void notifyRemainTime(int time) {
      // Runs on the main thread; the callback null check is made there, so a callback set or
      // cleared meanwhile is seen.
      MainThreadExecutor.getInstance().execute(() -> {
        if (callback != null) {
          callback.notifyRemainTime(time);
        }
      });
    }

    @JavascriptInterface
    public void CloseWindow() {
      MainThreadExecutor.getInstance().execute(() -> {
        if (callback != null) {
          callback.onClose();
        }
      });
    }

    @JavascriptInterface
    public void photoLoad() {
      MainThreadExecutor.getInstance().execute(() -> {
        if (callback != null) {
          callback.onChoosePhoto();
        }
      });
    }

    @JavascriptInterface
    public void showBigImg(String url) {
      MainThreadExecutor.getInstance().execute(() -> {
        if (!TextUtils.isEmpty(url)) {
          // The placeholder view and the URL form one-item lists, so the watcher opens a single
          // image shown from imgPlaceholder.
          List viewList = new ArrayList<>();
          viewList.add(imgPlaceholder);
          List<String> urlList = new ArrayList<>();
          urlList.add(url);
          mImageWatcher.show(imgPlaceholder, viewList, urlList);
        }
      });
    }

    @JavascriptInterface
    public void setMsgCallback(String callback) {
      MainThreadExecutor.getInstance().execute(() -> {
        JSONObject p = new JSONObject();
        try {
          // Needs classJoinInfo set through setClassJoinInfo before the page calls this.
          p.put("student_id", classJoinInfo.getUser().getSaasUserId());
          p.put("token", classJoinInfo.getUser().getUserToken());
          p.put("weclass_lesson_id", classJoinInfo.getClassInfo().getRealClassID());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Calls the page function named by callback with the JSON object; for example callback
        // onInfo gives onInfo({"student_id":...,"token":...,"weclass_lesson_id":...}).
        String str = String.format("%s(%s)", callback, p.toString());
        webView.evaluateJavascript(str, null);
      });
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), getTheme()) {
      @Override
      public void onBackPressed() {
        // An open image viewer takes the back press first; the dialog's default back handling runs
        // only when the viewer reports it did not handle it.
        if (mImageWatcher != null) {
          if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
          }
        } else {
          super.onBackPressed();
        }
      }
    };
    return dialog;
  }

  /**
   * Only stores the URL; nothing loads until refresh() is called.
   */
  public void changeUrl(String url) {
    if (getArguments() == null) {
      Bundle bundle = new Bundle();
      bundle.putString(PRACTICE_URL, url);
      setArguments(bundle);
    } else {
      getArguments().putString(PRACTICE_URL, url);
    }
  }

  public void setClassJoinInfo(WcrClassJoinInfo info) {
    classJoinInfo = info;
  }

  public void setCallback(PracticeCallback callback) {
    this.callback = callback;
  }

  public void uploadImage(String data, String resource) {
    // Both values are escaped because they sit inside single-quoted JavaScript literals; a null
    // value is formatted as the text null inside the quotes.
    String str = String.format("window.webAdapter.photoUploadcallback('%s', '%s')", escapeJs(data), escapeJs(resource));
    webView.evaluateJavascript(str, null);
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal.
  private static String escapeJs(String value) {
    if (value == null) {
      return null;
    }
    // Backslashes are doubled first so the backslashes added by the later replacements are not
    // doubled again; for example a'b becomes a\'b and a\b becomes a\\b.
    return value.replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r");
  }

  public void refresh() {
    if (mImageWatcher != null) {
      // Closes an open image viewer before the page reloads; the returned flag is ignored.
      mImageWatcher.handleBackPressed();
    }
    // With arguments, the stored URL is loaded and an empty one does nothing; without arguments,
    // the current page is reloaded.
    if (getArguments() != null) {
      String url = getArguments().getString(PRACTICE_URL);
      if (!TextUtils.isEmpty(url)) {
        webView.loadUrl(url);
      }
    } else {
      webView.reload();
    }
  }

  public void refresh(String url) {
    if (mImageWatcher != null) {
      mImageWatcher.handleBackPressed();
    }
    // Loads the given URL without storing it in the arguments, so a later refresh() goes back to
    // the stored URL.
    webView.loadUrl(url);
  }
}
