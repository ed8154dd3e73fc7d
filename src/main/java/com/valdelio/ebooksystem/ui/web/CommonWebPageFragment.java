/*
 * Shows a web page in a WebView that is created at run time and added to a container in the
 * inflated layout. Before loading, it resets the WebView cookies to the session cookies from
 * WebUtil and configures caching, storage, scripting and a script bridge. Each URL the page
 * navigates to is parsed by UrlHelper: the result sets which title-bar controls show, and app
 * links not meant for the web view go to Router instead. Back moves through web history before
 * closing the activity, a sticky ReLoadWebView event can force a new URL while the fragment is
 * started, and onDestroy tears the WebView down.
 */
package com.valdelio.ebooksystem.ui.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.common.UrlHelper;
import com.valdelio.ebooksystem.event.ReLoadWebView;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.utils.NetStatusUtil;
import com.valdelio.ebooksystem.utils.WebUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonWebPageFragment extends Fragment {

    protected String TAG = CommonWebPageFragment.class.getSimpleName();
    protected String TAG_CH = "common_web_page_fragment";
    /**
     * Created in initView and set to null in onDestroy; the methods that use it assume a view has
     * been created.
     */
    protected NonLeakingWebView mWebView = null;
    private UrlOperation.ShowHeadType currentShowTitleBar;
    private String currentUrl;
    @Bind(R.id.webview_container)
    FrameLayout webViewContainer;
    @Bind(R.id.include_top_back_true)
    ImageView back;
    @Bind(R.id.top_center_tv)
    TextView titleTv;
    @Bind(R.id.close_all)
    ImageView closeAll;

    @Bind(R.id.titleBar)
    RelativeLayout titleBar;
    /**
     * The values go both into fields, used directly by this instance, and into the arguments
     * bundle, which survives the system recreating the fragment when the fields come back null.
     */
    public static CommonWebPageFragment getInstance(UrlOperation.ShowHeadType shouldShowTitleBar,String url) {
        CommonWebPageFragment fragment = new CommonWebPageFragment();
        fragment.currentShowTitleBar = shouldShowTitleBar;
        fragment.currentUrl = url;
        Bundle args = new Bundle();
        args.putSerializable("head_type", shouldShowTitleBar);
        args.putString("url", url);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_web_page_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // After recreation the fields are null, so both values are read back from the arguments
        // written by getInstance.
        if (currentUrl == null && getArguments() != null) {
            currentUrl = getArguments().getString("url");
            currentShowTitleBar = (UrlOperation.ShowHeadType) getArguments().getSerializable("head_type");
        }
        initView(currentUrl,currentShowTitleBar);
        return rootView;
    }

    /**
     * Must run after ButterKnife.bind, because initHeaderView and the container use bound views.
     * Cookies and every setting are applied before loadUrl so the first request already carries
     * them. The WebView uses the application context, and page scripts reach WebAppInterface under
     * the name "bridgeAndroid".
     */
    private void initView(String url,UrlOperation.ShowHeadType shouldBar) {
        synCookies();
        initHeaderView(shouldBar);
        mWebView = new NonLeakingWebView(App.getInstance());
        webViewContainer.addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new WebAppInterface(getActivity()), "bridgeAndroid");

        saveData(webSettings);
        newWindow(webSettings);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);

        mWebView.loadUrl(url);
    }



    /**
     * A null mode falls back to SHOW_ALL. Each case sets the bar, back, close and title views; for
     * example, SHOW_TITLE_AND_CLOSE shows the bar, title and close button but hides back.
     */
    private void initHeaderView(UrlOperation.ShowHeadType shouldBar) {
        if(shouldBar==null){
            shouldBar= UrlOperation.ShowHeadType.SHOW_ALL;
        }
        switch (shouldBar){
            case HIDE:{
                titleBar.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                closeAll.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
            }break;
            case SHOW_ALL:{
                titleBar.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                closeAll.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.VISIBLE);
            }break;
            case SHOW_BACK_AND_TITLE:{
                titleBar.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                closeAll.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
            }break;
            case SHOW_TITLE_AND_CLOSE:{
                titleBar.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                closeAll.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.VISIBLE);
            }break;
            case SHOW_TITLE:{

                titleBar.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                closeAll.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
            }break;
        }
    }

    /**
     * With multiple windows off but script-opened windows allowed, window.open requests reach
     * onCreateWindow, which reuses this view.
     */
    private void newWindow(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Cache mode is picked from connectivity at setup time: online uses LOAD_DEFAULT, offline
     * LOAD_CACHE_ELSE_NETWORK so cached pages can still render. The app-cache files go in the
     * app's own cache directory.
     */
    private void saveData(WebSettings webSettings) {
        if (NetStatusUtil.isConnected(getActivity().getApplicationContext()))
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUserAgentString(WebUtil.getUserAgent());
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
    }

    /**
     * Called from the back icon and, through myOnKeyDown, from the hardware back key.
     */
    @OnClick(R.id.include_top_back_true)
    public void setFinish() {
        if (mWebView.canGoBack()) {
            goBack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Reads the previous history entry before navigating so the header mode and title match the
     * page being returned to; for example, at index 2 it parses entry 1's URL, and a URL with no
     * parameters falls back to SHOW_ALL. At index 0 the activity is closed instead.
     */
    private void goBack() {
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
        if (webBackForwardList.getCurrentIndex() > 0) {
            String historyUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
            String historyTitle = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getTitle();

            UrlOperation params = UrlHelper.getParams(historyUrl);
            if(params==null){
                initHeaderView(null);
            }else{
                initHeaderView(params.getIs_show_head());
            }
            // A missing history title becomes empty so the last page's title does not stay shown.
            if (TextUtils.isEmpty(historyTitle)) {
                historyTitle = "";
            }
            titleTv.setText(historyTitle);
            mWebView.goBack();
        } else {
            setCloseAll();
        }
    }

    @OnClick(R.id.close_all)
    public void setCloseAll() {
        getActivity().finish();
    }
    /**
     * Three outcomes: a URL with no parameters gets the default header and loads in the WebView;
     * one with target set and tn "webview" loads with its own header mode; any other goes to
     * Router. currentUrl is updated in all three cases, routed links included.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UrlOperation params = UrlHelper.getParams(url);
            currentUrl = url;
            if(params==null){
                initHeaderView(null);
                return super.shouldOverrideUrlLoading(view, url);
            }else if(params != null && params.getTarget() && "webview".equals(params.getTn())){

                initHeaderView(params.getIs_show_head());
                return super.shouldOverrideUrlLoading(view, url);
            }else{
                // Any other app link is dispatched to the router instead of the web view
                String mUrl = UrlHelper.getPureUrl(url);
                new Router(mUrl,params).action(getActivity());
                // Returning true stops the WebView from navigating, so the current page stays
                // shown behind whatever the router opens.
                return true;
            }
        }

    };

    private String forceUrl;
    /**
     * Sticky delivery means an event posted while this fragment was unregistered is handed over as
     * soon as onStart registers it. Clearing all sticky events, of every type, stops the same
     * reload from firing again at the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ReLoadWebView(ReLoadWebView ReloadWebView) {
        EventBus.getDefault().removeAllStickyEvents();
        forceUrl = ReloadWebView.reLoadUrl;
        updateWebView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so reload events are handled only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Acts only when forceUrl is non-empty. The load is posted to the WebView's queue, so it runs
     * on the UI thread after the current work; failures are printed and ignored.
     */
    public void updateWebView() {
        try {
            if (forceUrl != null && forceUrl.length() > 0) {
                String fullUrl = forceUrl;
                final String finalFullUrl = fullUrl;
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (finalFullUrl != null && finalFullUrl.length() > 0) {
                                mWebView.loadUrl(finalFullUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if(finalFullUrl!=null && finalFullUrl.length()>0) {
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title shown in the bar follows each page's document title.
            titleTv.setText(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The user's answer is passed back with retain set to false, so the origin is asked
            // again on later requests.
            new AlertDialog.Builder(getActivity())
                    .setMessage("是否允许 " + origin + " 获取您的位置？")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // New windows are loaded into the same web view
            WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
            // Handing back the same mWebView makes a new window's content replace the current page
            // in this view.
            transport.setWebView(mWebView);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_CH);
    }
    /**
     * Keys other than back are ignored here.
     */
    public void myOnKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setFinish();
        }
    }

    @Override
    public void onDestroy(){

        super.onDestroy();

        // The page is blanked and history cleared, then the view is detached from its container
        // before destroy, as WebView requires; nulling the field lets later checks see it is gone.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone; mWebView stays alive until
        // onDestroy.
        ButterKnife.unbind(this);
    }

   /**
    * Replaces all WebView cookies with the two session cookie strings from WebUtil, set for the
    * domain below; an empty string is skipped, so that cookie stays absent. Before Lollipop,
    * CookieSyncManager must exist before CookieManager is used, and cookies are cleared with the
    * older synchronous call; from Lollipop on, removeAllCookies runs asynchronously and its
    * callback result is unused.
    */
   public void synCookies() {
        String domin = ".site.example";
        String cookieStrForZaxueSId = WebUtil.cookieStrForZaxueSId();
       String cookieStrForZaxueUId = WebUtil.cookieStrForZaxueUId();

       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
           CookieSyncManager.createInstance(getActivity());
       }
       CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {

                }
            });
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
        if (!cookieStrForZaxueSId.isEmpty()) {
            cookieManager.setCookie(domin, cookieStrForZaxueSId);
        }

        if (!cookieStrForZaxueUId.isEmpty()) {
            cookieManager.setCookie(domin, cookieStrForZaxueUId);
        }

    }

}
