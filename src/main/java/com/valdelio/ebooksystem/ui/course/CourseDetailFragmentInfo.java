/*
 * Shows the information tab of a course detail screen: a lesson catalog list with sticky headers,
 * plus a header for books, notice, teacher, comments, recommendations and the introduction, and a
 * footer for progress. newInstance puts the CourseDetailData and page URL into the arguments, and
 * onCreate restores them from there. onCreateView binds the views and calls initView, which
 * inflates the header and footer, looks up their views and fills each section in a fixed order.
 * Event bus subscribers update the catalog adapter when a refresh or play event for this course
 * arrives. The live button asks the server for permission, then runs a login flow that registers
 * on failure and may ask for a nickname, using the shared login and register managers, before it
 * opens LiveActivity.
 */
package com.valdelio.ebooksystem.ui.course;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.PlayVideoEvent;
import com.valdelio.ebooksystem.event.RefreshCourseCatalogEvent;
import com.valdelio.ebooksystem.event.RefreshWhenBack;
import com.valdelio.ebooksystem.event.VideoBeginPlayEvent;
import com.valdelio.ebooksystem.live.ITCUserInfoMgrListener;
import com.valdelio.ebooksystem.live.LiveActivity;
import com.valdelio.ebooksystem.live.LiveAuthorityData;
import com.valdelio.ebooksystem.live.TCLoginMgr;
import com.valdelio.ebooksystem.live.TCRegisterMgr;
import com.valdelio.ebooksystem.live.TCUserInfoMgr;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.comment.CommentActivity;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseOfflineManageActivity;
import com.valdelio.ebooksystem.ui.teacher.TeacherActivity;
import com.valdelio.ebooksystem.utils.DataUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The fragment handles catalog row clicks and is also the callback for both the live login and the
 * live registration. onSuccess(), onSuccess(String) and onFailure all belong to the live-entry
 * flow that goToLive starts.
 */
public class CourseDetailFragmentInfo extends BaseFragment implements AdapterView.OnItemClickListener,TCLoginMgr.TCLoginCallback, TCRegisterMgr.TCRegisterCallback{
    /**
     * The source of all screen content. newInstance sets it, and onCreate sets it again from the
     * arguments. initView, goToLive and the click handlers read it without a null check.
     */
    private CourseDetailData courseDetailData;
    private CourseListAdapter adapter;
    private View header;
    /**
     * Toggle state for the introduction section. When it is true, the next ToggleCourseIntroduce
     * call collapses the section; when it is false, the call expands it.
     */
    private boolean isFlexible = true;
    /**
     * Set only by initCourseIntroduceView, when the course is not free, its price is not "0" and
     * the user has not bought it. It is passed to CommentActivity as showBuy.
     */
    private boolean commentShowBuy;
    /**
     * Holds at most one recommended course, the bookInfo passed to newInstance. It stays null when
     * none was given, and that hides the recommend section.
     */
    private List<Course> course;
    private TextView courseState;
    private HouCatalogAdapter houCatalogAdapter;
    /**
     * Becomes true at the end of onCreateView. Until then, setUserVisibleHint sends no page start
     * or end events.
     */
    private boolean isVisible;
    private View footer;
    /**
     * Copied from the user info in initCommentView and read by showWriteComment. It stays false if
     * that method has not run.
     */
    private boolean isLogin;
    private View courseIntroductionDivider;
    private TextView courseIntroductionLimitTimeTitle;
    private TextView courseLimitTime;
    private TCLoginMgr mTcloginMgr;
    private TCRegisterMgr mTCRegisterMgr;
    /**
     * The password sent with the truncated user id, both for the live login and for the fallback
     * registration.
     */
    private String pass = "YOUR_LIVE_PASSWORD";
    private String dataUrl;
    /**
     * True while a registration started by onFailure is pending. onFailure uses it to tell a
     * failed registration from a failed login, so a failed registration does not start another
     * one.
     */
    private boolean isRegistering;

    /**
     * Sets the fields directly and also stores the data and URL in the arguments, so a recreated
     * fragment can get them back in onCreate. putSerializable requires CourseDetailData to be
     * Serializable.
     */
    public static CourseDetailFragmentInfo newInstance(CourseDetailData detailData, final Course bookInfo,String url) {
        CourseDetailFragmentInfo fragment = new CourseDetailFragmentInfo();
        fragment.courseDetailData = detailData;
        fragment.dataUrl = url;
        fragment.mTcloginMgr = TCLoginMgr.getInstance();
        fragment.mTCRegisterMgr = TCRegisterMgr.getInstance();
        List<Course> mCourse = new ArrayList<>();
        // A null bookInfo leaves course null instead of an empty list. initRecommendView checks
        // for both cases.
        if (bookInfo != null) {
            mCourse.add(bookInfo);
            fragment.course = mCourse;
        }
        Bundle args = new Bundle();
        args.putSerializable("data", detailData);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both views are assigned by the generated binder during onCreateView and set to null again in
     * onDestroyView.
     */
    @Bind(R.id.catalogListView)
    StickyListHeadersListView stickyListHeadersListView;
    @Bind(R.id.goToLive)
    ImageView goToLive;
    /**
     * Asks the server whether the current user may join this course's live stream, then acts on
     * the status string on the main thread. "-2" posts a sticky RefreshWhenBack, shows the message
     * and follows the redirect. "-1", "-3" and "-4" only show the message. "0" logs into the live
     * service with the truncated user id, and the flow continues in onSuccess() or onFailure. Any
     * other status does nothing.
     */
    @OnClick(R.id.goToLive)
    public void goToLive() {
        String courseId = courseDetailData.getCourse_basic_info().getGlobal_id();
        ZaxueService.getLiveAuthority(courseId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LiveAuthorityData>() {
            @Override
            public void call(LiveAuthorityData liveAuthorityData) {
                switch (liveAuthorityData.getStatus()) {
                    case "-2":
                        // Posted as sticky, so a subscriber that registers after this point still
                        // receives the event.
                        EventBus.getDefault().postSticky(new RefreshWhenBack());
                        App.ShowToast(liveAuthorityData.getMsg());
                        try {
                            // Any exception from building or running the redirect is printed and
                            // swallowed, so the toast is the only feedback.
                            new Router(liveAuthorityData.getRedirect_url(),liveAuthorityData.getRedirect_url_op()).action(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "-1":
                        App.ShowToast(liveAuthorityData.getMsg());
                        break;
                    case "0":
                        String userId = getSubCurrentUserID();
                        // An empty id means no signed-in user id was found, so no login is
                        // attempted.
                        if(TextUtils.isEmpty(userId)){
                            App.ShowToast("获取用户名失败，请重新登录尝试");
                            break;
                        }
                        // The fragment is registered as the login callback before pwdLogin, so the
                        // result arrives in onSuccess() or onFailure(code, msg). onDestroy clears
                        // this callback.
                        mTcloginMgr.setTCLoginCallback(CourseDetailFragmentInfo.this);
                        mTcloginMgr.pwdLogin(userId,pass);
                        break;
                    case "-3":
                        App.ShowToast(liveAuthorityData.getMsg());
                        break;
                    case "-4":
                        App.ShowToast(liveAuthorityData.getMsg());
                        break;
                    default:
                        break;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Request errors go to ErrorManager, and this fragment's views are left unchanged.
                ErrorManager.handle(throwable);
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment recreated through its no-argument constructor has none of the fields
        // newInstance set. This method therefore restores the data, the URL and both manager
        // references.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseDetailData = (CourseDetailData) getArguments().getSerializable("data");
            dataUrl = getArguments().getString("url");
        }
        mTcloginMgr = TCLoginMgr.getInstance();
        mTCRegisterMgr = TCRegisterMgr.getInstance();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_detail_info, container, false);
        // Binding must happen before initView, because initView uses stickyListHeadersListView and
        // goToLive.
        ButterKnife.bind(this, v);
        super.setRegEventBus(true);
        initView();
        MobclickAgent.onPageStart("details_info");
        // Set only after the first onPageStart, so the visibility hint cannot send an end event
        // before a start.
        isVisible = true;
        return v;
    }

    /**
     * Pairs Umeng page start and end events with the user-visible hint. Hints that arrive before
     * the first onCreateView are ignored because isVisible is still false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisible){
            if(isVisibleToUser){
                MobclickAgent.onPageStart("details_info");
            }else{
                MobclickAgent.onPageEnd("details_info");
            }
        }
    }
    private void initView() {
        // A course counts as watchable if it is bought or free. This flag and the login flag are
        // passed to HouCatalogAdapter.
        boolean isWatchable = courseDetailData.getUser_info().getIs_bought()||courseDetailData.getCourse_basic_info().getIs_free();
        // Header and footer are inflated against the wrapped ListView so their layout params fit
        // it, but they are not attached. addHeaderView and addFooterView attach them below.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_course_deatail_info, stickyListHeadersListView.getWrappedList() , false);
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_course_detail_info, stickyListHeadersListView.getWrappedList() , false);
        // Header and footer are added before the adapter is set, following the ListView rule on
        // older Android versions.
        stickyListHeadersListView.addHeaderView(header);
        stickyListHeadersListView.addFooterView(footer);
        houCatalogAdapter = new HouCatalogAdapter(courseDetailData.getFormattedListData(),isWatchable,courseDetailData.getUser_info().getIs_login(),stickyListHeadersListView,getActivity());
        stickyListHeadersListView.setAdapter(houCatalogAdapter);
        // findView must run before the init calls below, because they all use the views it looks
        // up. initVIewFooter also needs the footer inflated above.
        findView();
        initBookView();
        initViewNotice();
        initTeacherView();
        initCommentView();
        initRecommendView();
        initCourseIntroduceView();
        initCourseListHeadView();
        initVIewFooter();
        initViewListener();
        initLiveView();

    }

    private void initVIewFooter() {
        courseState.setText(courseDetailData.getCourse_basic_info().getFooterProgress());
    }

    private void initLiveView() {
        // The live button appears 30 minutes early: 30*60*1000 = 1,800,000 ms is taken off the
        // start time. For a start at 10:00 and a stop at 11:00, the button is visible strictly
        // between 09:30 and 11:00, and INVISIBLE otherwise, so it keeps its layout space. This
        // check runs only when the view is created.
        long startTime = courseDetailData.getCourse_basic_info().getLive_start_time() - 30*60*1000;
        long endTIme = courseDetailData.getCourse_basic_info().getLive_stop_time();

        if (DataUtil.getCurrentTime() > startTime && DataUtil.getCurrentTime() < endTIme) {
            goToLive.setVisibility(View.VISIBLE);
        } else {
            goToLive.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wires the header views to navigation. Positions in recommendLv index straight into course,
     * which works because its adapter is built from that same list and this list has no header.
     */
    private void initViewListener() {
        recommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2MoreRecommend();
            }
        });
        recommendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new Router(course.get(position).getUrl(),course.get(position).getUrl_op()).action(getActivity());
            }
        });
        offlineCacheManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadManage();
            }
        });
        courseIntroductionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleCourseIntroduce();
            }
        });
        commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Comment();
            }
        });
        // The fragment's own onItemClick handles catalog rows. It shifts positions by one for the
        // header view.
        stickyListHeadersListView.setOnItemClickListener(this);
        // The book list and teacher screens receive only the page URL under "url", not the parsed
        // course data.
        assortBookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),BookInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",dataUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        teacherContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),TeacherActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",dataUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Header views are looked up only when the header exists. courseState comes from the footer,
     * which initView inflates in the same step as the header.
     */
    private void findView() {
        if(header!=null) {
            teacherName = (TextView) header.findViewById(R.id.teacherName);
            teacherContainer = ((RelativeLayout) header.findViewById(R.id.teacherContainer));
            offlineCacheManage = (TextView) header.findViewById(R.id.offlineCacheManage);
            courseBookAndEnoteHolder = (RelativeLayout) header.findViewById(R.id.courseBookAndEnoteHolder);
            assortBookMore = (TextView) header.findViewById(R.id.assortBookMore);
            eBookContainer = (RelativeLayout) header.findViewById(R.id.ebookContainer);
            realBookContainer = (RelativeLayout) header.findViewById(R.id.realBookContainer);
            realBookCover = (ImageView) header.findViewById(R.id.realBookCover);
            realBookTitle = (TextView) header.findViewById(R.id.realBookTitle);
            realBookAuthorHolder = (LinearLayout) header.findViewById(R.id.realBookAuthorHolder);
            realBookAction= (TextView) header.findViewById(R.id.realBookAction);
            realBookAuthorName = (TextView) header.findViewById(R.id.realBookAuthorName);
            eBookCover = (ImageView) header.findViewById(R.id.eBookCover);
            eBookTitle = (TextView) header.findViewById(R.id.eBookTitle);
            eBookSize = (TextView) header.findViewById(R.id.eBookSize);
            eBookAction = (TextView) header.findViewById(R.id.eBookAction);
            noticeContainer = (RelativeLayout) header.findViewById(R.id.noticeContainer);
            noticeTv = (TextView) header.findViewById(R.id.notice_tv);
            courseIntroductionDivider = (View) header.findViewById(R.id.courseIntroductionDivider);
            courseIntroductionLimitTimeTitle = (TextView) header.findViewById(R.id.courseIntroductionLimitTimeTitle);
            courseLimitTime = (TextView) header.findViewById(R.id.courseLimitTime);
            commentContainer = (RelativeLayout) header.findViewById(R.id.commentContainer);
            recommendContainer = (RelativeLayout) header.findViewById(R.id.recommendContainer);
            recommendMore = (TextView) header.findViewById(R.id.recommendMore);
            recommendLv = (ListView) header.findViewById(R.id.recommendLv);
            courseIntroductionContainer = (RelativeLayout) header.findViewById(R.id.courseIntroductionContainer);
            courseIntroductionTv = (TextView) header.findViewById(R.id.courseIntroductionTv);
            expandCourseIntroduce = (ImageView) header.findViewById(R.id.expandCourseIntroduce);
            lessonProgress = (TextView) header.findViewById(R.id.lessonProgress);
            courseState = (TextView) footer.findViewById(R.id.footerCourseState);
        }
    }

    /**
     * Filled by findView from the header layout. They stay null until initView has run.
     */
    TextView teacherName;
    RelativeLayout teacherContainer;
    TextView offlineCacheManage;
    RelativeLayout courseBookAndEnoteHolder;
    TextView assortBookMore;
    RelativeLayout eBookContainer;
    RelativeLayout realBookContainer;
    ImageView realBookCover;
    ImageView eBookCover;
    TextView realBookTitle;
    LinearLayout realBookAuthorHolder;

    TextView realBookAction;
    TextView realBookAuthorName;
    TextView eBookTitle;
    TextView eBookSize;
    TextView eBookAction;
    RelativeLayout noticeContainer;
    TextView noticeTv;
    RelativeLayout commentContainer;
    RelativeLayout recommendContainer;
    TextView recommendMore;
    ListView recommendLv;
    ImageView expandCourseIntroduce;
    TextView courseIntroductionTv;
    TextView lessonProgress;
    RelativeLayout courseIntroductionContainer;
    /**
     * Shows at most one book card: the real book when it exists, otherwise the e-notes. When both
     * exist, only the real book is filled in, and assortBookMore is shown so the user can open
     * BookInfoActivity.
     */
    private void initBookView() {
        if(courseDetailData!=null) {
            boolean haveRealBook = courseDetailData.getRealbook_info() != null;
            boolean haveeBook = courseDetailData.getEnotes_info() != null;
            if(haveRealBook||haveeBook){
                courseBookAndEnoteHolder.setVisibility(View.VISIBLE);
            }
            if(haveRealBook&&haveeBook){
                assortBookMore.setVisibility(View.VISIBLE);
            }
            if(courseDetailData.getRealbook_info()!=null){
                final CourseDetailData.RealbookInfoEntity realBookInfo = courseDetailData.getRealbook_info();
                // Picasso loads the cover asynchronously and shows the default book image if
                // loading fails.
                Picasso.with(getActivity()).load(realBookInfo.getImg_src()).error(R.mipmap.bg_book_default).into(realBookCover);
                realBookTitle.setText(realBookInfo.getTitle());
                if(realBookInfo.getAuthor()!=null){
                    // Each author becomes its own TextView, appended to the holder, that opens
                    // that author's URL through Router.
                    for (final TagEntity tagEntity : realBookInfo.getAuthor()) {
                        TextView tv = new TextView(getActivity());
                        tv.setText(tagEntity.getTitle());
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new Router(tagEntity.getUrl(),tagEntity.getUrl_op()).action(getActivity());
                            }
                        });
                        realBookAuthorHolder.addView(tv);
                    }
                }else{
                    // Without an author list, the author label is hidden and the holder stays
                    // empty.
                    realBookAuthorName.setVisibility(View.GONE);
                }
                realBookAction.setText(realBookInfo.getMoney()+"购买");
                realBookAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Router(realBookInfo.getUrl(),realBookInfo.getUrl_op())
                                .setDefaultType(Router.Type.SYSTEM_BROWSER)
                                .action(getActivity());
                    }
                });
                realBookContainer.setVisibility(View.VISIBLE);

            }
            if(courseDetailData.getEnotes_info()!=null&&!haveRealBook) {
                final CourseDetailData.EnotesInfoEntity data = courseDetailData.getEnotes_info();
                Picasso.with(getActivity()).load(data.getImg_src()).error(R.mipmap.bg_book_default).into(eBookCover);
                eBookTitle.setText(data.getTitle());
                eBookSize.setText(data.getFilesize());
                // The e-notes button does not download anything. It shows a hint and passes the
                // title, description, cover and URL to ShareManager's copy-link share.
                eBookAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "details_info_book_send");
                        App.ShowToast("获取链接后，请用电脑QQ或浏览器下载电子讲义。");
                        ShareManager shareManager = new ShareManager(getActivity());
                        shareManager.shareBrowserCopyLink(data.getTitle(),data.getDes(),
                                data.getImg_src(),
                                data.getUrl());
                    }
                });
                eBookContainer.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * The notice container is made visible only for a non-empty notice. The text is set in every
     * case.
     */
    private void initViewNotice() {
        if(courseDetailData!=null){
            if(!TextUtils.isEmpty(courseDetailData.getCourse_basic_info().getNotice())) {
                noticeContainer.setVisibility(View.VISIBLE);
            }
            noticeTv.setText(courseDetailData.getCourse_basic_info().getNotice());
        }
    }

    /**
     * Teacher titles are joined with no separator, so teachers "A" and "B" show as "AB". The
     * teacher list must not be null.
     */
    private void initTeacherView() {
        StringBuffer sb = new StringBuffer();
        for(TagEntity tagEntity: courseDetailData.getCourse_basic_info().getTeacher()){
            sb.append(tagEntity.getTitle());
        }
        teacherName.setText(sb.toString());
    }

    private void initCommentView() {
        if(courseDetailData!=null){
            // The comment section appears only when the evaluation count string is non-empty and
            // not "0". A count of "12" shows it; "0" or "" does not.
            if(!TextUtils.isEmpty(courseDetailData.getEval_info().getEval_num())&&!"0".equals(courseDetailData.getEval_info().getEval_num())){
                commentContainer.setVisibility(View.VISIBLE);
            }
            isLogin = courseDetailData.getUser_info().getIs_login();
        }
    }

    private void initRecommendView() {
        // An empty or null course list hides the whole recommend block. Otherwise the single
        // course is shown through CourseListAdapter.
        if(course==null||course.size()==0){
            recommendContainer.setVisibility(View.GONE);
        }else{
            recommendContainer.setVisibility(View.VISIBLE);
            adapter = new CourseListAdapter(getActivity(), course,false);
            adapter.setBackGroundColor("#d4ecf8");
            recommendLv.setDividerHeight(0);
            recommendLv.setAdapter(adapter);
        }
    }

    /**
     * isFlexible starts out true, so any ToggleCourseIntroduce call made here collapses the
     * section. Free courses (is_free, or price "0") and bought courses therefore start collapsed.
     * Paid courses the user has not bought stay expanded and set commentShowBuy instead.
     */
    private void initCourseIntroduceView() {
        if(courseDetailData==null||TextUtils.isEmpty(courseDetailData.getCourse_basic_info().getDes())){
            courseIntroductionContainer.setVisibility(View.GONE);
        }else{
            courseIntroductionContainer.setVisibility(View.VISIBLE);
            CourseDetailData.CourseBasicInfoEntity courseBasicInfoEntity = courseDetailData.getCourse_basic_info();
            courseIntroductionTv.setText(courseBasicInfoEntity.getDes());
            courseLimitTime.setText(courseBasicInfoEntity.getValid_deadline());
            if(courseBasicInfoEntity!=null&&
                    (courseBasicInfoEntity.getIs_free()||"0".equals(courseBasicInfoEntity.getPrice()))){
                ToggleCourseIntroduce();
            }else if(courseDetailData.getUser_info()!=null&&courseDetailData.getUser_info().getIs_bought()){
                ToggleCourseIntroduce();
                if(courseDetailData.getCourse_basic_info().showExpressDelivery()=="0"){
                }
            }else if(courseBasicInfoEntity!=null){
                commentShowBuy = true;
            }
        }
    }

    private void initCourseListHeadView() {
        if(courseDetailData!=null){
            // Fills the catalog header with the duration description that the course info
            // provides.
            lessonProgress.setText(courseDetailData.getCourse_basic_info().getDuration_desc_3th());
        }
    }

    private void initCourseList() {
        if(courseDetailData!=null){
            stickyListHeadersListView.setAdapter(houCatalogAdapter);
        }
    }
    /**
     * Flips the introduction between collapsed and expanded. When isFlexible is true it hides the
     * text, divider, deadline title and deadline and loads the "show" icon; otherwise it reveals
     * them and loads the "hide" icon. isFlexible is then inverted. It returns without changing
     * state if there is no description or courseIntroductionTv has not been found yet.
     */
    public void ToggleCourseIntroduce(){
        if(courseDetailData.getCourse_basic_info().getDes()==null||courseIntroductionTv==null){
            return;
        }
        if(isFlexible) {
            courseIntroductionTv.setVisibility(View.GONE);
            courseIntroductionDivider.setVisibility(View.GONE);
            courseIntroductionLimitTimeTitle.setVisibility(View.GONE);
            courseLimitTime.setVisibility(View.GONE);
            Picasso.with(getActivity()).load(R.mipmap.icon_show).into(expandCourseIntroduce);
        }else {
            courseIntroductionTv.setVisibility(View.VISIBLE);
            courseIntroductionDivider.setVisibility(View.VISIBLE);
            courseIntroductionLimitTimeTitle.setVisibility(View.VISIBLE);
            courseLimitTime.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(R.mipmap.icon_hide).into(expandCourseIntroduce);
        }
        isFlexible = !isFlexible;
    }

    /**
     * Only events whose group id matches this course's global id update the adapter. A null id or
     * missing course data throws inside the try, which leaves success false, so the event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshCourseCatalogEvent refreshCourseCatalogEvent) {
        boolean success = false;
        try {
            success = refreshCourseCatalogEvent.getGroupId().equals(courseDetailData.getCourse_basic_info().getGlobal_id());
        }catch (Exception e){}
        if(success&&houCatalogAdapter!=null) {
            houCatalogAdapter.updateItemByResId(refreshCourseCatalogEvent.getResId());
        }
    }

    /**
     * Marks one lesson as playing: each lesson's flag is set to whether its id equals the event's
     * lesson id, which clears the previous one, and then the list is redrawn. This handler has no
     * thread mode, so EventBus calls it on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(VideoBeginPlayEvent videoBeginPlayEvent) {
        boolean success = false;
        try{
             success = videoBeginPlayEvent.getCourseId().equals(courseDetailData.getCourse_basic_info().getGlobal_id());
        }catch (Exception e){}
        if(success&&houCatalogAdapter!=null){
            for (Lesson lesson : houCatalogAdapter.lessonListData) {
                lesson.setPlaying(videoBeginPlayEvent.getLessonId().equals(lesson.getLessonId()));
            }
            houCatalogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the catalog each time the fragment resumes, so changes made to the adapter's lesson
     * objects while it was paused are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(houCatalogAdapter!=null){
            houCatalogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writing a comment is offered only to a logged-in user who has bought the course or gets it
     * free.
     */
    private boolean showWriteComment() {
        boolean isBrought = courseDetailData.getUser_info().getIs_bought();
        boolean isFree = courseDetailData.getCourse_basic_info().getIs_free();
        return isLogin && (isFree || isBrought);
    }


    /**
     * Packs the course id, comment count, write and buy flags, both prices, login state, title,
     * cover and the getKefu_group_id value (under "queue") into the extras. The keys must match
     * what CommentActivity reads.
     */
    public void go2Comment() {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId",courseDetailData.getCourse_basic_info().getGlobal_id());
        bundle.putString("num",courseDetailData.getEval_info().getEval_num());
        bundle.putBoolean("showSend",showWriteComment());
        bundle.putBoolean("showBuy",commentShowBuy);
        bundle.putString("price",courseDetailData.getCourse_basic_info().getPriceStr());
        bundle.putString("originPrice",courseDetailData.getCourse_basic_info().getOrigin_priceStr());
        bundle.putBoolean("isLogin",courseDetailData.getUser_info().getIs_login());
        bundle.putString("desc",courseDetailData.getCourse_basic_info().getTitle());
        bundle.putString("img_src",courseDetailData.getCourse_basic_info().getImg_src());
        bundle.putString("queue",courseDetailData.getKefu_group_id());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
    public void go2MoreRecommend() {
        Intent intent = new Intent(getActivity(), CouponRecommendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId",courseDetailData.getCourse_basic_info().getGlobal_id());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
    /**
     * The offline manager is keyed by the course's global id under "resource_group_id".
     */
    public void downLoadManage() {
        Intent intent = new Intent(getActivity(), MyCourseOfflineManageActivity.class);
        intent.putExtra("resource_group_id", courseDetailData.getCourse_basic_info().getGlobal_id());
        startActivity(intent);
    }

    /**
     * Unbinding sets stickyListHeadersListView and goToLive to null through the generated binder.
     * The header views found by findView are not cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Both managers come from getInstance and may still hold this fragment as their callback.
     * Clearing the callbacks stops them from calling into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTcloginMgr!=null){
            mTcloginMgr.setTCLoginCallback(null);
        }
        if(mTCRegisterMgr!=null){
            mTCRegisterMgr.setTCRegisterCallback(null);
        }
    }

    /**
     * Position 0 is the header view, so catalog positions are shifted by one: position 1 maps to
     * lessonListData index 0. Positions past the list size, such as the footer, are ignored. A
     * logged-out user is sent to the login route. Otherwise a playable lesson posts
     * PlayVideoEvent, a lesson whose video is not ready shows a toast, and a lesson the user has
     * not bought asks them to buy.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(houCatalogAdapter!=null) {
            if (position <= 0 || position > houCatalogAdapter.lessonListData.size()) {
                return;
            }
            Lesson lesson = houCatalogAdapter.lessonListData.get(position - 1);
            if(!courseDetailData.getUser_info().getIs_login()){
                App.ShowToast("请先登录");
                new Router(courseDetailData.getLogin_url(),courseDetailData.getLogin_url_op()).action(getActivity());
                // Posted without sticky here, unlike in goToLive, so only subscribers registered
                // right now receive it.
                EventBus.getDefault().post(new RefreshWhenBack());
            }else if (lesson != null) {
                if (lesson.isCanplay()) {
                    EventBus.getDefault().post(new PlayVideoEvent(lesson.getLessonId()));
                } else if (!lesson.getIsVideoReady()) {
                    App.ShowToast("暂未上线");
                } else if(!courseDetailData.getUser_info().getIs_login()){
                    App.ShowToast("请先登录");
                    new Router(courseDetailData.getLogin_url(),courseDetailData.getLogin_url_op()).action(getActivity());
                    EventBus.getDefault().post(new RefreshWhenBack());
                }else if(!courseDetailData.getUser_info().getIs_bought()) {
                    App.ShowToast("请先购买");
                }
            }
        }
    }


    /**
     * Login callback. After a successful live login the user profile is queried. An empty nickname
     * opens the nickname dialog before the live room; otherwise the live room opens directly.
     */
    @Override
    public void onSuccess() {
        TCUserInfoMgr.getInstance().queryUserInfo(new ITCUserInfoMgrListener() {
            @Override
            public void OnQueryUserInfo(int i, String s) {
                if (TextUtils.isEmpty(TCUserInfoMgr.getInstance().getNickName())) { // 修改昵称
                    showEditNicknameDia();
                } else {
                    App.ShowToast("进入直播");
                    jumpLive();
                }
            }

            @Override
            public void OnSetUserInfo(int i, String s) {

            }
        });
    }

    /**
     * Register callback. Once the fallback registration succeeds, the flag is cleared and the same
     * truncated id and password are used to log in again, which leads back to onSuccess() or
     * onFailure.
     */
    @Override
    public void onSuccess(String s) {
        isRegistering = false;
        mTcloginMgr.pwdLogin(getSubCurrentUserID(),pass);
    }

    /**
     * Shared by both callbacks. A failure while isRegistering means the registration failed, so
     * its message is shown and the flow stops. Otherwise the login failed, and the user is
     * registered with the same credentials; onSuccess(String) then retries the login. If the id is
     * empty, nothing is tried and nothing is shown.
     */
    @Override
    public void onFailure(int code, String msg) {
        if(isRegistering){
            isRegistering = false;
            App.ShowToast(msg);
            return;
        }
        String user = getSubCurrentUserID();
        if(!TextUtils.isEmpty(user)){
            isRegistering = true;
            mTCRegisterMgr.setTCRegisterCallback(CourseDetailFragmentInfo.this);
            mTCRegisterMgr.pwdRegist(user,pass);
        }
    }
    /**
     * 获取登录用户名(做截取处理)
     */
    private String getSubCurrentUserID(){
        String userId = UserInfo.getCurrentUserInfo().userId;
        // For an empty or null id, the stack trace is printed and the same value is returned.
        // goToLive checks for this with TextUtils.isEmpty.
        if(TextUtils.isEmpty(userId)){
            try {
                throw new Exception("获取用户名失败，请重新登录尝试");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // Ids longer than 24 characters are cut to their first 24, so a 30-character id keeps
            // characters 0 to 23. Shorter ids are unchanged. Login and registration both use this
            // form, so they see the same name.
            userId = userId.substring(0,Math.min(24, userId.length()));
        }
        return userId;
    }

    /**
     * 显示输入昵称信息
     */
    private void showEditNicknameDia() {
        // Prefills a default nickname and puts the cursor at the end of the text.
        final EditText et = new EditText(getActivity());
        et.setText("游客");
        et.setSelection(et.getText().length());
        AlertDialog.Builder ad= new AlertDialog.Builder(getActivity(),R.style.NickNameDialog).setCancelable(true)
                .setTitle("修改昵称").setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = et.getText().toString();
                        if(TextUtils.isEmpty(content.trim())){
                            App.ShowToast("昵称不能为空");
                            try {
                                // getSuperclass is used because mShowing is declared on Dialog,
                                // the parent of the AlertDialog that the builder creates.
                                Field field = dialog.getClass().getSuperclass().getDeclaredField(
                                        "mShowing" );
                                field.setAccessible(true);
                                //   通过反射将对话框的状态设置为未打开，即可使dialog不消失
                                field.set(dialog, false);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            // The empty-name branch leaves mShowing false, so it is set back to
                            // true here. That lets a valid submission close the dialog normally.
                            setDialogShowing(dialog, true);
                            // The result arrives in OnSetUserInfo. A nonzero code shows the
                            // rejection with its message, and zero opens the live room.
                            TCUserInfoMgr.getInstance().setUserNickName(content, new ITCUserInfoMgrListener() {
                                @Override
                                public void OnQueryUserInfo(int i, String s) {
                                    App.ShowToast(s);
                                }

                                @Override
                                public void OnSetUserInfo(int i, String s) {
                                    if(i!=0){
                                        App.ShowToast("昵称不合法，请更换"+s);
                                    }else{
                                        jumpLive();
                                    }
                                }
                            });

                        }

                    }
                });
        AlertDialog alertDialog = ad.create();
        // These calls on the created dialog override the builder's setCancelable(true). Neither
        // the back key nor an outside touch closes the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The dialog is sized after show() to the full screen width and one third of the height. A
        // 1080 by 1920 screen gives 1080 by 640.
        int widht = ScreenDensityUtil.calcScreenSize(getActivity())[0];
        int height = ScreenDensityUtil.calcScreenSize(getActivity())[1]/3;
        alertDialog.getWindow().setLayout(widht,height);
    }
    /**
     * Uses the same reflection as the empty-name branch, but with a value the caller chooses.
     * Failures are printed and ignored.
     */
    private void setDialogShowing(DialogInterface dialog, boolean showing){
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, showing);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 跳转到直播界面
     */
    private void jumpLive(){
        // LiveActivity receives the pull URL, the IM group id as roomId, and the raw start and
        // stop times, not the 30-minute early window that initLiveView uses.
        Intent intent = new Intent(getActivity(),LiveActivity.class);
        intent.putExtra("live_url",courseDetailData.getCourse_basic_info().getLive_pull_url());
        intent.putExtra("roomId",courseDetailData.getCourse_basic_info().getIm_group_id());
        intent.putExtra("begTime", courseDetailData.getCourse_basic_info().getLive_start_time());
        intent.putExtra("endTime", courseDetailData.getCourse_basic_info().getLive_stop_time());
        startActivity(intent);
    }
}
