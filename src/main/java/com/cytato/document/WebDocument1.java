/*
 * Drives a document page shown in a web view: it loads the document URL, pushes page jumps,
 * scrolls, touches and messages into the page as JavaScript, and reports each outcome to the
 * registered event listeners. Until the page reports its content height through the JavaScript
 * bridge, docHeight stays 0 and the latest page-jump and scroll commands are only stored; when the
 * height arrives they are replayed in order, the jump first and the scroll after it. Messages are
 * likewise queued until the page registers the name of its message handler. Bridge calls are moved
 * onto the UI thread before any shared field is touched.
 */
package com.cytato.document;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.listener.DocumentEventListener;
import com.cytato.model.Command;
import com.cytato.model.DocCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WebDocument1 extends AbstractDocument {
    public static final String TAG = "WebDocument";
    private WcrWebView webView;
    /**
     * Content height reported by the page; 0 means the current document has not reported one yet,
     * which makes page jumps and scrolls wait.
     */
    private int docHeight;
    /**
     * Only the most recent page jump is kept while waiting; a newer one replaces it.
     */
    private GotoDocPageCommand lastGotoPageCmd;
    private DocScrollCommand lastScrollCmd;
    private DocCommand openCmd;
    /**
     * The URL as actually loaded, including any appended parameter, so that it matches the URL the
     * page callbacks receive.
     */
    private String openUrl;
    /**
     * Dotted path of the page's message handler, set by the page through setMsgCallback; null or
     * empty means messages must be queued.
     */
    private String functionName;
    /**
     * Created on the first queued message and dropped after the queue is replayed.
     */
    private List<Command> cacheDocSendMsg;


    public WebDocument1(WcrWebView webView) {
        this.webView = webView;
        // The page calls the methods of DocJsCallbackListener through this bridge object.
        webView.addJavascriptInterface(new DocJsCallbackListener(), "WCRDocJSSDK");
        webView.addWebViewListener(new WcrWebView.SimpleListener() {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // Page events that arrive before any document was opened are ignored.
                if (openCmd == null) return;
                // Only loads whose URL equals the URL loaded for the open command are reported;
                // loads of any other URL are ignored.
                if (eventListeners != null && url.equals(openUrl)) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docOpened(openCmd, true, "");
                    }
                }
            }

            @Override
            public void onPageError(String url, int code, String msg) {
                super.onPageError(url, code, msg);
                // A failed load of the opened URL is reported as an unsuccessful open, with the
                // web view's error message.
                if (openCmd == null) return;
                if (eventListeners != null && url.equals(openUrl)) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docOpened(openCmd, false, msg);
                    }
                }
            }
        });
    }

    @Override
    public void openDoc(DocCommand cmd) {
        // Only the latest open command is kept; the page callbacks and the cached-command checks
        // compare against its document id.
        openCmd = cmd;
        // The new page registers its own message handler; messages queue until it does.
        functionName = null;
        String docUrl = cmd.getDocUrl();
        // URLs on this host get a role parameter appended.
        if (docUrl.contains("i.cytato.com")) {
            docUrl += "&role=student";
        }
        openUrl = docUrl;
        webView.loadUrl(docUrl);
        // Resetting the height makes gotoDocPage and scrollDoc cache their commands until the new
        // page reports its height.
        docHeight = 0;
    }

    @Override
    public void removeDoc(String docId) {
        super.removeDoc(docId);
        // Loading an empty URL clears the page; removal is always reported as successful.
        webView.loadUrl("");
        if (eventListeners != null) {
            for (DocumentEventListener listener : eventListeners) {
                listener.docRemoved(docId, true);
            }
        }
    }


    @Override
    public void gotoDocPage(GotoDocPageCommand command) {
        lastGotoPageCmd = command;
        // Without a known height the jump is only stored; sendDocContentHeight replays it once the
        // page is ready.
        if (docHeight == 0) return;
        gotoDocPageInner(command, null);
    }

    @Override
    public void scrollDoc(DocScrollCommand command) {
        lastScrollCmd = command;
        if (docHeight == 0) return;
        // The scroll position is a rate of the document height, so it cannot be applied before the
        // height is known.
        scrollDocInner(docHeight, command);
    }

    @Override
    public void sendMessageToDoc(DocSendCommand command) {
        super.sendMessageToDoc(command);
        // Messages sent before the page has named its handler wait in cacheDocSendMsg until
        // setMsgCallback replays them.
        if (TextUtils.isEmpty(functionName)) {
            if (cacheDocSendMsg == null) {
                cacheDocSendMsg = new ArrayList<>();
            }
            cacheDocSendMsg.add(command);
            return;
        }
        // The script walks the dotted handler path from window, so "a.b.c" calls window.a.b.c with
        // the parsed content; both arguments are quoted as JSON string literals.
        String js = String.format("(function(n, c) {" +
                        "  var p = n.split('.'), o = window;" +
                        "  for (var i = 0; i < p.length - 1; i++) { o = o[p[i]]; }" +
                        "  return o[p[p.length - 1]](JSON.parse(c));" +
                        "})(%s, %s)",
                JSONObject.quote(functionName), JSONObject.quote(command.getContent().toString()));
        // Listeners hear of the send once evaluation completes, whatever value the script
        // returned.
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (eventListeners != null) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docMessageSend(command);
                    }
                }
            }
        });
    }

    @Override
    public void gestureOnDoc(MouseEventCommand command) {
        super.gestureOnDoc(command);
        // Map the touch point onto the page, scaled by the web content height
        float contentHeight = webView.getContentHeight();
        float w = command.getW() / command.getH() * contentHeight;
        float x = w * command.getX() / command.getW();
        float y = contentHeight * command.getY() / command.getH();
        String js = String.format(Locale.CHINESE, "mouse_click(%s, %s)", x, y);
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (eventListeners != null) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docGesture(command, true);
                    }
                }
            }
        });
    }

    private void gotoDocPageInner(GotoDocPageCommand command, Callback callback) {
        // Page indexes arrive 1-based and the page expects 0-based, so page 3 becomes slide 2;
        // pages without slideAPI use the global gotoSlide fallback instead.
        String js = String.format(Locale.ENGLISH, "if (window.slideAPI){" +
                "  window.slideAPI.gotoSlideStep(%s, %s);" +
                "} else {" +
                "  window.enableGotoSlide = true;" +
                "   window.gotoSlide(%s, %s);" +
                "}", command.getPageIndex() - 1, command.getStepIndex(), command.getPageIndex() - 1, command.getStepIndex());
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (eventListeners != null) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docGotoPage(command, true);
                    }
                }
                if (callback != null) {
                    // The follow-up step, such as a cached scroll, runs 2000 ms after the jump so
                    // that the page has time to settle.
                    runOnUiThread(callback::call, 2000L);
                }
            }
        });
    }

    private void scrollDocInner(final int docHeight, final DocScrollCommand command) {
        // The offset is rate times height; for example, a rate of 0.5 on a height of 3000 scrolls
        // to 1500.
        String js = String.format(Locale.ENGLISH, "window.slideAPI.scrollTo(%s)", command.getRate() * docHeight);
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (eventListeners != null) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docScrolled(command, true);
                    }
                }
            }
        });
    }

    /**
     * Continuation that gotoDocPageInner runs after a page jump; it chains the cached scroll
     * behind the cached jump.
     */
    private interface Callback {
        void call();
    }

    private void scrollDocInner(double scrollY) {
        String js = String.format(Locale.ENGLISH, "window.slideAPI.scrollTo(%s)", scrollY);
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.i(TAG, "scrollDocInner: with offset: " + scrollY);
            }
        });
    }

    @Override
    public int getDocumentType() {
        return 5;
    }

    /**
     * Methods called by page JavaScript on the bridge thread; each one hands its work to the UI
     * thread before touching the document's fields.
     */
    class DocJsCallbackListener {

        @JavascriptInterface
        public void sendDocContentHeight(String method, String data) {
            try {
                JSONObject json = new JSONObject(data);
                // A missing "pdf_height" gives 0, which leaves docHeight at 0, so commands keep
                // being cached.
                int height = json.optInt("pdf_height");
                // Deferred by 500 ms through runOnUiThread; malformed JSON is only printed, and
                // nothing is forwarded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (docHeight == 0) {
                            // A stored jump is replayed only for the first height report, and only
                            // if it targets the document that is open now.
                            if (lastGotoPageCmd != null && lastGotoPageCmd.getDocId().equals(openCmd.getDocId())) {
                                Log.i(TAG, "课件缓存跳页: " + lastGotoPageCmd);
                                gotoDocPageInner(lastGotoPageCmd, new Callback() {
                                    @Override
                                    public void call() {
                                        dealCacheScroll(height);
                                    }
                                });
                                // Cleared so that a later height report does not repeat the jump;
                                // the scroll and the height update then follow in the callback.
                                lastGotoPageCmd = null;
                                return;
                            }
                        }
                        dealCacheScroll(height);
                    }

                }, 500L);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void dealCacheScroll(int height) {
            // A stored scroll is applied with the freshly reported height before docHeight is set,
            // and only if it belongs to the open document.
            if (docHeight == 0) {
                if (lastScrollCmd != null && lastScrollCmd.getDocId().equals(openCmd.getDocId())) {
                    Log.i(TAG, "课件缓存滚动: " + lastScrollCmd);
                    scrollDocInner(height, lastScrollCmd);
                    lastScrollCmd = null;
                }
            }

            // Once this is non-zero, later jumps and scrolls run immediately and no longer go to
            // the cache.
            docHeight = height;

            if (eventListeners != null) {
                for (DocumentEventListener listener : eventListeners) {
                    listener.docHeight(height);
                }
            }
        }

        @JavascriptInterface
        public void sendDocScrollTopResult(String method, String data) {
            try {
                JSONObject json = new JSONObject(data);
                // A missing "scroll_top" is forwarded as 0.
                int scroll = json.optInt("scroll_top");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListeners != null) {
                            for (DocumentEventListener listener : eventListeners) {
                                listener.docScrollResult(scroll);
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setMsgCallback(String funcName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set before the replay, so that replayed messages are evaluated instead of
                    // being added back to the list being iterated.
                    functionName = funcName;
                    // Tells the newly loaded page that this client takes the student role.
                    String js = String.format("setClientInfo(%s)", "{" +
                            "role: 'student'" +
                            "}");
                    webView.evaluateJavascript(js, null);
                    if (cacheDocSendMsg != null) {
                        for (Command command : cacheDocSendMsg) {
                            sendMessageToDoc((DocSendCommand) command);
                        }
                        cacheDocSendMsg = null;
                    }
                }
            });
        }
    }
}
