/*
 * Hosts a live class's document area: a web view, audio and video players, a whiteboard view and a
 * doodle overlay. Room commands arrive through the DocumentView methods and go to per-type
 * Document handlers. openDoc caches each command by document id, so later remove, activate,
 * scroll, page, geometry and play commands find their handler through the cached type. The
 * view-model listeners registered in setRoom drive doodle authorization, exercise windows and the
 * closing of media documents. Smart-pen events are forwarded as numbered messages to a main-thread
 * Handler, which scans, connects, retries and shows toasts.
 */
package com.cytato.liveui.one2one.document;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.robotpen.model.DevicePoint;
import cn.robotpen.pen.scan.RobotScanCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cytato.DocumentView;
import com.cytato.commonutils.display.DisplayUtils;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.network.ApiException;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.commonutils.network.NetworkMonitor;
import com.cytato.commonutils.network.RxUtils;
import com.cytato.commonutils.time.TimeUtils;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.document.AIDocument;
import com.cytato.document.AbstractDocument;
import com.cytato.document.AudioDocument;
import com.cytato.document.Document;
import com.cytato.document.VideoDocument;
import com.cytato.document.WebDocument;
import com.cytato.document.WhiteBoardDocument;
import com.cytato.listener.DocumentEventListener;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.Exercise;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.utils.ImageUtils;
import com.cytato.livecore.viewmodel.DocumentViewModel;
import com.cytato.livecore.viewmodel.DoodleViewModel;
import com.cytato.livecore.viewmodel.MessageViewModel;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.RoomKitViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.api.ApiService;
import com.cytato.liveui.bean.PracticeDetail;
import com.cytato.liveui.smallclass.callbacks.SimplePracticeCallback;
import com.cytato.liveui.ui.dialog.PopOkCancelFragmentDialog;
import com.cytato.liveui.ui.dialog.PracticeDialogFragment;
import com.cytato.liveui.ui.photo.PhotoManager;
import com.cytato.liveui.view.PracticeMinWindow;
import com.cytato.media.AudioPlayer;
import com.cytato.media.VideoPlayer;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocControlMsg;
import com.cytato.model.DocPlayControlCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;
import com.cytato.scribble.ScribbleView;
import com.cytato.scribble.newservice.RobotPenService;
import com.cytato.scribble.newservice.ScribbleManager;
import com.cytato.scribble.view.ScribbleBarLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档相关
 *
 */
public class DocumentFragment extends Fragment implements DocumentView, RobotPenService.OnRobotPenListener {
    /**
     * Stores joinInfo under the "joinInfo" key, which init reads back. It also sets the static
     * initDoodleAuthorize to true. That flag is shared by every instance, so the last factory call
     * decides it.
     */
    public static DocumentFragment newInstance(WcrClassJoinInfo joinInfo){
        initDoodleAuthorize = true;
        Bundle args = new Bundle();
        args.putParcelable("joinInfo",joinInfo);
        DocumentFragment fragment = new DocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the single-argument factory, but with a caller-chosen flag. init applies the flag
     * only when the class is still in the CLASS_PREPARE state.
     */
    public static DocumentFragment newInstance(WcrClassJoinInfo joinInfo,boolean doodleAuthorize) {
        initDoodleAuthorize = doodleAuthorize;
        Bundle args = new Bundle();
        args.putParcelable("joinInfo",joinInfo);
        DocumentFragment fragment = new DocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R2.id.web_one2one)
    WcrWebView webview;

    @BindView(R2.id.cfl_document_fragment)
    FrameLayout cflFragment;

    //audio播放器
    @BindView(R2.id.audio_player)
    AudioPlayer playerAudio;
    //video播放器
    @BindView(R2.id.video_player_one2one)
    VideoPlayer playerVideo;
    @BindView(R2.id.video_player_one2one_ai)
    VideoPlayer playerVideoAI;

    /**
     * Given to the WhiteBoardDocument as the view it shows and hides.
     */
    @BindView(R2.id.fl_document)
    View whiteBoardView;
    /**
     * Drawing overlay; its height and top margin are kept in step with the web document's reported
     * height and scroll position.
     */
    @BindView(R2.id.doodle_view_one2one)
    ScribbleView doodleView;
    /**
     * Shown only while drawing is authorized; the touch listeners hide it while a finger is down
     * and show it again on lift.
     */
    @BindView(R2.id.doodle_control_bar_one2one)
    ScribbleBarLayout doodleControlBar;

    /**
     * Visibility is decided by setRlWatermarkUI and the whiteboard listener.
     */
    @BindView(R2.id.rl_watermark)
    RelativeLayout rlWatermark;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.iv_title_icon)
    ImageView ivTitleIcon;

    /**
     * Network-loss banner; tapping it only hides it.
     */
    @BindView(R2.id.tv_lost_connection)
    TextView tvLostConnection;

    /**
     * Small exercise window used for exercises without content; showPractice hides it when the
     * full dialog opens.
     */
    @BindView(R2.id.practice_window)
    PracticeMinWindow practiceMinWindow;

    //激光笔
    @BindView(R2.id.laser_pen)
    ImageView laserPen;

    /**
     * Last size picked on the bar, re-applied to the bar each time drawing is granted.
     */
    private ScribbleBarLayout.PenSize penSize = ScribbleBarLayout.PenSize.MIDDLE;

    /**
     * 重连次数
     */
    private int retryConnectCount = 0;

    /**
     * 是否已经建立连接
     */
    private boolean connected = false;

    /**
     * All six view models stay null until setRoom runs; the listeners in initViewModel are
     * attached to them there.
     */
    private DoodleViewModel doodleViewModel;

    private DocumentViewModel documentViewModel;

    private OnlineUserViewModel userViewModel;

    private ApiService apiService;

    private RoomViewModel roomViewModel;

    private MessageViewModel messageViewModel;

    private RoomKitViewModel roomKitViewModel;

    /**
     * 当前课件 专递所有打开课件消息
     */
    private ConcurrentHashMap<String, DocCommand> docCmdMap = new ConcurrentHashMap<>();
    /**
     * 文档映射
     */
    private ConcurrentHashMap<Integer, Document> documentMap = new ConcurrentHashMap<>();
    /**
     * Passed to both video players as their clickable state, so taps on players only register in
     * full screen.
     */
    private boolean isFullScreen = false;
    /**
     * Mirrors the doodle grant; both touch listeners read it to decide whether to toggle the
     * control bar.
     */
    private boolean isAuthorize = false;
    /**
     * Created in onCreate on the main thread; pen callbacks post what codes 1 to 5 here so
     * dialogs, toasts and reconnects run on that thread.
     */
    private Handler mHandler;
    /**
     * Id from the last openDoc call, set even when no handler matched; switchFullScreen uses it to
     * request a sync.
     */
    private String docId;
    /**
     * Set only when a type 5 document is opened; docOpened subtracts it to log and report the open
     * cost.
     */
    private long openTime;


    /**
     * Built on first use and reused, so its positive button always reads penMacAddress at click
     * time.
     */
    private android.app.AlertDialog mPenConnectDialog;

    /**
     * 智能笔信息
     */
    public static final String MAC_ADDRESS_KEY = "macAddressKey";
    /**
     * Stays null unless the class supports the pen, and every pen helper checks for null first.
     */
    private RobotPenService robotPenService;
    /**
     * Assigned only when the pen is supported; the save, remove and read helpers do nothing or
     * return "" while it is null.
     */
    private SharedPreferences sp;
    private String penMacAddress;

    /**
     * Null until the room's entered callback; showPractice reads it, which is why exercises
     * arriving earlier are deferred.
     */
    private RoomLevelConfigInfo configInfo;

    private Activity hostActivity;
    private Dialog dialog;

    /**
     * True from network loss until the doodle model reports onConnect; while true, a grant is only
     * remembered.
     */
    private boolean isNetDisconnect;

    private Callback callback;
    private NetworkMonitor networkMonitor;
    private WcrClassJoinInfo joinInfo;

    /**
     * Remembered grant, restored on onConnect and onResume and cleared when the teacher leaves or
     * the class ends.
     */
    private boolean lastAuthorize;

    /**
     * Set when an exercise arrives before configInfo; entered() replays it.
     */
    private boolean showPracticeFailed;
    private RxPermissions mRxPermissions;
    private AlertDialog mAlertDialog;

    /**
     * Chooses which replay path entered() takes: full dialog or content-less detail fetch.
     */
    private boolean exerciseWithContent;
    private PracticeDialogFragment practiceDialogFragment;
    /**
     * Countdown timer shared by the small window and the dialog; each new countdown disposes the
     * previous one.
     */
    private Disposable disposable;
    /**
     * Latest homework-detail request, disposed in destroy.
     */
    private Disposable networkDispose;
    private boolean stopped;

    /**
     * Static, so it is written by newInstance and read later by whichever instance runs init.
     */
    private static boolean initDoodleAuthorize = true;
    /**
     * Latest exercise command; onExerciseEnd replaces it without touching strCmd.
     */
    private Exercise practiceCmd;
    /**
     * Raw command JSON from the last onExercise or onTeaching, parsed again when the dialog is
     * closed.
     */
    private String strCmd;
    // 涂鸦工具条监听
    private ScribbleBarLayout.ScribbleClickListener controlListener = new ScribbleBarLayout.ScribbleClickListener() {
        // Maps the chosen size to a paint width: MAX gives 8, MIDDLE 5 and MIN 3. Any other value
        // still updates penSize but leaves the width unchanged.
        @Override
        public void onBushClick(ScribbleBarLayout.PenSize size) {
            penSize = size;
            if (size == ScribbleBarLayout.PenSize.MAX) {
                doodleView.setPaintSize(8);
            } else if (size == ScribbleBarLayout.PenSize.MIDDLE) {
                doodleView.setPaintSize(5);
            } else if (size == ScribbleBarLayout.PenSize.MIN) {
                doodleView.setPaintSize(3);
            }
            Reporter.getInstance().reportDoodleEvent(getContext(), "width_tap");
        }

        @Override
        public void onColorClick(String color) {
            doodleView.setPaintColor(color);
            Reporter.getInstance().reportDoodleEvent(getContext(), "color_tap");
        }


        @Override
        public void forward() {
            doodleView.forward();
            Reporter.getInstance().reportDoodleEvent(getContext(), "uncancel_tap");
        }

        @Override
        public void back() {
            doodleView.back();
            Reporter.getInstance().reportDoodleEvent(getContext(), "cancel_tap");
        }

        // When checked, drawing is turned off and web touch is turned on, so the finger drags the
        // page; when unchecked, the reverse.
        @Override
        public void onFingerClick(boolean checked) {
            doodleView.setAuthorize(!checked);
            webview.setCanTouchWeb(checked);
            Reporter.getInstance().reportDoodleEvent(getContext(), "drag_tap");
        }

        // Only raises the flags; unlike setDoodleAuthorize, it does not show the bar or change web
        // touch.
        @Override
        public void setAuthorize() {
            isAuthorize = true;
            doodleView.setAuthorize(isAuthorize);
        }

        @Override
        public void refresh() {
            doodleView.offsetTopAndBottom(0);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxPermissions = new RxPermissions(this);
        apiService = HttpManager.getInstance().getNetworkApi(URL.MS_BASEURL, ApiService.class);
        // Codes: 1 asks to pair the scanned pen, 2 shows the success toast, 3 the failure toast, 4
        // connects to penMacAddress, 5 rescans. Returning true marks each message handled.
        mHandler = new Handler(msg -> {
            if (msg.what == 1) {
                showPenConnectDialog();
            } else if (msg.what == 2) {
                showConnectSuccessToast();
            } else if (msg.what == 3) {
                showConnectFailToast();
            } else if (msg.what == 4) {
                connect(penMacAddress);
            } else if (msg.what == 5) {
                startScan();
            }
            return true;
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; the cast throws otherwise. hostActivity is later used for
        // toasts, reports and the network monitor.
        hostActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.liveui_fragment_document, container, false);
        // init runs after binding, so every bound view is non-null when init touches it.
        ButterKnife.bind(this,rootView);
        init();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after init, so the pen service can rely on doodleView, laserPen and sp already
        // being set.
        if (supportRobotPen()) {
            initBleRobotPenService();
        }
    }

    @Override
    public void onResume() {
        webview.onResume();
        webview.resumeTimers();
        super.onResume();
        // Posted so the redraw runs after work already queued on the view; the null check guards
        // the delayed run.
        doodleView.post(()->{
            if(doodleView != null){
                doodleView.drawAction(true);
            }
        });
        stopped = false;
        onResumeTips();
        // Pen auto-draw is turned off in onStop and comes back only if the last grant was true.
        if (lastAuthorize) {
            setAutoDraw(true);
        }
    }


    @Override
    public void onPause() {
        webview.onPause();
        webview.pauseTimers();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        setAutoDraw(false);
    }

    private boolean supportRobotPen() {
        return joinInfo != null && joinInfo.getClassInfo().isSupportRobotPen();
    }

    /**
     * 设置room属性
     * @param room
     */
    public void setRoom(Room room) {
        // 管理课件的viewModel
        documentViewModel = room.getViewModel(DocumentViewModel.class);
        // 管理涂鸦工具条的viewModel
        doodleViewModel = room.getViewModel(DoodleViewModel.class);
        // 管理在线用户的viewModel
        userViewModel = room.getViewModel(OnlineUserViewModel.class);
        // 管理房间(上课状态)的viewModel
        roomViewModel = room.getViewModel(RoomViewModel.class);
        // 管理聊天信息的viewModel
        messageViewModel = room.getViewModel(MessageViewModel.class);
        // 管理随堂练习相关的viewModel
        roomKitViewModel = room.getViewModel(RoomKitViewModel.class);
        // documentViewModel持有Document的引用
        documentViewModel.setDocument(this);
        // 房间业务监听用于展示课件顶部的设置文案信息
        room.registerListener(new Room.SimpleListener (){
            // Runs once the room has its config. It pushes the watermark into the page, then
            // replays any exercise that arrived too early.
            @Override
            public void entered() {
                configInfo = room.getWcrContext().getRoomConfigInfo();
                if (configInfo != null && configInfo.getWatermark_status() == 1) {
                    // Text by watermark type: 2 gives user name, a space and phone; 3 gives user
                    // id; 4 gives name, a space and id; any other gives the configured text.
                    // Example: type 3, id u1, time 30 produces sendWatermarkInfo('u1',30).
                    final String watermark_address = "javascript:window.sendWatermarkInfo(" + "'" + escapeJs(configInfo.getWatermark_type() == 2 ? (joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getPhoneNumber()) : configInfo.getWatermark_type() == 3 ? joinInfo.getUser().getUserId() : configInfo.getWatermark_type() == 4 ? (joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getUserId()) : configInfo.getWatermark_text()) + "'" + "," + configInfo.getWatermark_time() + ")";
                    webview.evaluateJavascript(watermark_address, null);
                } else {
                    // With watermark off, the page gets empty text and 0.
                    webview.evaluateJavascript("javascript:window.sendWatermarkInfo('',0)", null);
                }

                // An exercise that arrived before configInfo existed is replayed here, because
                // showPractice reads configInfo. The replay runs whether or not the watermark is
                // enabled.
                if (showPracticeFailed && configInfo != null){
                    if (exerciseWithContent){
                        showPractice(null);
                    } else {
                        showPracticeWithoutContent();
                    }
                }
            }
        });

        //绑定生命周期
        getLifecycle().addObserver(documentViewModel);
        // 初始化ViewModel用于监听服务器发送下来的结果
        initViewModel();
        room.registerListener(new Room.SimpleListener(){
            // Only leave type 1 closes media documents and reloads the waiting page; other types
            // do nothing here.
            @Override
            public void beforeLeave(int type) {
                super.beforeLeave(type);
                // 关闭没有上课的课件
                if (type == 1){
                    closeMediaDoc();
                    loadWaitingUrl();
                }
            }
        });
    }

    /**
     * 转义嵌入 JS 单引号字符串的内容
     */
    private static String escapeJs(Object value) {
        // Backslashes are escaped first so the backslashes added for quotes and newlines are not
        // doubled. Example: a'b\c becomes a\'b\\c. A null value becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 初始化Scribble
     */
    public void initScribbleView() {
        // Delegates to the view; this fragment does not call it itself.
        doodleView.initScribble();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Reads joinInfo from the arguments, shows the waiting page and registers the handlers. It
     * also starts network monitoring and hooks the touch listeners. joinInfo must be read before
     * loadWaitingUrl, which depends on it.
     */
    private void init() {

        webview.enableMoveEvent(false);
        webview.disableLongClickable();
        webview.setCanTouchWeb(false);
        // 绑定生命周期
        getLifecycle().addObserver(playerAudio);
        getLifecycle().addObserver(playerVideo);
        getLifecycle().addObserver(playerVideoAI);
        // Throws if the fragment was created without the newInstance arguments.
        joinInfo = getArguments().getParcelable("joinInfo");
        if(joinInfo.getClassInfo().isWatermarkShow() != 1){
            rlWatermark.setVisibility(View.GONE);
        }
        loadWaitingUrl();

        doodleControlBar.setListener(controlListener);
        // Class types 7 and 9, while ongoing, start with no preset scribble color; every other
        // case starts with blue.
        if (joinInfo.getClassInfo().getClasstype() == 7 &&
                joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING){
            doodleControlBar.setScribbleColor(null);
        } else if (joinInfo.getClassInfo().getClasstype() == 9 &&
                joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING){
            doodleControlBar.setScribbleColor(null);
        } else {
            doodleControlBar.setScribbleColor(ScribbleBarLayout.Colors.BLUE);
        }

        //设置监听
        doodleView.setBackForwardListener(new ScribbleView.ScribbleListener() {
            @Override
            public void isBackEnable(boolean enable) {
                doodleControlBar.setBackEnable(enable);
            }

            @Override
            public void isForwardEnable(boolean enable) {
                doodleControlBar.setForwardEnable(enable);
            }
        });
        // Type 0 is treated as disconnected: drawing is revoked, the flag is set and the banner
        // shown. Any other type hides the banner and refreshes a visible exercise dialog.
        networkMonitor = new NetworkMonitor(type -> {
            if (type == 0) {
                setDoodleAuthorize(false);
                isNetDisconnect = true;
                showLostConnectionDialog();
            } else {
                dismissLostConnDialog();
                if(practiceDialogFragment != null && practiceDialogFragment.isVisible()){
                    practiceDialogFragment.refresh();
                }
            }
        });
        networkMonitor.startMonitor(hostActivity);
        // The initial flag only applies before class; once the class is ongoing, grants come from
        // onAuthorize.
        if(ClassStatus.CLASS_PREPARE == joinInfo.getClassInfo().getClassState()){
            setDoodleAuthorize(initDoodleAuthorize);
            lastAuthorize = initDoodleAuthorize;
        }

        initDocument();
        if (supportRobotPen()) {
            // Mode 0 selects private preferences scoped to the host activity.
            sp =getActivity().getPreferences(0);
        }
        // Always returns false, so drawing still receives the touch; the listener only hides the
        // bar while a finger is down and shows it on lift or cancel.
        doodleView.setOnTouchListener((v, event) -> {
            if (!isAuthorize){
                if (doodleControlBar.getVisibility() == View.VISIBLE) {
                    doodleControlBar.setVisibility(View.GONE);
                }
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    doodleControlBar.setVisibility(View.GONE);
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    doodleControlBar.setVisibility(View.VISIBLE);
                    return false;
                default:
                    return false;
            }
        });

        // Same bar toggling as the doodle listener, for touches that reach the web view.
        webview.setOnTouchListener((v, event) -> {
            if (!isAuthorize){
                if (doodleControlBar.getVisibility() == View.VISIBLE) {
                    doodleControlBar.setVisibility(View.GONE);
                }
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    doodleControlBar.setVisibility(View.GONE);
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    doodleControlBar.setVisibility(View.VISIBLE);
                    return false;
                default:
                    return false;
            }
        });

        initPracticeWindow();
    }

    /**
     * Wires the small window's callbacks: countdown end, photo choice and result display all lead
     * to the full dialog or the photo flow.
     */
    private void initPracticeWindow() {
        practiceMinWindow.setClassJoinInfo(joinInfo);
        practiceMinWindow.setCallback(new SimplePracticeCallback() {

            @Override
            public void notifyRemainTime(int countdown) {
                // Cancels any running countdown first so only one timer runs. A negative countdown
                // starts none. For countdown 3, ticks at 1, 2 and 3 seconds emit 3, 2 and 1;
                // completion then opens the dialog on the main thread.
                if (disposable != null) {
                    disposable.dispose();
                }
                if (countdown < 0){
                    return;
                }
                disposable = Observable.interval(1, TimeUnit.SECONDS)
                        .take(countdown)
                        .map(aLong -> countdown - aLong)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                            showPractice(null);
                        })
                        .subscribe();
            }

            @Override
            public void onChoosePhoto() {
                choosePhoto();
            }

            @Override
            public void onShowResult(String url) {
                super.onShowResult(url);
                showPractice(url);
            }
        });
    }

    private void initViewModel() {
        doodleViewModel.addListener(new DoodleViewModel.SimpleListener(){
            @Override
            public void onConnect() {
                super.onConnect();
                if(lastAuthorize ){
                    setDoodleAuthorize(true);
                }
                isNetDisconnect = false;
            }

            @Override
            public void onAuthorize(boolean hasPermission) {
                super.onAuthorize(hasPermission);
                // 如果授权状态与初始状态不一样，则设置授权状态
                if(hasPermission == doodleView.isAuthorize() && hasPermission == isAuthorize) return;

                //恢复网络后才进行相关操作
                if(isNetDisconnect && hasPermission){
                    lastAuthorize = hasPermission;
                    return;
                }

                setDoodleAuthorize(hasPermission);
                setAutoDraw(hasPermission);
                lastAuthorize = hasPermission;

                if(hasPermission){
                    Toast.makeText(hostActivity,"你可以使用黑板工具了!",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(hostActivity,"老师收回黑板工具了!",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDoodleColor(String color) {
                super.onDoodleColor(color);
                // Unknown colors parse to null and are ignored.
                ScribbleBarLayout.Colors  colors = ScribbleBarLayout.Colors.parseColor(color);
                if(colors != null){
                    doodleControlBar.setScribbleColor(colors);
                }

            }
        });

        userViewModel.addListener(new OnlineUserViewModel.SimpleListener(){
            @Override
            public void onUserLeft(WcrUser user) {
                super.onUserLeft(user);
                // 学生端忽略其他学生加入离开消息
                if("teacher".equals(user.getActorType())){
                    if (joinInfo != null && joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
                        if(doodleControlBar.getVisibility() == View.VISIBLE){
                            setDoodleAuthorize(false);
                            lastAuthorize = false;
                            doodleControlBar.setVisibility(View.GONE);
                            Toast.makeText(hostActivity,"您暂时不能使用涂鸦工具",Toast.LENGTH_SHORT).show();
                        }
                        setAutoDraw(false);
                        loadWaitingUrl();
                    }
                    if (documentMap != null){
                        Document task = documentMap.get(4);
                        if (task != null) {
                            task.removeDoc("");
                            setRlWatermarkUI(true);
                        }
                    }
                }
            }

            @Override
            public void onUserJoined(WcrUser user) {
                super.onUserJoined(user);
                if("teacher".equals(user.getActorType())){
                    doodleView.setVisibility(View.VISIBLE);
                    if (joinInfo.getClassInfo().getClassState() != ClassStatus.CLASS_PREPARE) {
                        setDoodleAuthorize(false);
                    }
                    closeMediaDoc();
                }
            }

            @Override
            public void onUserStatusChanged(WcrUser user, int old) {
                super.onUserStatusChanged(user, old);
                if ("teacher".equals(user.getActorType()) && old == 1){
                    closeMediaDoc();
                }
            }


        });

        roomViewModel.addListener(new RoomViewModel.SimpleListener(){

            @Override
            public void onClassStatusUpdate(int status, String reason, long timeMillis) {
                super.onClassStatusUpdate(status, reason, timeMillis);
                if(status == 0){
                    setDoodleAuthorize(false);
                    //下课需清理涂鸦数据
                    ScribbleManager.getsInstance().clearPreClassDoodle();
                    lastAuthorize = false;
                }
            }

            @Override
            public void onGatherMode(boolean isGatherMode) {
                super.onGatherMode(isGatherMode);
                if (isGatherMode) {
                    closeMediaDoc();
                }
            }

        });

        roomKitViewModel.addListener(new RoomKitViewModel.SimpleListener(){
            @Override
            public void onExercise(Exercise cmd) {
                super.onExercise(cmd);
                practiceCmd = cmd;
                strCmd = cmd.getStrCmd();
                exerciseWithContent = cmd.isHasContent();
                if (configInfo == null){
                    showPracticeFailed = true;
                } else {
                    showPracticeFailed = false;
                    if (exerciseWithContent){
                        showPractice(null);
                    } else {
                        showPracticeWithoutContent();
                    }
                }
            }

            @Override
            public void onExerciseEnd(Exercise cmd) {
                super.onExerciseEnd(cmd);
                practiceCmd = cmd;
                if (disposable != null) {
                    disposable.dispose();
                }

                if (cmd.isHasContent()){
                    showPractice(null);
                } else {
                    practiceMinWindow.setVisibility(View.VISIBLE);
                    practiceMinWindow.reload();
                }
            }

            @Override
            public void onTeaching(Exercise cmd) {
                super.onTeaching(cmd);
                practiceCmd = cmd;
                strCmd = cmd.getStrCmd();
                exerciseWithContent = true;
                if (configInfo == null){
                    showPracticeFailed = true;
                } else {
                    showPractice(null);
                }
            }

        });
    }

    /**
     * Closes an open dialog, then asks the server for the homework detail to choose between the
     * small window and the full dialog. Nothing happens without a stored command.
     */
    private void showPracticeWithoutContent() {
        if (practiceCmd == null){
            return;
        }
        if (practiceDialogFragment != null && practiceDialogFragment.isVisible()){
            practiceDialogFragment.dismissAllowingStateLoss();
        }

        Map<String,String> map = new HashMap<>();

        // Keys come from the command JSON, class_id is sent as org_class_id and type is fixed at
        // "6". A parse failure is only logged, and the request still goes out with whatever was
        // added.
        try {
            JSONObject obj = new JSONObject(practiceCmd.getStrCmd());
            map.put("org_class_id", obj.optString("class_id"));
            map.put("org_lesson_id", obj.optString("org_lesson_id"));
            map.put("assignment_id", obj.optString("assignment_id"));
            map.put("student_id", joinInfo.getUser().getSaasUserId());
            map.put("token", joinInfo.getUser().getUserToken());
            map.put("type", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        networkDispose = apiService.getHomeworkDetail(map).compose(RxUtils.io_main())
                .subscribeWith(new BaseSubscriber<PracticeDetail>(getContext()) {
                    @Override
                    public void onSuccess(PracticeDetail detail) {
                        //浮动的小窗，看作答结束时间和作答记录，来判断弹窗还是刷新小窗
                        JsonElement deadline = detail.data.get("deadline");
                        JsonArray answers = detail.data.getAsJsonArray("answer_history");
                        if ((deadline == null || !isEnd(deadline.getAsString())) && (answers == null || answers.isJsonNull() || answers.size() <= 0)) {
                            practiceMinWindow.setVisibility(View.VISIBLE);
                            practiceMinWindow.loadUrl(configInfo.getStudentExercisesUrl() + "?miniWindow=true");
                        } else {
                            showPractice(null);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure, the dialog is dismissed if one exists; the small window is
                        // left as it was.
                        if (practiceDialogFragment != null) {
                            practiceDialogFragment.dismissAllowingStateLoss();
                        }
                    }
                });
    }

    /**
     * Asks for the camera permission; if granted, opens the picker with request code 1111, which
     * onActivityResult handles. If denied, offers a jump to app settings.
     */
    private void choosePhoto() {
        String[] permission = {Manifest.permission.CAMERA};
        mRxPermissions.requestEach(permission)
                .subscribe(permission1 -> {
                    if (permission1.granted) {
                        PhotoManager.getInstance().selectPhoto(this, 1111);
                    } else {
                        checkDeniedPermissionsNeverAskAgain("摄像头权限未开启，立即前往授权");
                        if (!mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            log("no camera permission");
                        }
                    }
                });
    }

    /**
     * Builds the dialog URL from the config's exercises URL, appending imgUrl unless the value is
     * empty or the literal "undefined". Example: base X and a.png give X?imgUrl=a.png. The dialog
     * is created once and later calls only change its URL.
     */
    private void showPractice(String url) {
        String s = configInfo.getStudentExercisesUrl();
        if (!TextUtils.isEmpty(url) && !url.equals("undefined")) {
            s = String.format("%s?imgUrl=%s", s, url);
        }
        practiceMinWindow.setVisibility(View.GONE);
        if (practiceDialogFragment == null){
            practiceDialogFragment = PracticeDialogFragment.newInstance(s);
            practiceDialogFragment.setClassJoinInfo(joinInfo);
            practiceDialogFragment.setCallback(new SimplePracticeCallback() {
                @Override
                public void notifyRemainTime(int countdown) {
                    // Same countdown as the small window's and shares the disposable, so starting
                    // one cancels the other.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    if (countdown < 0){
                        return;
                    }
                    disposable = Observable.interval(1, TimeUnit.SECONDS)
                            .take(countdown)
                            .map(aLong -> countdown - aLong)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(() -> {

                                showPractice(null);
                            })
                            .subscribe();

                }

                @Override
                public void onChoosePhoto() {
                    choosePhoto();
                }

                @Override
                public void onClose() {
                    super.onClose();
                    if (practiceCmd == null){
                        return;
                    }
                    Map<String,String> map = new HashMap<>();

                    try {
                        JSONObject obj = new JSONObject(strCmd);
                        map.put("org_class_id", obj.optString("class_id"));
                        map.put("org_lesson_id", obj.optString("org_lesson_id"));
                        map.put("assignment_id", obj.optString("assignment_id"));
                        map.put("student_id", joinInfo.getUser().getSaasUserId());
                        map.put("token", joinInfo.getUser().getUserToken());
                        map.put("type", "6");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    networkDispose = apiService.getHomeworkDetail(map).compose(RxUtils.io_main())
                            .subscribeWith(new BaseSubscriber<PracticeDetail>(getContext()) {
                                @Override
                                public void onSuccess(PracticeDetail detail) {
                                    // A confirmation appears only when a deadline is present; a
                                    // passed deadline warns that the exercise cannot be reopened.
                                    // Without a deadline nothing happens and the dialog stays
                                    // open.
                                    String hint;
                                    JsonElement asJsonPrimitive = detail.data.get("deadline");
                                    if (asJsonPrimitive != null) {
                                        if (isEnd(asJsonPrimitive.getAsString())) {
                                            hint = "答题已结束，关闭后无法再次进入，是否关闭？";
                                        } else {
                                            hint = "答题中，是否关闭？";
                                        }

                                        PopOkCancelFragmentDialog fragmentDialog = new PopOkCancelFragmentDialog();
                                        fragmentDialog.setResultLister(b -> {
                                            if (b) {
                                                practiceDialogFragment.dismissAllowingStateLoss();
                                            }
                                        });
                                        fragmentDialog.setHitText(hint);
                                        fragmentDialog.setModelDialog(true);
                                        fragmentDialog.show(getActivity(), "ConfirmDialog");
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    practiceDialogFragment.dismissAllowingStateLoss();
                                }
                            });
                }
            });
        }
        practiceDialogFragment.changeUrl(s);
        showPracticeDialog();
    }

    /**
     * Parses the deadline as yyyy-MM-dd HH:mm:ss in the device's default time zone and reports
     * true only when it is already in the past. Unparsable text is logged and counts as not ended.
     */
    private boolean isEnd(String deadline) {
        boolean isEnd = false;
        // 1.先把字符串转成时间
        String str = deadline; // 失效时间
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date finalDate = null;
        try {
            finalDate = simpleDate.parse(str);
            long time = finalDate.getTime() - System.currentTimeMillis();
            if (time < 0) {
                isEnd = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isEnd;
    }

    /**
     * A visible dialog is refreshed in place; otherwise it is shown under its TAG.
     */
    private void showPracticeDialog() {
        if(practiceDialogFragment.isVisible()){
            practiceDialogFragment.refresh();
        } else {
            practiceDialogFragment.show(getActivity(), PracticeDialogFragment.TAG);

        }
    }

    /**
     * The dialog is built once and only its message changes between calls. Nothing shows while the
     * activity is finishing, and an already showing dialog is not shown twice.
     */
    public void checkDeniedPermissionsNeverAskAgain(String se) {
        if (!getActivity().isFinishing()) {
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog.Builder(getContext())
                        .setMessage(se)
                        .setPositiveButton(R.string.liveui_setting, (dialog, which) -> startAppSettings())
                        .setNegativeButton(R.string.liveui_cancel, null)
                        .create();
            }
            mAlertDialog.setMessage(se);
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }
    }

    /**
     * Opens this app's system details page, where the user can grant the denied permission.
     */
    protected void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the photo request is handled. The first selected path is uploaded, and the URL goes
        // to the dialog if visible, else to the small window. A null result or empty selection
        // stops here.
        if (requestCode == 1111) {
            if (data != null) {
                // 获取图片的路径：
                List<String> paths = PhotoManager.getInstance().getSelectPhotoResult(data);
                if (paths == null || paths.isEmpty()){
                    return;
                }
                ImageUtils.uploadImage(getContext(), joinInfo, paths.get(0), (url, path, width, height) -> {
                    if (practiceDialogFragment != null && practiceDialogFragment.isVisible()) {
                        practiceDialogFragment.uploadImage(url, path);
                    } else {
                        practiceMinWindow.uploadImage(url, path);
                    }
                });
            }
        }
    }

    /**
     * 关闭没有上课的课件
     */
    private void closeMediaDoc() {
        if (documentMap != null) {
            Document task = documentMap.get(8);
            if (task!=null){
                task.removeDoc("");
            }
            task = documentMap.get(7);
            if(task!=null){
                task.removeDoc("");
            }
            task = documentMap.get(9);
            if(task!=null){
                task.removeDoc("");
            }
        }
    }

    /**
     * 初始化文档
     */
    private void initDocument() {
        // Creates the five document handlers and registers each under the type it reports, so a
        // later registration with the same type replaces the earlier one.
        WebDocument task = new WebDocument(webview);
        VideoDocument task2 = new VideoDocument(playerVideo.getPlayer(),playerVideo);
        AudioDocument task3 =  new AudioDocument(playerAudio.getPlayer(),playerAudio);
        WhiteBoardDocument task4 = new WhiteBoardDocument(whiteBoardView, new WhiteBoardDocument.Listener() {
            @Override
            public void openDoc() {
                setRlWatermarkUI(false);
            }

            @Override
            public void removeDoc() {
                rlWatermark.setVisibility(View.GONE);
            }
        });
        AIDocument task5 = new AIDocument(playerVideoAI.getPlayer(),playerVideoAI);
        registerDocument(task3.getDocumentType(),task3);
        registerDocument(task2.getDocumentType(),task2);
        registerDocument(task.getDocumentType(),task);


        // Class and user identity, including the token, handed to the web document. A JSON failure
        // is only logged and leaves the object partly filled.
        JSONObject object = new JSONObject();
        try {
            object.put("InstitutionId", joinInfo.getClassInfo().getInstitutionID());
            object.put("classId", joinInfo.getClassInfo().getRealClassID());
            object.put("classTitle", joinInfo.getClassInfo().getClassTitle());
            object.put("classType", joinInfo.getClassInfo().getClasstype());
            object.put("userAvatar", joinInfo.getUser().getAvatar());
            object.put("userId", joinInfo.getUser().getUserId());
            object.put("userName", joinInfo.getUser().getUserName());
            object.put("teacherId", joinInfo.getClassInfo().getTeacherID());
            object.put("token", joinInfo.getUser().getUserToken());
            object.put("phone", joinInfo.getUser().getPhoneNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task.setExternalInfo(object);
        registerDocument(task4.getDocumentType(), task4);
        registerDocument(task5.getDocumentType(),task5);

        // Web document callbacks: report open time, size the doodle overlay to the page and move
        // it with scrolling, and forward channel messages.
        task.registerDocumentListener(new AbstractDocument.SimpleDocumentListener(){
            @Override
            public void docOpened(DocCommand cmd, boolean success,String errorMessage) {
                super.docOpened(cmd, success, errorMessage);
                // openTime is only set by type 5 opens, so the cost is measured from the latest
                // such open.
                long cost = System.currentTimeMillis() - openTime;
                log("课件打开成功[%s] errorMessage[%s]", success,errorMessage);
                log("课件打开回调结果 -> %s", cmd);
                log("课件打开用时 -> [%s ms], [%s s]", cost, cost * 1.0f / 1000 );

                /**
                 * 设置 自定义水印
                 */
                if (configInfo!=null && configInfo.getWatermark_status() == 1){
                    // Same watermark text rules as entered(); no clearing call is made when the
                    // watermark is off.
                    final String watermark_address = "javascript:window.sendWatermarkInfo(" + "'" + escapeJs(configInfo.getWatermark_type() == 2 ? (joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getPhoneNumber()) : configInfo.getWatermark_type() == 3 ? joinInfo.getUser().getUserId() : configInfo.getWatermark_type() == 4 ? (joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getUserId()) : configInfo.getWatermark_text()) + "'" + "," + configInfo.getWatermark_time() + ")";
                    webview.evaluateJavascript(watermark_address, null);
                }

                // 打开课件上报
                if (hostActivity != null && hostActivity != null) {
                    Reporter.getInstance().reportDocOpenRet(hostActivity, cmd.getDocId(), cmd.getDocType() + "", cmd.getDocUrl(), cost + "");
                }
            }

            @Override
            public void docHeight(int newHeight) {
                super.docHeight(newHeight);
                log("课件高度 -> %s", newHeight);
                // The page reports height in dp; converting keeps the overlay the same height as
                // the rendered page.
                ViewGroup.LayoutParams layoutParams = doodleView.getLayoutParams();
                layoutParams.height = (int) DisplayUtils.dpToPixel(newHeight);
                doodleView.setLayoutParams(layoutParams);
            }

            @Override
            public void docScrollResult(int positionY) {
                super.docScrollResult(positionY);
                log("课件滚动 -> %s", positionY);
                // The scroll offset is converted to pixels and negated, so the overlay moves up as
                // the page scrolls down.
                int topMargin = (int) -DisplayUtils.dpToPixel(positionY);
                setDoodleViewTopMargin(topMargin);
            }

            @Override
            public void docMessageSend(DocSendCommand cmd) {
                super.docMessageSend(cmd);
                log("课件执行命令回调 -> %s", cmd);
            }

            @Override
            public void docSendMessageByChannel(String msg, String toID) {
                super.docSendMessageByChannel(msg, toID);
                log("课件发送信道消息 -> %s to [%s]", msg, toID);
                // An empty target broadcasts to the room; otherwise the message goes to that one
                // user.
                if(TextUtils.isEmpty(toID)){
                    messageViewModel.broadcastMessage(msg);
                }else{
                    messageViewModel.sendMessage(msg,toID);
                }
            }
        });

        // Players start unclickable, because isFullScreen is false until switchFullScreen runs.
        playerVideo.setVideoPlayerCanClick(isFullScreen);
        playerVideoAI.setVideoPlayerCanClick(isFullScreen);
    }

    /**
     * Assumes the overlay's parent gives it margin-capable layout params; the cast throws
     * otherwise.
     */
    private void setDoodleViewTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) doodleView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        doodleView.setLayoutParams(layoutParams);
    }


    /**
     * 加载课前url
     */
    private void loadWaitingUrl() {
        // Builds the waiting page URL: beforeclass is 1 while preparing and 0 otherwise. The title
        // and the formatted schedule range are URI-encoded. Locale.ENGLISH keeps %d as ASCII
        // digits. Doodle document "0", page 0, is opened so the waiting page has its own drawing
        // layer.
        WcrClassJoinInfo.ClassInfo classInfo = joinInfo.getClassInfo();
        String startTime = classInfo.getSchedualStartTime();
        String endTime = classInfo.getSchedualEndTime();
        /**
         * 1:课前
         * 0:其他状态
         */
        int type = classInfo.getClassState().equals(ClassStatus.CLASS_PREPARE) ? 1 : 0;
        // Preparing and ongoing classes put the watermark in live mode, hiding its title and icon.
        if(classInfo.getClassState().equals(ClassStatus.CLASS_PREPARE) || (classInfo.getClassState().equals(ClassStatus.CLASS_ONGOING))){
            setRlWatermarkUI(true);
        }
        String format = TimeUtils.getTimebyFormat(startTime, "yyyy年MM月dd日 HH:mm") + "-" + TimeUtils.getTimebyFormat(endTime, "HH:mm");
        String url = String.format(Locale.ENGLISH, "%s?beforeclass=%d&name=%s&time=%s", classInfo.getWaitingDocument(), type, Uri.encode(classInfo.getClassTitle()), Uri.encode(format));
        log("加载课前url -> %s", url);
        webview.loadUrl(url);
        ScribbleManager.getsInstance().openDoc(doodleView, "0");
        ScribbleManager.getsInstance().showPage("0",0);
    }

    /**
     * 设置是否可以绘图
     *
     * @param canDraw 是否可以绘图
     */
    private void setDoodleAuthorize(boolean canDraw) {
        // Keeps the flag, view and bar in step: a grant shows the bar with the saved pen size, a
        // revoke hides it. The web view's clickable state is set opposite to the grant.
        isAuthorize = canDraw;
        doodleView.setAuthorize(canDraw);
        if (canDraw) {
            doodleControlBar.setPenSize(penSize);
            doodleControlBar.setVisibility(View.VISIBLE);
        } else {
            doodleControlBar.setVisibility(View.GONE);
        }
        webview.setClickable(!canDraw);
        webview.setCanTouchWeb(canDraw);
        log("涂鸦授权 %s", canDraw);
    }

    @Override
    public boolean getDocAuthorized() {
        return false;
    }

    @Override
    public void setDocAuthorized(boolean hasPermission) {

    }

    @Override
    public void getDocPageCount(Document.PageCountCallback callback) {

    }

    @Override
    public void getCurrentPage(Document.PageCurrentCallback callback) {

    }

    @Override
    public void getPageInfo(Document.PageInfoCallback callback) {

    }

    @Override
    public int getDocumentType() {
        return -1;
    }

    @Override
    public void registerDocument(int documentType, Document document) {
        if(documentMap == null) documentMap = new ConcurrentHashMap<>();
        documentMap.put(documentType,document);
    }

    @Override
    public void unRegisterDocument(int documentType) {
        if(documentMap == null || documentMap.isEmpty()) return;
        documentMap.remove(documentType);
    }

    @Override
    public void unRegisterDocument(Document document) {
        if(documentMap == null || documentMap.isEmpty()) return;
        documentMap.remove(document.getDocumentType());
    }

    /**
     * 缓存文档信息
     *
     * @param cmd
     */
    private void addDocCmd(DocCommand cmd) {
        // Keyed by document id; reopening the same id replaces the cached command and its type.
        if (docCmdMap == null) docCmdMap = new ConcurrentHashMap<>();
        docCmdMap.put(cmd.getDocId(), cmd);
    }

    /**
     * 获取当前文档ID
     *
     * @return
     */
    @Override
    public String getDocumentId() {
        return docId;
    }

    @Override
    public void registerDocumentListener(DocumentEventListener listener) {
        // 给当前documentMap装着的所有的 document注册文档监听
        if (documentMap != null) {
            for (Document value : documentMap.values()) {
                value.registerDocumentListener(listener);
            }
        }
    }

    @Override
    public void unRegisterDocumentListener(DocumentEventListener listener) {
        if (documentMap != null) {
            for (Document value : documentMap.values()) {
                value.unRegisterDocumentListener(listener);
            }
        }
    }


    /**
     * 适应新布局
     */
    public void setColorGone(){
        if (doodleControlBar!=null && doodleControlBar.getVisibility() == View.VISIBLE){
            doodleControlBar.setColorGone();
        }

    }

    @Override
    public void openDoc(DocCommand cmd) {
        Document task;
        if ((task = documentMap.get(cmd.getDocType())) != null) {
            task.openDoc(cmd);
            log("打开文档 -> %s", cmd);

            if(cmd.getDocType() == 5){
                if(docNeedMoveEvent(cmd)) {
                    webview.enableMoveEvent(true);
                }else{
                    webview.enableMoveEvent(false);
                }
                documentMap.get(4).removeDoc("");

                openTime = System.currentTimeMillis();
            }
            //缓存文档信息
            addDocCmd(cmd);
            if(8!=cmd.getDocType() && 7!=cmd.getDocType()){
                ScribbleManager.getsInstance().openDoc(doodleView, cmd.getDocId());

                setDoodleViewTopMargin(0);
            }
            //打开课件上报
            if (hostActivity != null) {
                Reporter.getInstance().reportDocOpen(hostActivity, cmd.getDocId(), cmd.getDocType() + "", cmd.getDocUrl());
            }
        }
        docId = cmd.getDocId();
    }

    /**
     * True when the URL contains either of two fixed host strings; only those pages receive move
     * events.
     */
    private boolean docNeedMoveEvent(DocCommand cmd) {
        return cmd.getDocUrl().contains("i.courseware-one.example") || cmd.getDocUrl().contains("h5.courseware-two.example");
    }


    @Override
    public void removeDoc(String docId) {
        DocCommand cmd;
        if ((cmd = docCmdMap.get(docId))!=null) {
            log("关闭文档 -> %s", cmd);
            Document task;
            if (((task = documentMap.get(cmd.getDocType())))!=null) {
                task.removeDoc(docId);
            }
            docCmdMap.remove(docId);
        }
    }

    @Override
    public void activeDoc(String docId) {
        DocCommand cmd;
        if ((cmd = docCmdMap.get(docId))!=null) {
            log("激活文档 -> %s", cmd);
            Document task;
            if ((task = documentMap.get(cmd.getDocType())) != null) {
                task.activeDoc(docId);
            }
            if (cmd.getDocType() != 9 && cmd.getDocType() != 7 && cmd.getDocType() != 8){
                doodleControlBar.bringToFront();
            }
        }
    }

    @Override
    public void sendMessageToDoc(DocSendCommand cmd) {
        Document task;
        if ((task = documentMap.get(5)) != null) {
            log("执行课件命令 -> %s", cmd);
            task.sendMessageToDoc(cmd);
        }
    }

    @Override
    public void gestureOnDoc(MouseEventCommand cmd) {
        Document task;
        if ((task = documentMap.get(5)) != null) {
            log("手势文档 -> %s", cmd);
            task.gestureOnDoc(cmd);
        }
    }

    @Override
    public void scrollDoc(DocScrollCommand cmd) {
        DocCommand command = docCmdMap.get(cmd.getDocId());
        if (command != null) {
            Document task;
            if ((task = documentMap.get(command.getDocType())) != null) {
                log("滚动文档 -> %s", cmd);
                task.scrollDoc(cmd);
            }
        }
    }

    @Override
    public void gotoDocPage(GotoDocPageCommand cmd) {
        DocCommand command = docCmdMap.get(cmd.getDocId());
        if (command != null) {
            Document task;
            if ((task = documentMap.get(command.getDocType())) != null) {
                log("跳转文档 -> %s", cmd);
                task.gotoDocPage(cmd);
                ScribbleManager.getsInstance().showPage(cmd.getDocId(),cmd.getPageIndex());
            }
        }
    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand cmd) {
        DocCommand command = docCmdMap.get(cmd.getDocId());
        if (command != null) {
            Document task;
            if ((task = documentMap.get(command.getDocType())) != null) {
                log("重新布局文档 -> %s", cmd);
                task.adjustDocPosition(cmd);
            }
        }
    }

    @Override
    public void play(DocPlayControlCommand cmd) {
        DocCommand command = docCmdMap.get(cmd.getDocId());
        if (command != null) {
            Document task;
            if ((task = documentMap.get(command.getDocType())) != null) {
                log("播放控制文档 -> %s",cmd);
                task.play(cmd);
            }
        }
    }

    @Override
    public void setWhiteBoardColor(String data) {
        if (documentMap == null) {
            return;
        }
        for (Document document : documentMap.values()) {
            if (document instanceof WhiteBoardDocument) {
                document.setWhiteBoardColor(data);
            }
        }
    }


    @Override
    public void minDoc(String docId) {
        DocCommand cmd;
        if ((cmd = docCmdMap.get(docId)) != null) {
            log("最小化文档 -> %s", cmd);
            Document task;
            if (((task = documentMap.get(cmd.getDocType())))!=null) {
                task.minDoc(docId);
            }
            docCmdMap.remove(docId);
        }
    }

    @Override
    public void onReceiveDot(DevicePoint devicePoint) {
    }


    @Override
    public void penetrateMessage(DocControlMsg msg) {
        Document task;
        if ((task = documentMap.get(5)) != null) {
            task.penetrateMessage(msg);
        }
    }

    public interface Callback {
        //文档区域被点击
        void onDocClick();
    }

    /**
     * 全屏切换
     */
    public void switchFullScreen(boolean enterFullscreen) {
        isFullScreen = enterFullscreen;
        if (playerVideo!=null){
            playerVideo.setVideoPlayerCanClick(enterFullscreen);
        }
        if (playerVideo!=null){
            playerVideoAI.setVideoPlayerCanClick(enterFullscreen);
        }

        if (!TextUtils.isEmpty(docId)){
            documentViewModel.sendDocSyncRequest(docId);
        }
    }

    @Override
    public void clearListeners() {
        if (documentMap != null) {
            for (Document value : documentMap.values()) {
                value.clearListeners();
            }
        }
    }

    @OnClick(R2.id.web_one2one)
    void onWebClick() {
        if (callback != null) {
            callback.onDocClick();
        }
    }

    @OnClick(R2.id.doodle_view_one2one)
    void onDoodleClick() {
        if (callback != null) {
            callback.onDocClick();
        }
    }

    @OnClick(R2.id.tv_lost_connection)
    void onLostConnClick(){
        dismissLostConnDialog();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroy();
        networkMonitor.stopMonitor(hostActivity);
    }

    @Override
    public void destroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (networkDispose != null) {
            networkDispose.dispose();
        }
        dismissLostConnDialog();
        disconnect();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (bluetoothStateReceiver != null) {
            getContext().unregisterReceiver(bluetoothStateReceiver);
        }
        webview.destroy();
        if(documentMap != null)documentMap.clear();
        if(docCmdMap != null)docCmdMap.clear();
        ScribbleManager.getsInstance().release();
    }

    /**
     * Watermark setting other than 1 hides the block. Otherwise it shows, with title and icon
     * hidden in live mode and shown otherwise.
     */
    private void setRlWatermarkUI(boolean live){
        if(joinInfo.getClassInfo().isWatermarkShow() != 1){
            rlWatermark.setVisibility(View.GONE);
        }else{
            rlWatermark.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(live?View.GONE:View.VISIBLE);
            ivTitleIcon.setVisibility(live?View.GONE:View.VISIBLE);
        }
    }

    protected void log(String format, Object... args) {
        LiveRoomManager.logger().log(format, args);
    }

    /**
     * 智能笔已连接时，恢复页面后再次提示连接成功
     */
    public void onResumeTips(){
        // Re-shows the success toast 800 ms after resume while a pen is connected.
        if (connected) {
            mHandler.sendEmptyMessageDelayed(2, 800);
        }
    }

    public void setAutoDraw(boolean draw){
        if(robotPenService != null){
            robotPenService.setAutoDraw(draw);
        }
    }

    /**
     * Must run after init: the service needs doodleView and laserPen, and sp for the saved
     * address. A saved address is connected after 3 seconds; with none, scanning starts at once.
     * The Bluetooth state receiver is registered last.
     */
    public void initBleRobotPenService() {
        robotPenService = ScribbleManager.getsInstance().getRobotPenService();
        robotPenService.init(getContext());
        robotPenService.setScribbleView(doodleView, true, true,true);
        robotPenService.setOnRobotPenListener(this);
        robotPenService.setLaserPen(laserPen);

        this.penMacAddress = getConnectInfo();
        if (TextUtils.isEmpty(penMacAddress)) {
            startScan();
        } else {
            mHandler.sendEmptyMessageDelayed(4, 3000);
        }

        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    @Override
    public void onConnected(int penType) {
        connected = true;
        mHandler.sendEmptyMessage(2);
        saveConnectInfo(penMacAddress);
        retryConnectCount = 0;
        LiveRoomManager.logger().log("连接成功，penType：%d", penType);
    }

    @Override
    public void onDisconnected() {
        if (connected) {
            mHandler.sendEmptyMessageDelayed(5, 3000);
            connected = false;
        }
        LiveRoomManager.logger().log("断开连接");
    }

    @Override
    public void onConnectFailed(int errorCode) {
        mHandler.sendEmptyMessage(3);
        removeConnectInfo();
        mHandler.sendEmptyMessageDelayed(5, 3000);
        LiveRoomManager.logger().log("连接失败，reasonCode：%d", errorCode);
    }

    @Override
    public void onRemainBattery(int level) {
        LiveRoomManager.logger().log("剩余电量：%d", level);
    }

    public void connect(String address) {
        // Needs a service, a non-empty address and Bluetooth on; otherwise it only logs.
        if (robotPenService != null && !TextUtils.isEmpty(address) && robotPenService.isBluetoothEnable()) {
            LiveRoomManager.logger().log("开始连接设备 address:%s", address);
            robotPenService.connect(address);
        } else {
            Logger.d("未初始化或蓝牙未开启");
        }
    }

    public void disconnect() {
        // Clears the connected flag before disconnecting, so a later disconnect callback does not
        // schedule a rescan.
        if (robotPenService != null) {
            connected = false;
            robotPenService.disconnect();
        }
    }

    public void startScan() {
        // The cap allows counts 0 to 3 through, so at most four scans run until onConnected resets
        // the count.
        if (robotPenService != null && retryConnectCount <= 3 && robotPenService.isBluetoothEnable()) {
            retryConnectCount++;
            robotPenService.setScanCallback(new RobotScanCallback() {
                @Override
                public void onResult(BluetoothDevice bleDev, int rssi, boolean unsupportedDevice) {

                    stopScan();
                    penMacAddress = bleDev.getAddress();
                    LiveRoomManager.logger().log("扫描到设备 address:%s", penMacAddress);
                    mHandler.sendEmptyMessage(1);
                }

                @Override
                public void onFailed(int errorCode) {
                    // A failed scan retries after 3 seconds, still limited by the retry cap.
                    mHandler.sendEmptyMessageDelayed(5, 3000);
                    LiveRoomManager.logger().log("扫描失败:%d", errorCode);
                }
            });
            robotPenService.startScan();
            LiveRoomManager.logger().log("开始扫描 retryConnectCount:%d", retryConnectCount);
        }
    }

    public void stopScan() {
        if (robotPenService != null) {
            robotPenService.stopScan();
        }
    }

    /**
     * 监听蓝牙开关 断开连接重连
     */
    class BluetoothStateReceiver extends BroadcastReceiver {
        /**
         * Bluetooth turning on triggers a scan after 2 seconds when no pen is connected; turning
         * off only clears the connected flag.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    if (!connected) {
                        mHandler.sendEmptyMessageDelayed(5, 2000);
                    }

                } else if (state == BluetoothAdapter.STATE_OFF) {
                    connected = false;
                }
            }
        }
    }

    /**
     * Set only by initBleRobotPenService; destroy unregisters it only when set.
     */
    BluetoothStateReceiver bluetoothStateReceiver;

    private void showPenConnectDialog() {
        // Does nothing without a scanned address. Cancel only closes the dialog; pairing connects
        // to the address held at click time.
        if(TextUtils.isEmpty(penMacAddress)){
            return;
        }
        if (mPenConnectDialog == null) {
            mPenConnectDialog = new android.app.AlertDialog.Builder(getContext())
                    .setTitle("配对智能笔")
                    .setMessage("检测到智能笔TB8，是否匹配")
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setPositiveButton("匹配", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            connect(penMacAddress);
                        }
                    })
                    .create();
        }
        mPenConnectDialog.show();
    }

    private void showConnectSuccessToast() {
        ToastUtils.show(getContext(), "已匹配到智能笔TB8");
    }

    private void showConnectFailToast() {
        ToastUtils.show(getContext(), "匹配失败");
    }

    /**
     * The address is stored under MAC_ADDRESS_KEY; the read helper returns "" when nothing is
     * saved or sp is null.
     */
    private void saveConnectInfo(String address) {
        if(sp ==null)return;
        sp.edit().putString(MAC_ADDRESS_KEY, address).apply();
    }

    private void removeConnectInfo() {
        if(sp ==null)return;
        sp.edit().remove(MAC_ADDRESS_KEY).apply();
    }

    private String getConnectInfo() {
        if(sp ==null)return "";
        return sp.getString(MAC_ADDRESS_KEY, "");
    }


    /**
     * 显示网络断开提示信息
     */
    private void showLostConnectionDialog(){
        // Uses a visible text view instead of a real dialog; the dismiss helper hides it again.
        tvLostConnection.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏网络断开提示信息
     */
    private void dismissLostConnDialog(){
        tvLostConnection.setVisibility(View.GONE);
    }

}
