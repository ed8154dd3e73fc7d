/*
 * Course holds one course item with its values kept as raw strings and turns them into display
 * text or numbers only in its getters, which catch parse failures and fall back to an empty
 * string, zero or a default. One instance can also act as a section container: its lists of child
 * Course objects, together with layout values such as eachLineNum, imgScale and dividerHeader,
 * describe nested groups of items. Tags and the notify time each have two backing fields, and
 * their setters write both so the getters' fallbacks stay in step.
 */
package com.valdelio.ebooksystem.model;

import android.text.TextUtils;

import io.vov.vitamio.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 处理通用 item 中的 Course类
 */
public class Course implements Serializable {

    /**
     * Numeric-looking fields such as duration, price, origin_price, study_record and notify_time
     * stay as strings here and are parsed only on read, so bad values surface as empty or zero
     * results rather than as errors when the object is filled.
     */
    private String img_src;
    private String eval_score;
    private String total_video;
    private String release_time;
    private String url;
    private UrlOperation url_op;
    private String duration;
    private String global_id;
    private String is_promise;
    private String is_free;
    private String type;
    private String show_type;
    private String origin_price;
    private String title_uniq;
    private String price;
    private String title;
    /**
     * Read as a float fraction of progress, for example "0.45" meaning 45 percent; see
     * getStudyRecordProgress and getStudyRecordProgressStr.
     */
    private String study_record;
    /**
     * Fallback source for getNotify_time when notify_time is null; setNotify_time writes both
     * fields with the same value.
     */
    private String update_time;
    private String notify_time;
    private int view_num;
    /**
     * The two tag lists are alternatives: getTags returns tags when non-null and tag_arr
     * otherwise, and setTags assigns the same list to both.
     */
    private List<TagEntity> tags;//tag在这里
    private List<TagEntity> tag_arr;//tag在这里

    public String getSurplus_days() {
        return surplus_days;
    }

    private String surplus_days;

    public String getCurrent_video() {
        return current_video;
    }

    private String current_video;

    public String getTotal_video() {
        return total_video;
    }

    public String getStudy_record() {
        return study_record;
    }

    public String getIs_one_card() {
        return is_one_card;
    }

    private String is_one_card;
    private String is_today_update;

    public String getOne_card_name() {
        return one_card_name;
    }

    private String one_card_name;

    /**
     * These child lists reuse Course itself, so a parent item can carry the items of its
     * sub-sections without a separate container type.
     */
    private List<Course> bannerEntities;
    private List<Course> multilineIconOrTextEntities;
    private List<Course> lineEntitys;
    private List<Course> listTowImgEntities;
    private boolean has_more;//是否还有更多
    private List<Course> headLineEntities;

    private String noteForEmpty;

    private String moreTitle;//标题后面查看更多
    private boolean checked;



    //分类的做法的item的来源集合
    private List<Course> floatTextWithEmptyNote;

    public double getDividerHeader() {
        return dividerHeader;
    }

    public void setDividerHeader(double dividerHeader) {
        this.dividerHeader = dividerHeader;
    }

    private double dividerHeader;      //分类，top, 中间为空的高度

    public double getImgScale() {
        return imgScale;
    }

    public void setImgScale(double imgScale) {
        this.imgScale = imgScale;
    }

    private double imgScale; //分类，左侧width的比率， 30/100


    private String blogTitle; //课堂安利标题
    /**
     * Zero-based position that getBlogIndex turns into a one-based label or a ten-wide range
     * label.
     */
    private int blogIndex;  //课堂安利


    public int getEachLineNum() {
        return eachLineNum;
    }

    public void setEachLineNum(int eachLineNum) {
        this.eachLineNum = eachLineNum;
    }

    private int eachLineNum; //分类，每行包含的item个数

    public String getTitle_position() {
        return title_position;
    }

    public void setTitle_position(String title_position) {
        this.title_position = title_position;
    }

    private String title_position;





    public List<Course> getListTowImgEntities() {
        return listTowImgEntities;
    }

    public void setListTowImgEntities(List<Course> listTowImgEntities) {
        this.listTowImgEntities = listTowImgEntities;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Course> getHeadLineEntities() {
        return headLineEntities;
    }

    public void setHeadLineEntities(List<Course> headLineEntities) {
        this.headLineEntities = headLineEntities;
    }







    public String getNoteForEmpty() {
        return noteForEmpty;
    }


    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setNoteForEmpty(String noteForEmpty) {
        this.noteForEmpty = noteForEmpty;
    }

    public List<Course> getFloatTextWithEmptyNote() {
        return floatTextWithEmptyNote;
    }

    public void setFloatTextWithEmptyNote(List<Course> floatTextWithEmptyNote) {
        this.floatTextWithEmptyNote = floatTextWithEmptyNote;
    }

    /**
     * Positions up to 9 give a single one-based number, so 0 gives "1" and 9 gives "10". Larger
     * positions are grouped in tens: 10 gives i = 1 and "11-20", and 25 gives i = 2 and "21-30".
     */
    public String getBlogIndex() {
        String index = "";
        try {
            if (blogIndex <= 9) {
                index = String.valueOf(blogIndex + 1);
            } else {
                int i = blogIndex / 10;
                index = String.valueOf(i * 10 + 1) + "-" + String.valueOf((i + 1) * 10);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    public void setBlogIndex(int blogIndex) {
        this.blogIndex = blogIndex;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public List<Course> getBannerEntities() {
        return bannerEntities;
    }

    public void setBannerEntities(List<Course> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    public List<Course> getMultilineIconOrTextEntities() {
        return multilineIconOrTextEntities;
    }

    public void setMultilineIconOrTextEntities(List<Course> multilineIconOrTextEntities) {
        this.multilineIconOrTextEntities = multilineIconOrTextEntities;
    }

    public List<Course> getLineEntitys() {
        return lineEntitys;
    }

    public void setLineEntitys(List<Course> lineEntitys) {
        this.lineEntitys = lineEntitys;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getGlobal_id() {
        return global_id;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 获取到更新课程：已更新xx/xx节
     *
     * @return
     */
    public String getUpdateCourse() {

        // Each part is appended only when its field is non-null: current "3" and total "10" give
        // "已更新3/10节", total alone gives "/10节", and neither gives an empty string.
        StringBuffer s = new StringBuffer();
        if (current_video != null) {
            s.append("已更新");
            s.append(current_video);
        }
        if (total_video != null) {
            s.append("/");
            s.append(total_video);
            s.append("节");
        }
        return s.toString();
    }

    /**
     * 获取刚刚学习的所占进度
     *
     * @return
     */
    public int getStudyRecordProgress() {
        // A null or unparsable study_record leaves v at 0 and returns 0. Otherwise the fraction is
        // scaled and truncated, so "0.456" gives 45.
        float v = 0f;
        try {
            v = Float.parseFloat(study_record);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return (int) (v * 100);
    }


    /**
     * 获取刚刚学习的所占进度
     *
     * @return
     */
    public String getStudyRecordProgressStr() {
        float v = 0f;
        try {
            v = Float.parseFloat(study_record);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        // The not-started check truncates v * 10, so any fraction below 0.1, such as 0.08, still
        // reads "未开始学习". A value of 0.25 gives "已学25%".
        String result = (int) (v * 10) == 0 ? "未开始学习" : "已学" + (int) (v * 100) + "%";
        return result;
    }

    public boolean showStudyProgressColor() {
        // True exactly when the progress text is the not-started string, which happens for
        // missing, unparsable or below-0.1 study_record values.
        if ("未开始学习".equals(getStudyRecordProgressStr())) {
            return true;
        } else {
            return false;
        }
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getDuration() {
        // duration must be a whole-number string; a null or non-numeric value throws inside the
        // try and the method returns an empty string.
        String dur = "";
        try {
            long s = Long.parseLong(duration);
            dur = StringUtils.generateHourMinutes(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dur;
    }


    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }


    public long getNotify_time() {
        long time = 0L;
        // Uses notify_time, or update_time when it is null, and appends "000", which multiplies
        // the number by 1000, so "1500000000" becomes 1500000000000. If both fields are null, the
        // text becomes "null000", the parse fails and 0 is returned.
        String s = (notify_time != null ? notify_time : update_time) + "000";
        try {
            time = Long.parseLong(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public void setNotify_time(String notify_time) {
        // Writing both fields means getNotify_time returns the same value whichever field it
        // reads.
        this.update_time = notify_time;
        this.notify_time = notify_time;
    }

    public String getEval_score() {
        return eval_score;
    }

    public void setEval_score(String eval_score) {
        this.eval_score = eval_score;
    }


    /**
     * 获取观看次数，超过一万时以“万”为单位
     *
     * @return
     */
    public String getView_num() {
        String viewNum = "";
        try {
            // Counts below 10000 are shown as they are, so 9999 gives "9999". Larger counts are
            // shown in units of 万 with one decimal, so 12345 gives 1.2345 and then "1.2万".
            // String.format uses the default locale, so the decimal separator can vary.
            if (view_num >= 10000) {
                double v = (double) view_num / 10000;
                viewNum = String.format("%.1f", v) + "万";
            } else {
                viewNum = String.valueOf(view_num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewNum;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public List<TagEntity> getTags() {
        return tags != null ? tags : tag_arr;
    }

    public void setTags(List<TagEntity> tags) {
        this.tag_arr = tags;
        this.tags = tags;
    }

    /**
     * 获得打折的钱
     *
     * @return
     */
    public String getSavePrice() {
        String savePrice = "";
        try {
            // A null or non-numeric price in either field throws here, and the method returns an
            // empty string.
            Float originPrice = Float.valueOf(origin_price);
            Float currentPrice = Float.valueOf(price);
            float savePricetemp = originPrice - currentPrice;
            int fin = (int) savePricetemp;

            // A whole difference drops its ".0", so 100 minus 80 gives "20.0" and then "20". A
            // fractional difference keeps the float's own text, so 100 minus 79.5 gives "20.5".
            if (savePricetemp - fin != 0) {
                savePrice = String.valueOf(savePricetemp);
            } else {
                savePrice = String.valueOf(savePricetemp).split("\\.")[0];
            }

        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return savePrice;
    }

    public UrlOperation getUrl_op() {
        return url_op;
    }

    public void setUrl_op(UrlOperation url_op) {
        this.url_op = url_op;
    }


    public String getTitle_uniq() {
        // A null or empty title_uniq returns a fixed placeholder string instead.
        return TextUtils.isEmpty(title_uniq) ? "从上个页面取出来的" : title_uniq;
    }

    public void setTitle_uniq(String title_uniq) {
        this.title_uniq = title_uniq;
    }

    public boolean getIsOneCard() {
        // Defaults to true: a null or empty is_one_card gives true, "0" gives false, and any other
        // value gives true.
        boolean showCourseGroup = true;
        if (!TextUtils.isEmpty(is_one_card)) {
            if ("0".equals(is_one_card)) {
                showCourseGroup = false;
            } else {
                showCourseGroup = true;
            }
        }

        return showCourseGroup;
    }

    public boolean getIstoupdata() {
        // Uses the same rule for is_today_update: null or empty gives true, "0" gives false, and
        // anything else gives true.
        boolean showCourseGroup = true;
        if (!TextUtils.isEmpty(is_today_update)) {
            if ("0".equals(is_today_update)) {
                showCourseGroup = false;
            } else {
                showCourseGroup = true;
            }
        }

        return showCourseGroup;
    }



}
