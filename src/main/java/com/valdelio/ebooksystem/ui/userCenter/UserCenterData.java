/*
 * Holds the user-center response: account details, card, tag, about-us, order, profile and
 * delivery links, and a version code. Most members are plain accessors. A few getters supply
 * fallbacks so that callers get a usable value when a field is absent: a default UrlOperation for
 * the profile link, built-in relative paths for the profile and delivery pages, and 0 for a
 * version code that cannot be parsed. hasUpdate builds on that parsed code.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.text.TextUtils;

import com.valdelio.ebooksystem.model.UrlOperation;

public class UserCenterData {


    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String g_user_id;
    private String nick_name;
    private String surplus_score;
    private int valid_card_num;
    private String manage_card_url;
    private ManageCardUrlOpEntity manage_card_url_op;
    private String select_tag_url;
    private SelectTagUrlOpEntity select_tag_url_op;
    private String call_center;

    private String about_us_url;
    private AboutUsUrlOpEntity about_us_url_op;

    /**
     * Like the order, profile and delivery fields below, mark_words and version_code have getters
     * but no setters in this class.
     */
    private String mark_words;

    private String version_code;


    private String user_order_url;
    private UrlOperation user_order_url_op;

    private UrlOperation user_info_url_op;
    private String user_info_url;


    private String user_express_url;

    public String getUser_order_url() {
        return user_order_url;
    }

    public UrlOperation getUser_order_url_op() {
        return user_order_url_op;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public UrlOperation getUser_info_url_op() {
        // A missing operation falls back to a webview operation built from three fixed strings, so
        // callers never receive null here.
        return user_info_url_op == null ? new UrlOperation("webview", "active", "0") : user_info_url_op;
    }

    public String getUser_info_url() {
        // TextUtils.isEmpty treats both null and "" as empty. Either case returns the built-in
        // relative login path with its URL-encoded operation parameter.
        return TextUtils.isEmpty(user_info_url) ? "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D" : user_info_url;
    }

    public String getUser_express_url() {
        // Same fallback rule as getUser_info_url: a null or empty value yields the fixed relative
        // delivery-address path.
        return TextUtils.isEmpty(user_express_url) ? "/index.php?c=express_delivery_ctrl&m=show_address_info_page&url_op=%7b%22tn%22%3a%22webview%22%2c%22head_place%22%3a%22webpage%22%2c%22head_style%22%3a1%2c%22back_flush%22%3a0%2c%22close_flush%22%3a0%2c%22target%22%3a%22parent%22%7d" : user_express_url;
    }

    public void setG_user_id(String g_user_id) {
        this.g_user_id = g_user_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSurplus_score(String surplus_score) {
        this.surplus_score = surplus_score;
    }

    public void setValid_card_num(int valid_card_num) {
        this.valid_card_num = valid_card_num;
    }

    public void setManage_card_url(String manage_card_url) {
        this.manage_card_url = manage_card_url;
    }

    public void setManage_card_url_op(ManageCardUrlOpEntity manage_card_url_op) {
        this.manage_card_url_op = manage_card_url_op;
    }

    public void setSelect_tag_url(String select_tag_url) {
        this.select_tag_url = select_tag_url;
    }

    public void setSelect_tag_url_op(SelectTagUrlOpEntity select_tag_url_op) {
        this.select_tag_url_op = select_tag_url_op;
    }

    public void setCall_center(String call_center) {
        this.call_center = call_center;
    }

    public void setAbout_us_url(String about_us_url) {
        this.about_us_url = about_us_url;
    }

    public void setAbout_us_url_op(AboutUsUrlOpEntity about_us_url_op) {
        this.about_us_url_op = about_us_url_op;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getG_user_id() {
        return g_user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSurplus_score() {
        return surplus_score;
    }

    public int getValid_card_num() {
        return valid_card_num;
    }

    public String getManage_card_url() {
        return manage_card_url;
    }

    public ManageCardUrlOpEntity getManage_card_url_op() {
        return manage_card_url_op;
    }

    public String getSelect_tag_url() {
        return select_tag_url;
    }

    public SelectTagUrlOpEntity getSelect_tag_url_op() {
        return select_tag_url_op;
    }

    public String getCall_center() {
        return call_center;
    }

    public String getAbout_us_url() {
        return about_us_url;
    }

    public AboutUsUrlOpEntity getAbout_us_url_op() {
        return about_us_url_op;
    }

    /**
     * Each of the three nested entity classes carries a single tn value for the matching url_op
     * field.
     */
    public static class ManageCardUrlOpEntity {
        /**
         * tn : card_manager
         */

        private String tn;

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTn() {
            return tn;
        }
    }

    public static class SelectTagUrlOpEntity {
        /**
         * tn : webview
         */

        private String tn;

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTn() {
            return tn;
        }
    }

    public static class AboutUsUrlOpEntity {
        /**
         * tn : webview
         */

        private String tn;

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTn() {
            return tn;
        }
    }

    public String getMark_words() {
        return mark_words;
    }

    /**
     * A parsing failure of any kind yields 0, including a null or non-numeric version_code. For
     * example, "153" parses to 153, while "1.5" gives 0.
     */
    public int getVersion_code() {
        int v = 0;

        try {
            v = Integer.parseInt(version_code);
        }catch (Exception e) {

        }
        return v;
    }

    public boolean hasUpdate() {

        // The comparison is strict. A code of 153 or more reports an update, 152 does not, and an
        // unparseable code, read as 0, never does.
        return getVersion_code() > 152;
    }
}
