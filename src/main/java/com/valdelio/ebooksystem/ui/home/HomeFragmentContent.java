/*
 * Shows one tab of the home pager as a single ListView of course rows, with pull-to-refresh and,
 * on the tab with currentItem 0, a floating button that slides 40dp to the right. When the tab
 * becomes visible with no rows, initData fetches HomeFragmentContentData for the tab's url.
 * convertData then flattens its blocks into afterConverData, and initRecommendBlock hands that
 * list to CourseListAdapter and routes taps through Router. The floating button's info comes from
 * initDataAbsortButton, and clicks on it either act on that info or slide the button back in. The
 * flag and flagPosition fields, updated by the two slide animations, decide which. A
 * RefreshProfessionalCoursesItem event carrying the same currentItem reloads the tab.
 */
package com.valdelio.ebooksystem.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.RefreshProfessionalCoursesItem;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.home.HomeFragmentContentData;
import com.valdelio.ebooksystem.model.home.PopPageInfo;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.LoadingFragment;
import com.valdelio.ebooksystem.ui.course.CourseListAdapter;
import com.valdelio.ebooksystem.ui.customview.MySwipeRefreshLayout;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.Trace;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * HomeFragmentContent是显示主页ViewPage每个Item的界面
 * (比如专业课，公开课，自考...)
 */
public class HomeFragmentContent extends LoadingFragment {
    @Bind(R.id.courseList)
    ListView courseList;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.adsorption_view)
    ImageView adsorptionView;

    /**
     * Rows fed to CourseListAdapter. convertData rebuilds them from server data, or the
     * list-taking newInstance presets them, in which case onVisible does not fetch.
     */
    private ArrayList<Course> afterConverData;//转换成CourseItem的集合
    private HomeFragmentContentData homeFragmentContentData;
    private String url;//请求url
    /**
     * Pager index of this tab. Index 0 enables the floating button, and the value is compared with
     * RefreshProfessionalCoursesItem.currentItem to pick which tab reloads.
     */
    private int currentItem;//当前页
    /**
     * Most recently started slide animation; onInvisible ends it.
     */
    private AnimatorSet set;
    /**
     * Slide distance in pixels, 40dp from getNowScreenWidth; 0 means not computed yet.
     */
    private int nowScreenWidth;
    /**
     * False while a slide animation runs, so clicks and new slides are ignored until it ends.
     */
    private boolean flag=true;
    /**
     * True after the button slid back in to translationX 0, false after it slid out to the right.
     */
    private boolean flagPosition = true;
    /**
     * Set when the button info has a status other than "0" and cleared on "-1"; onVisible uses it
     * to show or hide the button on tab 0.
     */
    private boolean adsorptionIsShow;
    /**
     * Button info accepted by the filter in initDataAbsortButton; while it is null, a click
     * requests it again instead of acting.
     */
    private PopPageInfo mButtonInfo;
    /**
     * Four-second timer that slides the button out again after it slid in.
     */
    private Subscription subscription;
    /**
     * The running page load, unsubscribed in onDestroyView.
     */
    private Subscription dataSubscription;
    /**
     * title_uniq of the loaded page, copied onto every row that convertData builds.
     */
    private String titleUniq;
    public static HomeFragmentContent newInstance(String url, int currentItem) {
        HomeFragmentContent fragment = new HomeFragmentContent();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("currentItem", currentItem);
        fragment.setArguments(args);
        // url and currentItem go into the arguments and are re-read in onCreate. A preset course
        // list lives in a field alone.
        fragment.url = url;
        fragment.currentItem = currentItem;
        // For tab 0 the floating button info request starts here, when the fragment is created,
        // not when its view appears.
        if (currentItem == 0) {
            fragment.initDataAbsortButton();
        }
        return fragment;
    }

    /**
     * Builds a tab around a ready course list. No currentItem argument is stored, so onCreate
     * reads 0 and onVisible hides the floating button, because adsorptionIsShow is still false.
     */
    public static HomeFragmentContent newInstance(ArrayList<Course> courseList, String url) {
        HomeFragmentContent fragment = new HomeFragmentContent();
        fragment.afterConverData = courseList;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        fragment.url = url;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the fields set in newInstance; with no arguments the url is empty and
        // the item is 0.
        url = getArguments() != null ? getArguments().getString("url") : "";
        currentItem = getArguments() != null ? getArguments().getInt("currentItem") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v=inflater.inflate(R.layout.fragment_home_page_content,container,false);
        super.init(this, v);

        // Registered when the view is created unless already registered, and unregistered in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Shows rows that already exist, whether a preset list or rows kept from an earlier view,
        // before any fetch.
        initView();
        // Starts the slide-out at once, so the button rests shifted right until it is clicked.
        adsorptionViewAnimationRight();

        // Pull-to-refresh reruns the full load; initData stops the spinner on both success and
        // error.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.adsorption_view)
    public void setAdsorptionView(View view) {
        // Clicks during an animation do nothing. When the button is slid in, the click acts on the
        // button info; when it is slid out, the click only slides it back.
        if (flag) {
            if (flagPosition) {
                switchPop();
            } else {
                adsorptionViewAnimationLeft();
            }
        }
    }

    /**
     * @Description: 根据status的不同去做不同的处理*/
    private void switchPop() {
        // Statuses: "-1" toasts msg, "0" does nothing, "-2" routes to redirect_url, and "-3" opens
        // PopActivity with the whole info under "data". Any other status does nothing.
        if (mButtonInfo == null) {
            initDataAbsortButton();
        } else {
            switch (mButtonInfo.getStatus()) {
                case "-1":// 错误toast
                    App.ShowToast(mButtonInfo.getMsg());
                    break;
                case "0":// 不处理

                    break;
                case "-2":// 跳转到redirect_url
                    doJump();
                    break;
                case "-3":// 跳转到子悬浮弹出框界面
                    Intent intent = new Intent(getActivity(), PopActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mButtonInfo);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    break;
            }
        }
    }


    private void doJump() {
        // Routes with the button's redirect url, its op and title, and no course list.
        new Router(mButtonInfo.getRedirect_url(), mButtonInfo.getRedirect_url_op(), mButtonInfo.getTitle(), null).action(getActivity());
    }

    /**
     * @Description: 悬浮窗口向右移出，部分隐藏
     */
    private void adsorptionViewAnimationRight() {
        if(flag&&adsorptionView!=null){
            // The distance is computed once and reused by both slides.
            if(nowScreenWidth==0){
                nowScreenWidth = getNowScreenWidth();
            }
            // Always animates from 0, whatever the current translation, to nowScreenWidth.
            ObjectAnimator aninmation = ObjectAnimator.ofFloat(adsorptionView, "translationX", 0, nowScreenWidth);

            set = new AnimatorSet();
            set.play(aninmation);
            set.setInterpolator(new BounceInterpolator());
            set.setDuration(1000);
            set.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Re-enables clicks and records that the button now rests slid out.
                    flag=true;
                    flagPosition = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    flag=false;
                }
            });

            set.start();
        }
    }

    /**
     * @Description: 悬浮窗口向左移回，4秒后再次向右移出
     */
    private void adsorptionViewAnimationLeft() {
        // Unlike the right slide, the distance is computed before the flag check.
        if (nowScreenWidth == 0) {
            nowScreenWidth = getNowScreenWidth();
        }
        if (flag && adsorptionView != null) {
            // Slides from nowScreenWidth back to 0 with overshoot over one second.
            ObjectAnimator aninmation = ObjectAnimator.ofFloat(adsorptionView, "translationX", nowScreenWidth, 0);

            set = new AnimatorSet();
            set.play(aninmation);
            set.setInterpolator(new OvershootInterpolator());
            set.setDuration(1000);
            set.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    flag = true;
                    flagPosition = true;
                    // Once the button is back in, this timer fires after 4 seconds on the
                    // scheduler from RxUtil.mainAsync and slides it out again. An error only logs
                    // "error" and leaves the button slid in.
                    subscription = Observable.just(null).timer(4, TimeUnit.SECONDS).compose(RxUtil.<Object>mainAsync()).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            adsorptionViewAnimationRight();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Trace.e("error");
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    flag = false;
                }
            });

            set.start();
        }
    }

    private int getNowScreenWidth() {
        // Stores and returns 40dp converted by ScreenUtils.dip2px; callers only call it while the
        // field is 0.
        nowScreenWidth = ScreenUtils.dip2px(getActivity(), 40);
        return nowScreenWidth;
    }
    @Override
    public void onVisible(){
        super.onVisible();
        // Fetches only when neither server data nor preset rows exist, so returning to a loaded
        // tab does not reload it.
        if (homeFragmentContentData==null&&(afterConverData==null||afterConverData.size()==0)){
            initData();
        }
        //友盟统计
        try {
            // The event is "columnPage" when the tab has a url and "channelPage" otherwise, both
            // with pageName set to the page's title_uniq. Any exception while building or sending
            // it is caught, so the button handling below still runs.
            if (!TextUtils.isEmpty(url)) {
                Map<String,String> map = new HashMap<>();
                map.put("pageName",homeFragmentContentData.getTitle_uniq());
                MobclickAgent.onEvent(getActivity(), "columnPage", map);
            }else{
                Map<String,String> map = new HashMap<>();
                map.put("pageName",homeFragmentContentData.getTitle_uniq());
                MobclickAgent.onEvent(getActivity(), "channelPage", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only tab 0 touches the floating button; its visibility follows the last button info
        // received.
        if(currentItem==0){
            if(adsorptionIsShow){
                adsorptionView.setVisibility(View.VISIBLE);
            }else {
                adsorptionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // end() stops the running slide and jumps the button to that animation's final position.
        set.end();
    }

    private void initData(){
        // The loading state is shown even when the url is empty; the toast only warns, and the
        // request is still made.
        LoadingStart();
        if(TextUtils.isEmpty(url)) {
            App.ShowToast("url为空");
        }
        dataSubscription = ZaxueService.getHomeFragmentContentData(url)
                .compose(RxUtil.<HomeFragmentContentData>mainAsync())
                .subscribe(new Action1<HomeFragmentContentData>() {
                    @Override
                    public void call(HomeFragmentContentData homePageData) {
                        // On success the spinner stops, the response replaces the stored data,
                        // rows are rebuilt and the adapter is replaced before the loaded state is
                        // shown.
                        swipeRefreshLayout.setRefreshing(false);
                        homeFragmentContentData = homePageData;
                        convertData();
                        initView();
                        LoadingSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The view may already be unbound when an error arrives, hence the null
                        // check before stopping the spinner.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        LoadingError();
                        ErrorManager.handle(throwable);
                    }
                });
    }

    @Override
    public void errorViewClick() {
        super.errorViewClick();
        // Retrying from the error view runs the same full load.
        initData();
    }

    private void initDataAbsortButton() {
        // Requests only while no info is stored; a failed request leaves mButtonInfo null, so the
        // next click on the button retries.
        if (mButtonInfo == null) {
            ZaxueService.getAbsorbButtonInfo()
                    .compose(RxUtil.<PopPageInfo>mainAsync())
                    .filter(new Func1<PopPageInfo, Boolean>() {
                        @Override
                        public Boolean call(PopPageInfo popPageInfo) {
                            // Status "0" is dropped here: mButtonInfo stays null and the button
                            // keeps its current visibility. Every other status marks the button
                            // shown.
                            if ("0".equals(popPageInfo.getStatus())) {
                                return false;
                            } else {
                                adsorptionIsShow = true;
                                adsorptionView.setVisibility(View.VISIBLE);
                                return true;
                            }
                        }
                    })
                    .subscribe(new Action1<PopPageInfo>() {
                        @Override
                        public void call(PopPageInfo popPageInfo) {
                            // With "-1" the button is hidden and msg is toasted, but the info is
                            // still stored, so later clicks reach switchPop's "-1" branch.
                            if ("-1".equals(popPageInfo.getStatus())) {
                                adsorptionIsShow = false;
                                adsorptionView.setVisibility(View.GONE);
                                App.ShowToast(popPageInfo.getMsg());
                            }
                            mButtonInfo = popPageInfo;

                            // The thumbnail image is loaded into the button for every stored
                            // status.
                            Picasso.with(getActivity()).load(popPageInfo.getImg_src_thumbnail()).into(adsorptionView);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }

    }

    /**
     * 转换数据
     */
    private void convertData() {
        // With a null or empty block_arr nothing is rebuilt, and afterConverData keeps its
        // previous rows.
        if (homeFragmentContentData!=null&&homeFragmentContentData.getBlock_arr()!=null&&homeFragmentContentData.getBlock_arr().size()!=0){
            titleUniq = homeFragmentContentData.getTitle_uniq();
            // Rows are rebuilt from scratch on each successful load.
            afterConverData = new ArrayList<>();
            for (HomeFragmentContentData.BlockArrEntity blockArrEntity:homeFragmentContentData.getBlock_arr()){
                // The first block whose data_type is not course_link_arr ends the conversion
                // through the return below. Rows built so far are kept, and later blocks are
                // skipped.
                if ("course_link_arr".equals(blockArrEntity.getData_type())){
                    String show_type = blockArrEntity.getShow_type();
                    // Only these eight show types produce rows; blocks of any other type are
                    // skipped without stopping the loop.
                    if ("list".equals(show_type)||"banner".equals(show_type)||"line".equals(show_type)||"multiline_icon".equals(show_type)
                        ||"multiline_text".equals(show_type)||"float_text_with_empty_note".equals(show_type)||"list_two_img".equals(show_type)
                        ||"head_line".equals(show_type)){
                        String headBlankType = blockArrEntity.getHead_blank_type();
                        // A non-empty head_blank_type adds a HeaderDivider row: none gives 0.0,
                        // thin 0.5, normal 10.0. Any other value still adds the row but leaves its
                        // divider unset.
                        if (!TextUtils.isEmpty(headBlankType)) {
                            Course course1 = new Course();
                            course1.setShow_type("HeaderDivider");
                            switch (headBlankType) {
                                case "none":
                                    course1.setDividerHeader(0.0);
                                    break;
                                case "thin":
                                    course1.setDividerHeader(0.5);
                                    break;
                                case "normal":
                                    course1.setDividerHeader(10.0);
                                    break;
                            }
                            afterConverData.add(course1);
                        }
                        Course course = new Course();
                        //block里面添加block_title字段 第一个元素为blockTitle
                        if(blockArrEntity.getHas_head()) {
                            course.setShow_type("head");
                            course.setBlogTitle(blockArrEntity.getTitle());
                            course.setMoreTitle(blockArrEntity.getMore_title());
                            course.setUrl(blockArrEntity.getUrl());
                            course.setTitle(blockArrEntity.getTitle());
                            course.setUrl_op(blockArrEntity.getUrl_op());
                            course.setHas_more(blockArrEntity.getHas_more());
                            course.setGlobal_id(blockArrEntity.getGlobal_id());
                            course.setTitle_uniq(titleUniq);
                            afterConverData.add(course);
                        }
                        switch (blockArrEntity.getShow_type()){
                            case "line":
                                convertLineData(blockArrEntity);
                                break;
                            case "list":
                                convertListData(blockArrEntity);
                                break;
                            case "banner":
                                convertBannerData(blockArrEntity);
                                break;
                            case "multiline_icon":
                                convertMultilineIcon(blockArrEntity);
                                break;
                            case "multiline_text":
                                convertMultilineText(blockArrEntity);
                                break;
                            case "float_text_with_empty_note":
                                convertEmptySchool(blockArrEntity);
                                break;
                            case "list_two_img":
                                convertListTwoImg(blockArrEntity);
                                break;
                            case "head_line":
                                convertHeadLine(blockArrEntity);
                                break;
                        }
                    }
                }else {
                    return;
                }
            }
        }
    }

    private void convertHeadLine(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        // Builds one row that wraps only the first res_arr item, so res_arr must be non-empty. The
        // row takes that item's url and url_op, so a tap on the row routes there.
        Course course = new Course();
        course.setShow_type("head_line");
        course.setTitle_uniq(titleUniq);
        List<Course> headLineEntities = new ArrayList<>();
        Course course1= blockArrEntity.getRes_arr().get(0);
        course.setUrl(course1.getUrl());
        course.setBlogTitle(blockArrEntity.getTitle());
        course.setUrl_op(course1.getUrl_op());
        course1.setBlogIndex(0);
        course1.setTitle_uniq(titleUniq);
        headLineEntities.add(course1);
        course.setHeadLineEntities(headLineEntities);
        afterConverData.add(course);
    }

    private void convertListTwoImg(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        // One row groups min(show_num, size) items; show_num 4 with two items gives two children.
        // Each item from the response is modified in place and tagged with the block title, its
        // index and image_scale.
        int show_num = blockArrEntity.getShow_num();
        int size = blockArrEntity.getRes_arr().size();
        int realNum = Math.min(show_num, size);
        double imgaeScale = blockArrEntity.getImage_scale();
        Course course = new Course();
        course.setShow_type("list_two_img");
        course.setTitle_uniq(titleUniq);
        List<Course> listTowImgEntities = new ArrayList<>();
        for (int i = 0;i < realNum;i++){
            Course course1= blockArrEntity.getRes_arr().get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(titleUniq);
            course1.setImgScale(imgaeScale);
            listTowImgEntities.add(course1);
        }
        course.setListTowImgEntities(listTowImgEntities);
        afterConverData.add(course);
    }

    private void convertEmptySchool(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        int show_num = blockArrEntity.getShow_num();
        // A null or empty res_arr counts as size 0, so realNum is 0 and the else branch below
        // runs.
        int size=0;
        if (blockArrEntity.getRes_arr()!=null&&blockArrEntity.getRes_arr().size()!=0){
            size = blockArrEntity.getRes_arr().size();
        }
        int realNum = Math.min(show_num, size);
        String titlePosition = blockArrEntity.getTitle_position();
        Course course = new Course();
        course.setShow_type("float_text_with_empty_note");
        course.setTitle_uniq(titleUniq);
        List<Course> floatTextWithEmptyNotes = new ArrayList<>();
        if (blockArrEntity.getRes_arr() != null && blockArrEntity.getRes_arr().size() != 0) {
            for (int i = 0; i < realNum; i++) {
                Course course1 = blockArrEntity.getRes_arr().get(i);
                course1.setBlogTitle(blockArrEntity.getTitle());
                course1.setBlogIndex(i);
                course1.setTitle_uniq(titleUniq);
                course1.setTitle_position(titlePosition);
                course1.setBlogTitle(blockArrEntity.getTitle());
                course1.setBlogIndex(i);
                floatTextWithEmptyNotes.add(course1);
            }
        }else{
            // With no items the row carries note_for_empty plus the block's url, url_op and title,
            // so a tap on the empty row can still route. The row is added with an empty child
            // list.
            course.setNoteForEmpty(blockArrEntity.getNote_for_empty());
            course.setUrl(blockArrEntity.getUrl());
            course.setUrl_op(blockArrEntity.getUrl_op());
            course.setTitle(blockArrEntity.getTitle());
            course.setBlogTitle(blockArrEntity.getTitle());
            course.setBlogIndex(0);
        }
        course.setFloatTextWithEmptyNote(floatTextWithEmptyNotes);
        afterConverData.add(course);
    }

    private void convertMultilineText(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        // The group row's type is "multiLineText", spelled differently from the server's
        // "multiline_text". It carries each_line_num; show_num 8 with six items gives six
        // children.
        int show_num = blockArrEntity.getShow_num();
        int size = blockArrEntity.getRes_arr().size();
        int realNum = Math.min(show_num, size);
        int eachLineNum = blockArrEntity.getEach_line_num();
        String titlePosition = blockArrEntity.getTitle_position();
        Course course = new Course();
        course.setShow_type("multiLineText");
        course.setTitle_uniq(titleUniq);
        course.setEachLineNum(eachLineNum);
        List<Course> multilineIconOrTextEntities = new ArrayList<>();
        for (int i = 0;i < realNum;i++){
            Course course1= blockArrEntity.getRes_arr().get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(titleUniq);
            course1.setTitle_position(titlePosition);
            multilineIconOrTextEntities.add(course1);
        }
        course.setMultilineIconOrTextEntities(multilineIconOrTextEntities);
        afterConverData.add(course);
    }

    private void convertMultilineIcon(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        // Same as convertMultilineText except the row type is "multiLineIcon".
        int show_num = blockArrEntity.getShow_num();
        int size = blockArrEntity.getRes_arr().size();
        int realNum = Math.min(show_num, size);
        int eachLineNum = blockArrEntity.getEach_line_num();
        String titlePosition = blockArrEntity.getTitle_position();
        Course course = new Course();
        course.setShow_type("multiLineIcon");
        course.setTitle_uniq(titleUniq);
        course.setEachLineNum(eachLineNum);
        List<Course> multilineIconOrTextEntities = new ArrayList<>();
        for (int i = 0;i < realNum;i++){
            Course course1= blockArrEntity.getRes_arr().get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(titleUniq);
            course1.setTitle_position(titlePosition);
            multilineIconOrTextEntities.add(course1);
        }
        course.setMultilineIconOrTextEntities(multilineIconOrTextEntities);
        afterConverData.add(course);
    }

    private void convertBannerData(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        // One "banner" row groups min(show_num, size) items, each tagged with the block title and
        // its index.
        int show_num = blockArrEntity.getShow_num();
        int size = blockArrEntity.getRes_arr().size();
        int realNum = Math.min(show_num, size);
        Course course = new Course();
        course.setShow_type("banner");
        course.setTitle_uniq(titleUniq);
        List<Course> bannerEntities = new ArrayList<>();
        for (int i = 0;i < realNum;i++){
            Course course1= blockArrEntity.getRes_arr().get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(titleUniq);
            bannerEntities.add(course1);
        }
        course.setBannerEntities(bannerEntities);
        afterConverData.add(course);
    }

    private void convertLineData(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        // One "line" row groups min(show_num, size) items, each tagged with the block title and
        // its index.
        int show_num = blockArrEntity.getShow_num();
        int size = blockArrEntity.getRes_arr().size();
        int realNum = Math.min(show_num, size);
        Course course = new Course();
        course.setShow_type("line");
        course.setTitle_uniq(titleUniq);
        List<Course> lineEnetities = new ArrayList<>();
        for (int i = 0;i < realNum;i++){
            Course course1= blockArrEntity.getRes_arr().get(i);
            course1.setTitle_uniq(titleUniq);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            lineEnetities.add(course1);
        }
        course.setLineEntitys(lineEnetities);
        afterConverData.add(course);
    }

    private void convertListData(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        // No group row here: each of the first min(show_num, size) items becomes its own "course"
        // row, so every item gets its own list position and tap. BlogIndex feeds the itemIndex
        // analytics value.
        int show_num = blockArrEntity.getShow_num();
        int size = blockArrEntity.getRes_arr().size();
        int realNum = Math.min(show_num, size);
        for (int i =0;i < realNum;i++){
            Course course = blockArrEntity.getRes_arr().get(i);
            course.setShow_type("course");
            course.setTitle_uniq(titleUniq);
            course.setBlogTitle(blockArrEntity.getTitle());
            course.setBlogIndex(i);
            afterConverData.add(course);
        }
    }

    private void initView() {
        // The adapter is built once rows exist, from server data or a preset list. An empty
        // converted list leaves the current adapter in place.
        if (afterConverData != null) {
            initRecommendBlock(afterConverData);
        }
    }

    private void initRecommendBlock(final ArrayList<Course> afterConverData) {
        // An empty list leaves the previous adapter and listener unchanged.
        if (afterConverData != null && afterConverData.size() > 0) {
            courseList.setAdapter(new CourseListAdapter(getActivity(), afterConverData, true));
            courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener reads the list passed in here, and it reads
                    // homeFragmentContentData at tap time.
                    String url = afterConverData.get(position).getUrl();
                    String urlOp = afterConverData.get(position).getUrl_op();
                    ArrayList<Course> mData = new ArrayList<>();
                    String title = afterConverData.get(position).getTitle();
                    String title1 = afterConverData.get(position).getUrl();
                    // With no url, a row with a title is routed with the res_arr of the block
                    // whose title matches; when several blocks match, the last one wins. A row
                    // with neither url nor title is ignored.
                    if (TextUtils.isEmpty(url)) {
                        if (TextUtils.isEmpty(title)) {
                            return;
                        } else {
                            for (HomeFragmentContentData.BlockArrEntity blockArrEntity : homeFragmentContentData.getBlock_arr()) {
                                if (title.equals(blockArrEntity.getTitle())) {
                                    mData = blockArrEntity.getRes_arr();
                                }
                            }
                        }
                    } else {
                        //友盟统计
                        try {
                                // Rows with a url also send a "home_block" event keyed by the row
                                // title; failures are only printed.
                                Map<String, String> map = new HashMap<>();
                                map.put("home_block", afterConverData.get(position).getTitle());
                                MobclickAgent.onEvent(getActivity(), "home_block", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A head row is routed only when its block has more items.
                    if("head".equals(afterConverData.get(position).getShow_type())){
                        if(!afterConverData.get(position).isHas_more()){
                            return;
                        }
                    }
                    if (true) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            // Example: with title_uniq "T", block title "B" and index 2, itemIndex
                            // is "T#B#2". itemType ends in "#more" for head rows and "#content"
                            // otherwise.
                            map.put("blockName", homeFragmentContentData.getTitle_uniq() + "#" + afterConverData.get(position).getBlogTitle());
                            if(!"head".equals(afterConverData.get(position).getShow_type())) {
                                map.put("itemType", homeFragmentContentData.getTitle_uniq() + "#" + afterConverData.get(position).getBlogTitle()+"#content");
                            }else {
                                map.put("itemType", homeFragmentContentData.getTitle_uniq() + "#" + afterConverData.get(position).getBlogTitle()+"#more");
                            }
                            map.put("itemIndex", homeFragmentContentData.getTitle_uniq() + "#" + afterConverData.get(position).getBlogTitle() + "#" + afterConverData.get(position).getBlogIndex());
                            MobclickAgent.onEvent(getActivity(), "blockDetail", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Routing uses the row's url, op and title, plus the matched block items
                        // when the url was empty.
                        new Router(afterConverData.get(position).getUrl(), afterConverData.get(position).getUrl_op(), title, mData).action(getActivity());
                    }

                }
            });
        }
    }

    @Override
    public void onPause(){

        super.onPause();
    }

    @Override
    public void onResume(){

        super.onResume();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Ends a running load and releases the ButterKnife bindings once the view is gone.
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshProfessionalCoursesItem event){
        // Reloads only the tab whose pager index matches the event; ThreadMode.MAIN delivers the
        // event on the main thread.
        if(event.currentItem== currentItem){
            initData();
        }
    }

}
