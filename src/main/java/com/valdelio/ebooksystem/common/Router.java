/*
 * Decides how the app opens a URL and starts the matching `Activity`. The constructor stores the
 * URL and takes the title-bar mode first from parameters embedded in the URL, then from an
 * explicit `UrlOperation`. `getType` resolves a `Type` by priority and caches it in `type`.
 * `getTargetUrl` makes web URLs absolute against `Def.DOMAIN`. `action` switches on the type and
 * launches a screen with extras. Because the type is cached, `setType` or `setDefaultType` must be
 * called before the first `getType` or `action` call to have any effect.
 */
package com.valdelio.ebooksystem.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.category.CategoryActivity;
import com.valdelio.ebooksystem.ui.coupon.CouponMangerActivity;
import com.valdelio.ebooksystem.ui.course.CouponRecommendDetailsActivity;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;
import com.valdelio.ebooksystem.ui.home.BlockPageActivity;
import com.valdelio.ebooksystem.ui.order.ShowOrderActivity;
import com.valdelio.ebooksystem.ui.search.SearchActivity;
import com.valdelio.ebooksystem.ui.userCenter.MyPayedCourseActivity;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;

import java.util.ArrayList;

public class Router {
    /**
     * Intent extra key that carries the URL to `CourseDetailActivity`.
     */
    public static final String DATA_URL = "data_url";
    /**
     * Used only when the `UrlOperation` gives no recognised type. It wins over guessing from the
     * URL scheme.
     */
    private Type defaultType;
    private String originUrl;
    private String targetUrl;
    private Type type;
    /**
     * Starts as `SHOW_ALL` and is sent to the web page screen as the `need_titlebar` extra.
     */
    private UrlOperation.ShowHeadType titleBar = UrlOperation.ShowHeadType.SHOW_ALL;
    private UrlOperation urlOperation;
    private String title;
    private ArrayList<Course> mData;

    public Router(String url, UrlOperation urlOperation, @Nullable String title, @Nullable ArrayList<Course> mdata) {
        this.originUrl = url;
        // `targetUrl` begins equal to the raw URL. Only `getTargetUrl` (for web types) or
        // `setTargetUrl` change it.
        this.targetUrl = url;
        this.title = title;
        this.mData = mdata;

        // URL-embedded options are applied first, so an explicit `urlOperation` overrides their
        // title-bar setting.
        UrlOperation url_op = UrlHelper.getParams(originUrl);
        if (url_op != null) {
            titleBar = url_op.getIs_show_head();
        }
        if (urlOperation != null) {
            titleBar = urlOperation.getIs_show_head();
        }
        this.urlOperation = urlOperation;
    }

    public Router(String url, UrlOperation urlOperation) {
        this(url, urlOperation, null, null);
    }

    /**
     * Returns false only for `DEFAULT`, `NATIVE_FRAGMENT` and `ASYNC`, which have no case here.
     * The web, course, search, group and card branches still return true when `targetUrl` is null,
     * even though nothing is launched.
     */
    public boolean action(Activity activity) {
        boolean isAction = true;
        switch (getType()) {
            case WEBVIEW_FULL:
            case WEBVIEW_HALF_SCREEN:
            case WEB_FULL:
            case WEBVIEW:
                if (targetUrl != null) {
                    Intent intent = new Intent(activity, CommonWebPageActivity.class);
                    intent.putExtra("url", getTargetUrl());
                    // An enum is `Serializable`, so this resolves to the `Serializable` overload
                    // of `putExtra`.
                    intent.putExtra("need_titlebar", titleBar);
                    activity.startActivity(intent);
                }
                break;
            case SYSTEM_BROWSER:
                // The URL is already absolute, because `getTargetUrl` prefixes `DOMAIN` for this
                // type. The system chooses which app handles the `ACTION_VIEW` intent.
                Uri content_url = Uri.parse(getTargetUrl());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, content_url));
                break;

            case COURSE_PAGE:
                if (targetUrl != null) {
                    Intent intent = new Intent(activity, CourseDetailActivity.class);
                    intent.putExtra(DATA_URL, getTargetUrl());
                    activity.startActivity(intent);
                }
                break;
            case NATIVE_SEARCH:
                if (targetUrl != null) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("query_url", getTargetUrl());
                    intent.putExtra("query_word", title);
                    activity.startActivity(intent);
                }
                break;
            case COURSE_GROUP:
                if (targetUrl != null) {
                    Intent intent = new Intent(activity, CouponRecommendDetailsActivity.class);
                    intent.putExtra("urlId", getTargetUrl());
                    activity.startActivity(intent);
                }
                break;
            case MANAGE_CARD_PAGE:
                if (targetUrl != null) {
                    Intent intent = new Intent(activity, CouponMangerActivity.class);
                    intent.putExtra("manger_card", getTargetUrl());
                    activity.startActivity(intent);
                }
                break;
            case BLOCK_PAGE:
                // Passes the unprefixed `originUrl`, the course list and the title. These are
                // serialized into the `Bundle` as given, with no null check.
                Intent intent = new Intent(activity, BlockPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mData);
                bundle.putString("url", originUrl);
                bundle.putString("title", title);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case CATEGORY:
                // Opens the category screen and ignores the URL entirely.
                activity.startActivity(new Intent(activity, CategoryActivity.class));
                break;
            case ORDER_PAGE:
                Intent mIntent = new Intent(activity, ShowOrderActivity.class);
                mIntent.putExtra("url", getTargetUrl());
                activity.startActivity(mIntent);
                break;
            case PAYED_PAGE:
                Intent my_intent = new Intent(activity, MyPayedCourseActivity.class);
                my_intent.putExtra("url", getTargetUrl());
                activity.startActivity(my_intent);
                break;
            default:
                isAction = false;
                break;
        }
        return isAction;
    }


    /**
     * Priority is: the cached value, then `urlOperation.getTn()`, then `defaultType`, then a guess
     * from the scheme, then `DEFAULT`. For example, "/index.php?c=x" has no scheme and becomes
     * `WEB_FULL`, while "tel:1" falls to `DEFAULT`, so `action` returns false. The result is never
     * null after the first call, so it stays cached.
     */
    public Type getType() {
        if (type == null && urlOperation != null) {
            type = Type.fromString(urlOperation.getTn());
        }
        if (type == null) {
            type = defaultType;
        }
        if (type == null && !TextUtils.isEmpty(originUrl)) {
            Uri uri = Uri.parse(originUrl);
            if (uri.getScheme() == null || uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                type = Type.WEB_FULL;
            }
        }
        if (type == null) {
            type = Type.DEFAULT;
        }
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }


    /**
     * For web types it rebuilds from `originUrl` on every call. For example, "/index.php?c=x"
     * becomes `DOMAIN` followed by "/index.php?c=x", and a value set with `setTargetUrl` is
     * overwritten for such relative URLs. Absolute URLs and non-web types return `targetUrl`
     * unchanged.
     */
    public String getTargetUrl() {
        switch (getType()) {
            case WEB_FULL:
            case WEBVIEW_FULL:
            case WEBVIEW_HALF_SCREEN:
            case SYSTEM_BROWSER:
            case WEBVIEW:
                // relative urls are resolved against the site domain
                if (!originUrl.startsWith("http://") && !originUrl.startsWith("https://")) {
                    targetUrl = Def.DOMAIN + originUrl;
                }
                break;
        }

        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Returns `this` so it can be chained after the constructor, before `action` is called.
     */
    public Router setDefaultType(Type defaultType) {
        this.defaultType = defaultType;
        return this;
    }

    public enum Type {
        DEFAULT("default"),
        NATIVE_SEARCH("search_result_page"),
        NATIVE_FRAGMENT("native_fragment"),
        COURSE_PAGE("course_page"),
        SYSTEM_BROWSER("system_browser"),
        WEB_FULL("web_full"),
        WEBVIEW_FULL("webview_full"),
        WEBVIEW("webview"),
        MANAGE_CARD_PAGE("manage_card_page"),
        WEBVIEW_HALF_SCREEN("webview_half_screen"),
        COURSE_GROUP("course_group_page"),
        BLOCK_PAGE("block_page"),
        ORDER_PAGE("user_order_page"),
        PAYED_PAGE("payed_course_page"),
        CATEGORY("tag_level_page"),
        ASYNC("async");
        private String type;

        Type(String type) {
            this.type = type;
        }

        /**
         * Matches the wire name case-insensitively, so "WebView" maps to `WEBVIEW`. A null or
         * unknown name returns null, which lets `getType` fall through to its next rule.
         */
        public static Type fromString(String type) {
            if (type != null) {
                for (Type t : Type.values()) {
                    if (type.equalsIgnoreCase(t.type)) {
                        return t;
                    }
                }
            }
            return null;
        }
    }


}
