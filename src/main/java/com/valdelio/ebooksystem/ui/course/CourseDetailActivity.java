/*
 * Shows one course: a video player on top, a details fragment below and a bottom bar that is
 * either a buy bar or a purchased bar. With a course id and lesson id in the intent it plays a
 * lesson directly in landscape. With a data_url it fetches the course online, keeps only status
 * "0" responses, then fetches recommendation data and builds the page from both. mCourseDetailData
 * holds the last accepted response, and buy, comment, express and customer-service clicks all read
 * from it. refreshWhenBack, set by buy and by a RefreshWhenBack event, makes onResume reload the
 * data once.
 */
package com.valdelio.ebooksystem.ui.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.chat.model.applib.model.SerializableMap;
import com.valdelio.ebooksystem.chat.model.helpdesk.activity.LoginActivity;
import com.valdelio.ebooksystem.chat.model.helpdesk.widget.Constant;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.FinishActivityEvent;
import com.valdelio.ebooksystem.event.RecommendCtrlData;
import com.valdelio.ebooksystem.event.RefreshWhenBack;
import com.valdelio.ebooksystem.event.UserLoginStateChangeEvent;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.comment.CommentActivity;
import com.valdelio.ebooksystem.ui.payment.PaymentActivity;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord;
import com.valdelio.ebooksystem.ui.video.VideoFragment;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.utils.AlertDialogUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseDetailActivity extends BaseActivity {

    /**
     * Intent extra keys; when both are non-empty, onCreate takes the offline playback path instead
     * of the online load.
     */
    public static final String COURSE_ID = "course_id";
    public static final String LESSON_ID = "lesson_id";

    @Bind(R.id.onSale)
    CountDownTimerView onSale;//活动

    @Bind(R.id.priceAndBuy)
    RelativeLayout priceAndBuy;

    @Bind(R.id.videoHolder)
    FrameLayout videoHolder;
    @Bind(R.id.errorLayout)
    LinearLayout errorLayout;
    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;

    /**
     * Course data address taken from the data_url intent extra. It is reused on every reload and
     * written into the loaded course as its URL.
     */
    String dataUrl;

    @Bind(R.id.price)
    TextView price;

    @Bind(R.id.originPrice)
    TextView originPrice;


    @Bind(R.id.buyContainer)
    LinearLayout buyContainer;

    @Bind(R.id.alBuyContainer)
    LinearLayout alBuyContainer;

    @Bind(R.id.express)
    RelativeLayout express;

    /**
     * True only for the offline lesson path; onKeyDown uses it to decide whether Back leaves
     * landscape or leaves the screen.
     */
    private boolean isDirectlyFullScreen;
    private VideoFragment videoFragment;
    private CourseDetailFragmentInfo courseDetailFragmentInfo;
    /**
     * One-shot flag: onResume clears it and reloads, so the page refreshes once after returning
     * from login or payment.
     */
    private boolean refreshWhenBack;
    private RecommendCtrlData mRecommendCtrlData;
    /**
     * Set to true only in initView's not-yet-bought branch and passed to CommentActivity as
     * showBuy.
     */
    private boolean commentShowBuy;

    /**
     * Assigned by the final subscriber in initDataOnline; it stays null until a status "0"
     * response arrives.
     */
    private CourseDetailData mCourseDetailData;
    private String originPriceStr;
    private String priceStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.init(this, true, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        ScreenUtils.calcScreenSize(this);
        // Nothing is loaded unless the Vitamio library check passes.
        if (LibsChecker.checkVitamioLibs(this)) {
            // Puts an empty video fragment in place first, before any course data exists; initView
            // later looks it up and feeds it the loaded data.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.videoHolder, VideoFragment.newInstance(this.mCourseDetailData))
                    .commit();
            if (getIntent() != null) {
                String courseId = getIntent().getStringExtra(COURSE_ID);  //全局id
                String lessonId = getIntent().getStringExtra(LESSON_ID);//本地播放

                dataUrl = getIntent().getStringExtra("data_url");
                // Offline playback needs both ids. Otherwise a non-empty data_url triggers the
                // online load. If neither applies, the screen stays without data.
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(lessonId)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isDirectlyFullScreen = true;
                    initViewOffline(courseId, lessonId);

                } else if (!TextUtils.isEmpty(dataUrl)) {
                    isDirectlyFullScreen = false;
                    initDataOnline();
                }
            }
        }
    }

    private void initDataOnline() {

        // Shows the loading view and hides the error view on every load, including retries from
        // reloadData, onResume and the login event.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);

        Log.e("TAG---","dataUrl-111--" + dataUrl);
        ZaxueService.getCourseDetailData(dataUrl)

                .subscribeOn(Schedulers.io())

                .filter(new Func1<CourseDetailData, Boolean>() {
                    @Override
                    public Boolean call(final CourseDetailData courseDetailData) {
                        // Only status "0" passes. A null response, "-2" or any other status is
                        // dropped silently, so the subscriber never runs and the loading view
                        // stays up.
                        boolean isFilter = false;
                        if (courseDetailData != null) {
                            switch (courseDetailData.getStatus()) {
                                case "0":
                                    isFilter = true;
                                    break;
                                // Either button of this alert closes the screen. This filter runs
                                // on the io thread, so the alert is shown on the main one.
                                case "-1":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertDialogUtil.showAlert(CourseDetailActivity.this, courseDetailData.getMsg(), "", new AlertDialogUtil.AlertAction() {
                                                @Override
                                                public void positive() {
                                                    CourseDetailActivity.this.finish();
                                                }

                                                @Override
                                                public void negative() {
                                                    CourseDetailActivity.this.finish();
                                                }
                                            });
                                        }
                                    });
                                    break;
                                case "-2":
                                    break;
                            }
                        }
                        return isFilter;
                    }
                })

                .doOnNext(new Action1<CourseDetailData>() {
                    @Override
                    public void call(final CourseDetailData courseDetailData) {
                        // Starts the recommendation request for the course id while the detail
                        // item is still in flight. Its result hides the loading view and builds
                        // the page. A failure there is only handed to ErrorManager, so the loading
                        // view is left showing.
                        ZaxueService.getRecommendCtrlData(courseDetailData.getCourse_basic_info().getGlobal_id())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<RecommendCtrlData>() {
                                    @Override
                                    public void call(RecommendCtrlData recommendCtrlData) {
                                        loadingLayout.setVisibility(View.INVISIBLE);
                                        errorLayout.setVisibility(View.INVISIBLE);
                                        mRecommendCtrlData = recommendCtrlData;
                                        initView(courseDetailData,mRecommendCtrlData);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ErrorManager.handle(throwable);
                                    }
                                });

                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseDetailData>() {
                    @Override
                    public void call(CourseDetailData courseDetailData) {
                        // Stamps the request URL onto the course before storing it, so later code
                        // such as the play record in initView reads the URL the page was opened
                        // with.
                        courseDetailData.getCourse_basic_info().setCourseUrl(dataUrl);
                        Log.e("TAG","*************-----" + courseDetailData.getCourse_basic_info().getTeacher_desc() + "---" + courseDetailData.getCourse_basic_info().getUser_comments()+"---"+
                                courseDetailData.getCourse_basic_info().getCourse_url());
                        mCourseDetailData = courseDetailData;
                        CourseOpenRecord.saveOpenRecord(courseDetailData.getCourse_basic_info().getGlobal_id());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed detail load swaps the spinner for the error view, which reloads
                        // on tap through the bound reloadData handler.
                        loadingLayout.setVisibility(View.INVISIBLE);
                        errorLayout.setVisibility(View.VISIBLE);
                        ErrorManager.handle(throwable);
                    }
                })


        ;
    }


    private void initView(CourseDetailData courseDetailData,RecommendCtrlData recommendCtrlData) {

        // Finds the fragment that onCreate placed in videoHolder; the null check covers the case
        // where it is not there.
        videoFragment = (VideoFragment) ((getSupportFragmentManager().findFragmentById(R.id.videoHolder)));
        if (videoFragment != null) {
            videoFragment.initView(courseDetailData);
        }

        Course recommendCourse = null;

        // Only the first related course is used as the recommendation; an empty or missing list
        // passes null.
        if (recommendCtrlData != null && recommendCtrlData.getRela_course_arr() != null &&
                recommendCtrlData.getRela_course_arr().size() != 0) {
            recommendCourse = (Course) recommendCtrlData.getRela_course_arr().get(0);
        }
        courseDetailFragmentInfo = courseDetailFragmentInfo.newInstance(courseDetailData, recommendCourse,dataUrl);


        // Each load replaces the fragment in R.id.container, so a reload rebuilds the info section
        // instead of stacking a new one on top.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, courseDetailFragmentInfo)
                .commit();

        if (LibsChecker.checkVitamioLibs(this)) {
            // The bottom bar is set up only once the final subscriber has stored the response. The
            // branches below still read from the courseDetailData argument.
            if (mCourseDetailData != null) {
                CourseDetailData.CourseBasicInfoEntity basicInfo = courseDetailData.getCourse_basic_info();

                // Free courses, or those with price "0", show the purchased bar with no countdown
                // or express entry, even when the user has not bought them.
                if (basicInfo != null && (basicInfo.getIs_free() || "0".equals(basicInfo.getPrice()))) {
                    priceAndBuy.setVisibility(View.VISIBLE);
                    buyContainer.setVisibility(View.GONE);
                    alBuyContainer.setVisibility(View.VISIBLE);
                    onSale.setVisibility(View.GONE);
                    express.setVisibility(View.GONE);
                }  else if (courseDetailData.getUser_info() != null && courseDetailData.getUser_info().getIs_bought()) {
                    priceAndBuy.setVisibility(View.VISIBLE);
                    buyContainer.setVisibility(View.GONE);
                    alBuyContainer.setVisibility(View.VISIBLE);
                    onSale.setVisibility(View.GONE);
                    //显示配送按钮
                    String showExpress = "0";
                    String expressInt=basicInfo.showExpressDelivery();
                    if(expressInt.equals(showExpress)){
                        express.setVisibility(View.GONE);
                    }else{
                        express.setVisibility(View.VISIBLE);
                    }
                }

                else if (basicInfo != null) {
                    priceAndBuy.setVisibility(View.VISIBLE);
                    // Unbought paid course: show the buy bar with the current price and a
                    // struck-through original price.
                    commentShowBuy = true;
                    buyContainer.setVisibility(View.VISIBLE);
                    alBuyContainer.setVisibility(View.GONE);
                    price.setText(basicInfo.getPriceStr());
                    originPrice.setText(basicInfo.getOrigin_priceStr());

                    originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    // Hides the original price when it equals the current price, e.g. "99" and
                    // "99". A null price always keeps it visible.
                    if (basicInfo.getPrice() != null && basicInfo.getPrice().equals(basicInfo.getOrigin_price())) {
                        originPrice.setVisibility(View.GONE);
                    } else {
                        originPrice.setVisibility(View.VISIBLE);
                    }

                    // Duration is set up before predict. If both values are positive, the predict
                    // call runs last and replaces the countdown's time, prefix text and listener.
                    setOffPriceDurationView(courseDetailData);
                    setOffPricePredictView(courseDetailData);
                }


            }

            CourseDetailData.CourseBasicInfoEntity courseInfo = courseDetailData.getCourse_basic_info();
            // Writes a play record holding the course id, URL, title and image, with the remaining
            // fields empty or zero. This runs on every successful load, whether or not the bottom
            // bar was set up.
            VideoPlayRecord record = VideoPlayRecord.createOrUpdate(courseInfo.getGlobal_id(), courseInfo.getCourseUrl(), courseInfo.getTitle(), "", "", 0, "", "", "", courseInfo.getImg_src(), "", 0, 0);
            record.save();
        }
    }



    private void setOffPricePredictView(CourseDetailData courseDetailData) {
        // Nothing happens for zero or negative values. A positive value is multiplied by 1000
        // before setTime, e.g. 90 becomes 90000.
        if (courseDetailData.getCourse_basic_info().getOffprice_predict() > 0) {
            onSale.setVisibility(View.VISIBLE);
            onSale.setTime(courseDetailData.getCourse_basic_info().getOffprice_predict() * 1000);
            onSale.setPrefixText("距活动开始时间:");
            onSale.startCountDown();
            onSale.setOnTimerListener(new CountDownTimerView.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // When the countdown reaches zero it shows "活动开始" (event started) in place of
                    // the timer text.
                    onSale.setText("活动开始");
                }
            });
        }
    }

    private void setOffPriceDurationView(CourseDetailData courseDetailData) {
        // Same rules as setOffPricePredictView, but it counts down to the end of the offer and
        // finishes with "活动已结束" (event ended).
        if (courseDetailData.getCourse_basic_info().getOffprice_duration() > 0) {
            onSale.setVisibility(View.VISIBLE);
            onSale.setTime(courseDetailData.getCourse_basic_info().getOffprice_duration() * 1000);
            onSale.setPrefixText("距活动结束时间:");
            onSale.startCountDown();
            onSale.setOnTimerListener(new CountDownTimerView.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    onSale.setText("活动已结束");
                }
            });
        }
    }


    private void initViewOffline(String courseId, String lessonId) {

        // Replaces the empty fragment from onCreate with one built from the course and lesson ids,
        // so no online data is fetched on this path.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.videoHolder, VideoFragment.newInstance(courseId, lessonId))
                .commit();


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shrinks the player to 210dp (converted to pixels) and leaves full screen. Any
        // other orientation makes the player fill the parent and enters full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoHolder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    ScreenDensityUtil.dip2px(this, 210.0F)));
            exitFullScreen();
        } else {
            videoHolder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            enterFullScreen();
        }
    }

    public void enterFullScreen() {
        // Each method clears the opposite window flag before setting its own, so only one of the
        // two full-screen flags is active at a time.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the reload happens once per trigger, not on
        // every later resume.
        if (refreshWhenBack) {
            refreshWhenBack = false;
            initDataOnline();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown started by the off-price views; the null check covers a destroy
        // after unbinding.
        if (onSale != null) {
            onSale.stopCountDown();
        }
    }


    @OnClick(R.id.errorLayout)
    public void reloadData() {
        initDataOnline();
    }

    @OnClick(R.id.buy)
    public void buy() {
        // The analytics event is sent on every tap, even when the click then does nothing because
        // no course data has loaded yet.
        MobclickAgent.onEvent(this, "details_info_buy");

        if (mCourseDetailData == null || mCourseDetailData.getUser_info() == null) {
            return;
        }
        // A signed-out user gets the "请先登录" (please log in first) toast and is routed to the login
        // URL from the response. Router errors are only printed. refreshWhenBack ensures the page
        // reloads with the new login state on return.
        if (!mCourseDetailData.getUser_info().getIs_login()) {

            App.ShowToast("请先登录");
            refreshWhenBack = true;

            try {
                new Router(mCourseDetailData.getLogin_url(), mCourseDetailData.getLogin_url_op()).action(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A signed-in user goes to payment with a one-element course_ids list holding this
            // course's global id; the page reloads on return to reflect the purchase.
            refreshWhenBack = true;
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putStringArrayListExtra("course_ids", new ArrayList<String>() {
                {
                    add(mCourseDetailData.getCourse_basic_info().getGlobal_id());
                }
            });
            startActivity(intent);
        }

    }

    private boolean showWriteComment() {
        boolean isLogin = mCourseDetailData.getUser_info().getIs_login();
        boolean isBrought = mCourseDetailData.getUser_info().getIs_bought();
        boolean isFree = mCourseDetailData.getCourse_basic_info().getIs_free();

        // Writing comments needs a login plus either a free course or a purchase, e.g. logged in,
        // paid and not bought gives false.
        return isLogin && (isFree || isBrought);

    }

    @OnClick(R.id.sendComment)
    public void go2Comment() {
        Intent intent = new Intent(this, CommentActivity.class);
        Bundle bundle = new Bundle();
        // Hands CommentActivity everything it needs so it can show counts, prices, buy and send
        // options and the chat queue without loading the course again.
        bundle.putString("courseId", mCourseDetailData.getCourse_basic_info().getGlobal_id());

        bundle.putString("num", mCourseDetailData.getEval_info().getEval_num());
        bundle.putBoolean("showSend", showWriteComment());
        bundle.putBoolean("showBuy", commentShowBuy);
        bundle.putString("price", mCourseDetailData.getCourse_basic_info().getPriceStr());
        bundle.putString("originPrice", mCourseDetailData.getCourse_basic_info().getOrigin_priceStr());
        bundle.putBoolean("isLogin", mCourseDetailData.getUser_info().getIs_login());
        bundle.putString("desc",mCourseDetailData.getCourse_basic_info().getTitle());
        bundle.putString("img_src",mCourseDetailData.getCourse_basic_info().getImg_src());
        bundle.putString("queue",mCourseDetailData.getKefu_group_id());

        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick(R.id.express)
    public void showExpress( ) {

        try {
            // Opens the user's express URL through Router; any exception is printed and the tap
            // then does nothing.
            new Router(mCourseDetailData.getUser_express_url(), mCourseDetailData.getUser_info_url_op()).action(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private String getCourseCommentCount() {
        // Returns the plain label "评价" (reviews) when no data has loaded or the count is "0";
        // otherwise it appends the count, e.g. "评价(12)".
        if (mCourseDetailData == null || "0".equals(mCourseDetailData.getEval_info().getEval_num())) {
            return "评价";
        }
        return "评价(" + mCourseDetailData.getEval_info().getEval_num() + ")";
    }

    @Subscribe
    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(RefreshWhenBack event) {
        // The flag is only set here; the reload happens in the next onResume.
        refreshWhenBack = true;
    }

    //咨询客服需要传入信息
    @OnClick({R.id.message_custom, R.id.buy_message_custom})
    public void setMessageCustom() {
        // Packs the course title, image, price and support queue under the keys DESC, IMAGESRC,
        // PRICE and QUEUE. The map goes into the bundle under key "0", and CHATINIT is set to "0"
        // before the chat login screen starts. Any exception, such as no data loaded yet, is
        // printed and no screen opens.
        SerializableMap myMap = new SerializableMap();
        Bundle bundle = new Bundle();
        try {
            String desc=mCourseDetailData.getCourse_basic_info().getTitle();
            String img_src=mCourseDetailData.getCourse_basic_info().getImg_src();
            String price=mCourseDetailData.getCourse_basic_info().getPrice();
            String queue=mCourseDetailData.getKefu_group_id();

            Map<String, String> map = new HashMap<String, String>();
            map.put("DESC", desc);
            map.put("IMAGESRC",img_src);
            map.put("PRICE",price );
            map.put("QUEUE",queue );
            myMap.setMap(map);
            Constant.CHATINIT = "0";
            bundle.putSerializable("0", myMap);
            startActivity(new Intent(this, LoginActivity.class).putExtras(bundle));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Subscribe
    public void onEventMainThread(UserLoginStateChangeEvent event) {
        // Reloads so the bottom bar and user flags reflect the new login state. The sticky event
        // is then removed so it is not delivered again to later subscribers.
        initDataOnline();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from any orientation other than sensor landscape closes the screen at once.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                finish();
                return true;
            }
            // landscape opened from the detail page goes back to portrait; direct full-screen playback uses default handling
            if (!isDirectlyFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public String getUMTag() {
        return "details";
    }

}
