/*
 * Base RxJava observer for network calls. It can show a progress dialog, fails fast when the
 * device is offline, and turns every error into an ApiException that is shown as a toast.
 * Subclasses supply onSuccess. onStart runs at subscription; after that, onNext, onError and
 * onComplete each hide the dialog when showLoading is set. The context is kept strongly for the
 * dialog and through a weak reference for toasts and the network check.
 */
package com.cytato.commonutils.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.cytato.commonutils.display.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.net.ConnectException;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    private Context mContext;
    private WeakReference<Context> contextWeakReference;
    private ProgressDialog pd;
    private boolean showToast = false;
    private boolean showLoading;

    public BaseSubscriber(Context mContext) {
        this.mContext = mContext;
        this.showLoading = false;
        contextWeakReference = new WeakReference<Context>(mContext);
    }

    public BaseSubscriber(Context mContext, boolean showLoading) {
        this.showLoading = showLoading;
        this.mContext = mContext;
        contextWeakReference = new WeakReference<Context>(mContext);
    }

    /**
     * No context is stored here, so onStart returns at once: there is no loading dialog, no
     * network check and no error toast.
     */
    public BaseSubscriber(boolean showToast) {
        this.showLoading = false;
        this.showToast = showToast;
    }

    @Override
    protected void onStart() {
        if (contextWeakReference == null || contextWeakReference.get() == null) {
            return;
        }

        // The dialog is shown before the network check; if the check fails, onError hides it
        // again.
        if (showLoading) {
            showLoadingView();
        }
        Context context = contextWeakReference.get();
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, "网络连接失败，请检查");
            // Routes the failure through the final onError below, which converts it to an
            // ApiException; dispose then cancels the upstream.
            onError(new ConnectException());
            dispose();
        }
    }

    /**
     * Overridable. It shows the message only when called on the main thread, so errors delivered
     * on a background thread are not toasted.
     */
    public void onError(ApiException throwable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (contextWeakReference == null) {
                return;
            }
            Context context = contextWeakReference.get();
            if (context == null) {
                return;
            }

            ToastUtils.show(context, throwable.getMessage());
        }
    }

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        // The dialog is hidden after every item, once onSuccess has run.
        onSuccess(t);
        if (showLoading) {
            hideLoadingView();
        }
    }

    /**
     * Final, so the dialog is always hidden before an error reaches the overridable
     * onError(ApiException).
     */
    @Override
    public final void onError(Throwable e) {
        if (showLoading) {
            hideLoadingView();
        }
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(ApiException.handleException(e));
        }
    }

    @Override
    public void onComplete() {
        if (showLoading) {
            hideLoadingView();
        }
    }

    /**
     * Requires mContext to be an Activity, or the cast throws ClassCastException. One dialog is
     * reused, and cancelling it with back disposes this observer.
     */
    public void showLoadingView() {
        if (pd == null) {
            // theme 5: device default light dialog theme
            pd = new ProgressDialog(mContext, 5);
            pd.setOwnerActivity((Activity) mContext);
            pd.setMessage("正在加载...");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(true);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dispose();
                }
            });
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    public void hideLoadingView() {
        if (pd == null) {
            return;
        }
        Activity ownerActivity = pd.getOwnerActivity();
        if (pd.isShowing() && ownerActivity != null) {
            pd.dismiss();
        }
    }
}
