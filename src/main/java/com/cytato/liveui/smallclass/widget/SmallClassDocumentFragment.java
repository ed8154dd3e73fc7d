/*
 * Hosts a live-class document area: a web page, audio and video players, an AI video player, a
 * hand-writing board and a scribble overlay, plus practice windows, a lost-network banner and
 * optional Bluetooth pen pairing. newInstance stores the join info in the arguments; onCreateView
 * binds views and init reads that info, loads the waiting page and builds one Document per type in
 * documentMap. setRoom must then be called to wire the room's view models; it also makes this
 * fragment the DocumentView that receives room commands. openDoc records each DocCommand in
 * docCmdMap by docId, and later commands that carry only a docId use that entry to find the type
 * and then the Document. Pen connection steps are posted to mHandler as message codes 1 to 5, so
 * they run on the thread that created it in onCreate.
 */
package com.cytato.liveui.smallclass.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewTreeObserver;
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
import com.cytato.commonutils.json.JSONUtils;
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
import com.cytato.livecore.viewmodel.PlayingViewModel;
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
import com.cytato.model.DocHandWriterCommand;
import com.cytato.model.DocHandWriterOperateCommand;
import com.cytato.model.DocMessage;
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

public class SmallClassDocumentFragment extends Fragment implements DocumentView, RobotPenService.OnRobotPenListener {

    /**
     * Preference key for the last pen address that connected. onConnected writes it,
     * onConnectFailed removes it, and initBleRobotPenService reads it to decide between a delayed
     * connect and a fresh scan.
     */
    public static final String MAC_ADDRESS_KEY = "macAddressKey";

    @BindView(R2.id.cfl_fragment)
    FrameLayout cflFragment;
    @BindView(R2.id.doodle_control_bar)
    ScribbleBarLayout doodleControlBar;
    @BindView(R2.id.doodle_view)
    ScribbleView doodleView;
    @BindView(R2.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R2.id.iv_next_page)
    ImageView ivNextPage;
    @BindView(R2.id.iv_pre_page)
    ImageView ivPrePage;
    @BindView(R2.id.tv_page)
    TextView tvPage;
    @BindView(R2.id.layout_hand_writer)
    View layoutHandWriter;
    /**
     * Scribble surface inside layoutHandWriter. handleBoardSize sets its width and
     * handleBoardScroll scrolls it to match the teacher's board.
     */
    @BindView(R2.id.view_hand_writer)
    ScribbleView viewHandWriter;
    @BindView(R2.id.whiteboard_view)
    View whiteBoardView;
    @BindView(R2.id.player_audio)
    AudioPlayer playerAudio;
    @BindView(R2.id.player_video)
    VideoPlayer playerVideo;
    @BindView(R2.id.player_video_ai)
    VideoPlayer playerVideoAI;
    @BindView(R2.id.webview)
    WcrWebView webview;
    @BindView(R2.id.rl_watermark)
    RelativeLayout rlWatermark;
    @BindView(R2.id.practice_min_window)
    PracticeMinWindow practiceMinWindow;
    /**
     * Banner shown when the network monitor reports state 0 and hidden again when it reports any
     * other state. Tapping it also hides it.
     */
    @BindView(R2.id.tv_lost_connection)
    TextView tvLostConnection;
    /**
     * Passed to the pen service in initBleRobotPenService; what the service does with it is not
     * shown here.
     */
    @BindView(R2.id.laser_pen)
    ImageView laserPen;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private ApiService apiService;

    /**
     * Holds the latest homework-detail request. Each new request overwrites it, so destroy
     * disposes only the most recent one.
     */
    private Disposable networkDispose;

    /**
     * Last brush size picked on the control bar. setDoodleAuthorize reapplies it whenever a grant
     * shows the bar again, so the user's choice outlives a revoke.
     */
    private ScribbleBarLayout.PenSize penSize = ScribbleBarLayout.PenSize.MIDDLE;

    View rootView;
    /**
     * Set when the network drops and cleared by the doodle channel's onConnect. While it is true,
     * an incoming doodle grant is only remembered in lastAuthorize and not applied.
     */
    private boolean isNetDisconnect;
    /**
     * Pixel width last given to layoutHandWriter by handleBoardSize.
     */
    private int boardWidth;

    /**
     * Builds a page command for the page before docCurrentPage, broadcasts it to the room, then
     * applies it locally through gotoDocPage. Only setPageBtnState guards the lower bound, by
     * disabling this button at page 1. For example, on page 3 this sends and shows page index 2.
     */
    @OnClick(R2.id.iv_pre_page)
    void gotoPrePage() {
        int index = docCurrentPage - 1;
        GotoDocPageCommand gotoDocPageCommand = new GotoDocPageCommand();
        gotoDocPageCommand.setDocId(docId);
        gotoDocPageCommand.setPageIndex(index);
        gotoDocPageCommand.setActorId(joinInfo.getUser().getUserId());
        gotoDocPageCommand.setCmd("gotoDocPage");
        DocMessage<GotoDocPageCommand> message = new DocMessage<>();
        message.setCommand(gotoDocPageCommand);
        messageViewModel.sendMessage(JSONUtils.getString(message), null);
        gotoDocPage(gotoDocPageCommand);
    }

    /**
     * Same flow as gotoPrePage, but one page forward. The cmd field is set before the command is
     * serialized, so it is included in the message even though the message object is created
     * first. For example, on page 3 of 5 this sends index 4.
     */
    @OnClick(R2.id.iv_next_page)
    void gotoNextPage() {
        int index = docCurrentPage + 1;
        GotoDocPageCommand gotoDocPageCommand = new GotoDocPageCommand();
        gotoDocPageCommand.setDocId(docId);
        gotoDocPageCommand.setPageIndex(index);
        gotoDocPageCommand.setActorId(joinInfo.getUser().getUserId());
        DocMessage<GotoDocPageCommand> message = new DocMessage<>();
        gotoDocPageCommand.setCmd("gotoDocPage");
        message.setCommand(gotoDocPageCommand);
        messageViewModel.sendMessage(JSONUtils.getString(message), null);
        gotoDocPage(gotoDocPageCommand);
    }

    /**
     * Shared by the doodle, hand-writer and web views. It hides the control bar while a finger is
     * down so the bar does not cover strokes, and it shows the bar again on any lift or cancel.
     * When there is no doodle grant, it only hides the bar. It always returns false, so each view
     * still handles the event itself.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!isAuthorize) {
                if (doodleControlBar.getVisibility() == View.VISIBLE) {
                    doodleControlBar.setVisibility(View.GONE);
                }
                return false;
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    doodleControlBar.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    doodleControlBar.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    doodleControlBar.setVisibility(View.VISIBLE);
                    break;
            }
            return false;
        }
    };


    /**
     * docId to the command that opened it. openDoc adds entries and removeDoc and minDoc drop
     * them, so later scroll, page, play or layout commands for an id that is not here are ignored.
     */
    private ConcurrentHashMap<String, DocCommand> docCmdMap = new ConcurrentHashMap<>();
    /**
     * Document type to its Document, filled by initDocument. Only one document per type is held;
     * registering a type again replaces the previous one.
     */
    private ConcurrentHashMap<Integer, Document> documentMap = new ConcurrentHashMap<>();
    private MessageViewModel messageViewModel;
    private OnlineUserViewModel userViewModel;
    private RoomViewModel roomViewModel;
    private DoodleViewModel doodleViewModel;
    private DocumentViewModel documentViewModel;
    private RoomKitViewModel roomKitViewModel;
    /**
     * Id taken from the last command passed to openDoc. The page buttons and switchFullScreen use
     * it.
     */
    private String docId;
    /**
     * Remembered doodle grant. It is restored when the doodle channel reconnects and when the
     * fragment resumes, and it is cleared by a revoke, by the teacher leaving, or by a class state
     * of 0.
     */
    private boolean lastAuthorize;
    private boolean isFullScreen = false;
    private NetworkMonitor networkMonitor;
    private Activity hostActivity;
    /**
     * Whether courseware interaction is granted, set by onDocAuthorize. Web touch is allowed only
     * while this is true and doodling is not granted.
     */
    private boolean docAuthorized;
    private WcrClassJoinInfo joinInfo;
    /**
     * Raw exercise JSON. onClose parses it to rebuild the homework-detail parameters.
     */
    private String strCmd;
    private int totalPage; //课件总页数
    private boolean showPracticeFailed;//练习窗口是否因配置未就绪而未能展示
    private Exercise practiceCmd;//练习
    /**
     * Countdown started by a practice window. Each new countdown disposes the previous one, so at
     * most one runs at a time.
     */
    private Disposable disposable;
    private PracticeDialogFragment practiceDialogFragment;
    private RxPermissions mRxPermissions;
    private AlertDialog mAlertDialog;
    /**
     * Last command passed to openDoc, kept even when no document handled it. The screen-share
     * callbacks check its type and URL.
     */
    private DocCommand lastOpenCmd;
    private boolean stopped;

    /**
     * Obtained only when the class supports the pen. While it is null, setAutoDraw, connect,
     * disconnect and stopScan do nothing.
     */
    private RobotPenService robotPenService;
    private boolean connected = false;
    private String penMacAddress;
    private android.app.AlertDialog mPenConnectDialog;
    private Handler mHandler;
    BluetoothStateReceiver bluetoothStateReceiver;
    /**
     * Number of scans started since the last successful connection. startScan refuses once it
     * exceeds 3, which allows four scans, and onConnected resets it to 0.
     */
    private int retryConnectCount = 0;

    private boolean exerciseWithContent;

    /**
     * Created in init only when the pen is supported. When it is null, saving and removing the
     * address are no-ops and getConnectInfo returns an empty string.
     */
    private SharedPreferences sp;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;
    private RoomLevelConfigInfo configInfo;
    /**
     * Teacher board width divided by the teacher parent width, taken from the last hand-writer
     * command. It is -1 until the first command, and resetBoardWidthAndScroll does nothing while
     * it is not positive.
     */
    private float boardParentWhRatio = -1;

    /**
     * Resets initDoodleAuthorize to true. That field is static, so the value applies to whichever
     * instance runs init next, not only to the one returned here.
     */
    public static SmallClassDocumentFragment newInstance(WcrClassJoinInfo joinInfo) {
        initDoodleAuthorize = true;

        Bundle bundle = new Bundle();
        bundle.putParcelable("joinInfo", joinInfo);
        SmallClassDocumentFragment documentFragment = new SmallClassDocumentFragment();
        documentFragment.setArguments(bundle);
        return documentFragment;
    }

    /**
     * Stores the caller's flag in the static initDoodleAuthorize. init reads it only when the
     * class is still in the prepare state.
     */
    public static SmallClassDocumentFragment newInstance(WcrClassJoinInfo joinInfo, boolean initDoodleAuthorize) {
        SmallClassDocumentFragment.initDoodleAuthorize = initDoodleAuthorize;

        Bundle bundle = new Bundle();
        bundle.putParcelable("joinInfo", joinInfo);
        SmallClassDocumentFragment documentFragment = new SmallClassDocumentFragment();
        documentFragment.setArguments(bundle);
        return documentFragment;
    }

    /**
     * The Handler is created in onCreate, so its messages run on this thread. Pen and scan
     * callbacks post codes here: 1 shows the pairing dialog, 2 the success toast, 3 the failure
     * toast, 4 connects to penMacAddress and 5 starts a scan.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxPermissions = new RxPermissions(this);
        apiService = HttpManager.getInstance().getNetworkApi(URL.MS_BASEURL, ApiService.class);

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
        // Assumes the host context is an Activity; any other context would fail this cast.
        hostActivity = (Activity) context;
    }

    /**
     * Views must be bound before init runs, because init uses the bound views and reads the join
     * info from the arguments.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.liveui_smallclass_fragment_document, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * Runs after onCreateView, so joinInfo and the preferences that init sets up already exist
     * when the pen service starts and reads the saved address.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (supportRobotPen()) {
            initBleRobotPenService();
        }
    }

    /**
     * The redraw is posted so it runs after the doodle view is laid out. onResumeTips repeats the
     * connected toast, and pen auto draw is turned back on only if a doodle grant is remembered.
     */
    @Override
    public void onResume() {
        webview.onResume();
        webview.resumeTimers();
        super.onResume();
        doodleView.post(() -> {
            if (doodleView != null) {
                doodleView.drawAction(true);
            }
        });
        stopped = false;
        onResumeTips();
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

    /**
     * Turns pen auto draw off while the fragment is not visible; onResume turns it back on only
     * when lastAuthorize is true.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        setAutoDraw(false);
    }

    /**
     * Returns false until init has read joinInfo from the arguments.
     */
    private boolean supportRobotPen() {
        return joinInfo != null && joinInfo.getClassInfo().isSupportRobotPen();
    }


    /**
     * Must be called before room events arrive, since every view-model listener is registered
     * here. setDocument(this) routes the document commands of the DocumentView interface to this
     * fragment, and the lifecycle observer ties the document view model to the fragment's
     * lifecycle.
     */
    public void setRoom(Room room) {
        documentViewModel = room.getViewModel(DocumentViewModel.class);
        doodleViewModel = room.getViewModel(DoodleViewModel.class);
        userViewModel = room.getViewModel(OnlineUserViewModel.class);
        roomViewModel = room.getViewModel(RoomViewModel.class);
        messageViewModel = room.getViewModel(MessageViewModel.class);
        roomKitViewModel = room.getViewModel(RoomKitViewModel.class);
        documentViewModel.setDocument(this);
        getLifecycle().addObserver(documentViewModel);

        initViewModel();

        room.registerListener(new Room.SimpleListener() {
            @Override
            public void beforeLeave(int cause) {
                super.beforeLeave(cause);
                // Only leave cause 1 stops the media documents and goes back to the waiting page.
                if (cause == 1) {
                    closeMediaDoc();
                    loadWaitingUrl();
                }
            }
        });

        // Once the room config is known, this sends watermark text to the page. Each text is
        // quoted by toJsString, so names or ids with quotes cannot break the script.
        room.registerListener(new Room.SimpleListener() {
            @Override
            public void entered() {
                configInfo = room.getWcrContext().getRoomConfigInfo();
                if (configInfo != null && configInfo.getWatermark_status() == 1) {
                    String script;

                    // Watermark type 2 sends the name and the phone number, type 3 the user id,
                    // type 4 the name and the user id, and any other type the configured text.
                    // Each is sent with the configured time value.
                    if (configInfo.getWatermark_type() == 2) { // 姓名 + 手机号
                        script = "javascript:window.sendWatermarkInfo(" + toJsString(joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getPhoneNumber()) + "," + configInfo.getWatermark_time() + ")";
                    } else if (configInfo.getWatermark_type() == 3) { // 用户 ID
                        script = "javascript:window.sendWatermarkInfo(" + toJsString(joinInfo.getUser().getUserId()) + "," + configInfo.getWatermark_time() + ")";
                    } else if (configInfo.getWatermark_type() == 4) {// 姓名 + 用户 ID
                        script = "javascript:window.sendWatermarkInfo(" + toJsString(joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getUserId()) + "," + configInfo.getWatermark_time() + ")";
                    } else {
                        script = "javascript:window.sendWatermarkInfo(" + toJsString(configInfo.getWatermark_text()) + "," + configInfo.getWatermark_time() + ")";
                    }
                    webview.evaluateJavascript(script, null);
                    // Shows an exercise that onExercise or onTeaching held back because the config
                    // was still null. This happens only in the watermark-enabled branch.
                    if (showPracticeFailed) {
                        if (exerciseWithContent) {
                            showPractice(null);
                        } else {
                            showPracticeWithoutContent();
                        }
                    }
                } else {
                    // With the watermark off, the page receives an empty text and a time of 0.
                    String script = "javascript:window.sendWatermarkInfo('',0)";
                    webview.evaluateJavascript(script, null);
                }
            }
        });

        // Hides the type-5 web page while a screen share runs and shows it again when the share
        // stops. Pages whose URL contains the excluded host are left alone in both cases.
        room.getViewModel(PlayingViewModel.class).addListener(new PlayingViewModel.SimpleListener() {
            @Override
            public void onScreenShare(WcrUser wcrUser) {
                super.onScreenShare(wcrUser);
                if ((null != lastOpenCmd) && (lastOpenCmd.getDocType() == 5) && !(lastOpenCmd.getDocUrl().contains("h5.firstleap.cn"))) {
                    String script = "window.webAdapter.WebPageHide()";
                    webview.evaluateJavascript(script, null);
                }
            }

            @Override
            public void onStopScreenShare(WcrUser wcrUser) {
                super.onStopScreenShare(wcrUser);
                if ((null != lastOpenCmd) && (lastOpenCmd.getDocType() == 5) && !(lastOpenCmd.getDocUrl().contains("h5.firstleap.cn"))) {
                    String script = "window.webAdapter.WebPageShow()";
                    webview.evaluateJavascript(script, null);
                }
            }
        });

        documentViewModel.addListener(new DocumentViewModel.SimpleListener() {
            @Override
            public void onHandWriter(final DocHandWriterCommand cmd) {
                super.onHandWriter(cmd);

                // If the root has not been measured yet (width 0), sizing waits for the next
                // global layout. The listener removes itself, so the sizing runs only once per
                // command.
                if (rootView.getWidth() == 0) {
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            handleBoardSize(cmd);
                        }
                    });
                } else {
                    handleBoardSize(cmd);
                }

            }

            @Override
            public void onHandWriterOperated(final DocHandWriterOperateCommand cmd) {
                super.onHandWriterOperated(cmd);
                // The same deferral as above, but keyed on the board's own width, because the
                // scroll scale divides by that width.
                if (layoutHandWriter.getWidth() == 0) {
                    layoutHandWriter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            layoutHandWriter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            handleBoardScroll(cmd);
                        }
                    });
                } else {
                    handleBoardScroll(cmd);
                }
            }

        });

    }

    /**
     * Last board scroll command. resetBoardWidthAndScroll reapplies it after a resize.
     */
    private DocHandWriterOperateCommand scrollCmd;

    /**
     * Scales the teacher's scroll offset by the ratio of the local board width to the teacher's
     * board width. For example, a 600 px local board and a 1200 teacher board give a scale of 0.5,
     * so a teacher scroll of 800 becomes 400.
     */
    private void handleBoardScroll(DocHandWriterOperateCommand cmd) {
        this.scrollCmd = cmd;
        float scale = layoutHandWriter.getWidth() * 1.0f / cmd.getBoardWidth();
        int offset = (int) (cmd.getBoardScrollY() * scale);
        viewHandWriter.scrollY(offset);
    }

    /**
     * Fits the teacher's parent aspect ratio into the root and then keeps the board's share of the
     * parent width. For example, a 1000x500 root and a 1600x900 parent give a ratio of 1.778; 500
     * × 1.778 = 889, which does not exceed 1000, so the parent width is 889. An 800-wide board
     * then gets 0.5 × 889 = 444 px. With an 800-wide root, the parent width is capped at 800.
     */
    private void handleBoardSize(DocHandWriterCommand cmd) {
        int rootH = this.rootView.getHeight();
        int rootW = this.rootView.getWidth();
        float parentWhRatio = cmd.getParentWidth() * 1.0f / cmd.getParentHeight();

        boardParentWhRatio = cmd.getBoardWidth() * 1.0f / cmd.getParentWidth();
        int parentWidth = (int) ((rootH * parentWhRatio) > rootW ? rootW : rootH * parentWhRatio);
        boardWidth = (int) (boardParentWhRatio * parentWidth);
        ViewGroup.LayoutParams layoutParams = layoutHandWriter.getLayoutParams();
        layoutParams.width = boardWidth;
        layoutHandWriter.setLayoutParams(layoutParams);

        // An open board also opens its scribble document and shows page 1. A closed board is only
        // hidden.
        if (cmd.isBoardOpen()) {
            layoutHandWriter.setVisibility(View.VISIBLE);
            ScribbleManager.getsInstance().openDoc(viewHandWriter, cmd.getDocId());
            ScribbleManager.getsInstance().showPage(cmd.getDocId(), 1);
        } else {
            layoutHandWriter.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares both scribble surfaces, the overlay and the hand-writing board.
     */
    public void initScribbleView() {
        doodleView.initScribble();
        viewHandWriter.initScribble();

    }

    private void init() {

        // Starts with web touch and move events off; later grants turn them back on.
        webview.enableMoveEvent(false);
        webview.disableLongClickable();

        webview.setCanTouchWeb(false);

        // The players follow the fragment lifecycle as observers.
        getLifecycle().addObserver(playerAudio);
        getLifecycle().addObserver(playerVideo);
        getLifecycle().addObserver(playerVideoAI);

        Bundle args = getArguments();
        // The arguments must come from newInstance; without a joinInfo entry, the next line fails.
        joinInfo = args.getParcelable("joinInfo");

        if (joinInfo.getClassInfo().isWatermarkShow() != 1) {
            rlWatermark.setVisibility(View.GONE);
        }

        // 开始加载课前课件
        loadWaitingUrl();

        doodleControlBar.setListener(controlListener);
        doodleControlBar.setDocAuthorize(false);
        // When the class is ongoing and the class type is 7 or 9, the bar starts with no color; in
        // every other case it starts blue.
        if (joinInfo.getClassInfo().getClasstype() == 7 && joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
            doodleControlBar.setScribbleColor(null);
        } else if (joinInfo.getClassInfo().getClasstype() == 9 && joinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
            doodleControlBar.setScribbleColor(null);
        } else {
            doodleControlBar.setScribbleColor(ScribbleBarLayout.Colors.BLUE);
        }

        // Mirrors the scribble undo and redo availability onto the control bar buttons.
        ScribbleManager.getsInstance().setBackForwardListener(new ScribbleView.ScribbleListener() {
            @Override
            public void isBackEnable(boolean enable) {
                doodleControlBar.setBackEnable(enable);
            }

            @Override
            public void isForwardEnable(boolean enable) {
                doodleControlBar.setForwardEnable(enable);
            }
        });

        // 网络监听
        networkMonitor = new NetworkMonitor(state -> {
            if (state == 0) {
                setDoodleAuthorize(false);
                isNetDisconnect = true;
                showLostConnectionDialog();
            } else {
                dismissLostConnDialog();
                //  网络恢复，刷新练习窗口
                if (practiceDialogFragment != null && practiceDialogFragment.isVisible()) {
                    practiceDialogFragment.refresh();
                }
            }
        });
        networkMonitor.startMonitor(hostActivity);

        if (ClassStatus.CLASS_PREPARE == joinInfo.getClassInfo().getClassState()) {
            // 课前由参数决定是否响应用户的画笔
            // 课中, 由老师发送消息决定, 收到消息后方可画画
            setDoodleAuthorize(initDoodleAuthorize);
            lastAuthorize = initDoodleAuthorize;
        }

        // Documents must exist before the room delivers commands. The preferences must exist
        // before onActivityCreated reads the saved pen address.
        initDocument();
        if (supportRobotPen()) {
            sp = getActivity().getPreferences(Context.MODE_PRIVATE);
        }

        initPracticeWindow();

        // One touch listener governs the control bar for all three touch surfaces.
        doodleView.setOnTouchListener(touchListener);
        viewHandWriter.setOnTouchListener(touchListener);
        webview.setOnTouchListener(touchListener);
    }

    /**
     * The mini practice window's countdown emits once a second for remainTime ticks and then opens
     * the full practice dialog. For example, 30 completes after about 30 seconds, and 0 completes
     * at once. The mapped values are not used.
     */
    private void initPracticeWindow() {
        practiceMinWindow.setClassJoinInfo(joinInfo);
        practiceMinWindow.setCallback(new SimplePracticeCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void notifyRemainTime(int remainTime) {
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = Observable.interval(1, TimeUnit.SECONDS)
                        .take(remainTime)
                        .map(ms -> remainTime - ms)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> showPractice(null))
                        .subscribe();
            }

            @Override
            public void onChoosePhoto() {
                choosePhoto();
            }

            // The image URL is passed on, so the full dialog opens with it as a query parameter.
            @Override
            public void onShowResult(String imgUrl) {
                super.onShowResult(imgUrl);
                showPractice(imgUrl);
            }
        });
    }

    private void initViewModel() {

        doodleViewModel.addListener(new DoodleViewModel.SimpleListener() {
            // After a reconnect the remembered grant is restored. The disconnect flag is cleared
            // afterwards, so grants that arrive later apply directly.
            @Override
            public void onConnect() {
                super.onConnect();
                if (lastAuthorize) {
                    setDoodleAuthorize(true);
                }
                isNetDisconnect = false;
            }

            @Override
            public void onAuthorize(boolean authorize) {
                super.onAuthorize(authorize);
                // While courseware interaction is granted, web touch is the opposite of the doodle
                // grant, so only one of them takes the finger.
                if (docAuthorized) {
                    webview.setCanTouchWeb(!authorize);
                    doodleControlBar.setDocAuthorize(true);
                }

                // A repeated grant or revoke that changes nothing returns early without showing
                // another toast.
                if (authorize == doodleView.isAuthorize() && authorize == isAuthorize) {
                    return;
                }

                // Only grants are held back while offline; a revoke still applies at once.
                if (isNetDisconnect && authorize) {  // 断网时收到授权消息，只记录授权状态
                    lastAuthorize = authorize;
                    return;
                }

                setDoodleAuthorize(authorize);
                setAutoDraw(authorize);
                lastAuthorize = authorize;

                if (authorize) {
                    Toast.makeText(hostActivity, "你可以使用涂鸦工具了!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostActivity, "你暂时不可使用涂鸦工具了!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDoodleColor(String color) {
                super.onDoodleColor(color);
                // A color string that parseColor does not recognize yields null and is ignored.
                ScribbleBarLayout.Colors doodleColor = ScribbleBarLayout.Colors.parseColor(color);

                if (doodleColor != null)
                    doodleControlBar.setScribbleColor(doodleColor);
            }
        });

        userViewModel.addListener(new OnlineUserViewModel.SimpleListener() {
            @Override
            public void onUserLeft(WcrUser wcrUser) {
                super.onUserLeft(wcrUser);
                // When the teacher leaves, the board and page controls are hidden. During an
                // ongoing class the doodle grant is also dropped and the waiting page is reloaded.
                // The type-4 document is then cleared with an empty id and the watermark switches
                // to its pre-class layout.
                if ("teacher".equals(wcrUser.getActorType())) {
                    layoutHandWriter.setVisibility(View.GONE);
                    tvPage.setVisibility(View.GONE);
                    ivNextPage.setVisibility(View.GONE);
                    ivPrePage.setVisibility(View.GONE);

                    // 课中才需要取消权限
                    if (joinInfo != null && ClassStatus.CLASS_ONGOING == joinInfo.getClassInfo().getClassState()) {
                        // The toast and the revoke happen only if the bar was showing, while auto
                        // draw is turned off in either case.
                        if (doodleControlBar.getVisibility() == View.VISIBLE) {
                            // 取消授权
                            setDoodleAuthorize(false);
                            lastAuthorize = false;
                            doodleControlBar.setVisibility(View.GONE);
                            Toast.makeText(hostActivity, "您暂时不能使用涂鸦工具", Toast.LENGTH_SHORT).show();
                        }
                        setAutoDraw(false);

                        loadWaitingUrl();
                    }
                    if (documentMap != null) {
                        Document whiteBoard = documentMap.get(4);
                        if (whiteBoard != null) {
                            whiteBoard.removeDoc("");
                            setRlWatermarkUI(true);
                        }
                    }
                }
            }

            @Override
            public void onUserJoined(WcrUser wcrUser) {
                super.onUserJoined(wcrUser);
                // When the teacher joins, the overlay is shown and the board is hidden. Outside
                // the prepare state the doodle grant is dropped, and media documents are closed.
                if ("teacher".equals(wcrUser.getActorType())) {
                    doodleView.setVisibility(View.VISIBLE);//教师进入教室时将画板恢复到可见
                    layoutHandWriter.setVisibility(View.GONE);
                    if (joinInfo.getClassInfo().getClassState() != ClassStatus.CLASS_PREPARE) {
                        setDoodleAuthorize(false); // 取消授权
                    }
                    closeMediaDoc();
                }
            }

            @Override
            public void onUserStatusChanged(WcrUser wcrUser, int status) {
                super.onUserStatusChanged(wcrUser, status);
                // A teacher status of 1 closes the media documents.
                if ("teacher".equals(wcrUser.getActorType()) && status == 1) {
                    closeMediaDoc();
                }
            }
        });

        roomViewModel.addListener(new RoomViewModel.SimpleListener() {

            @Override
            public void onClassStatusUpdate(int state, String text, long serverTime) {
                super.onClassStatusUpdate(state, text, serverTime);
                // Class state 0 drops the grant, clears pre-class doodles and forgets the
                // remembered grant, so resume does not restore it.
                if (state == 0) {
                    setDoodleAuthorize(false);
                    ScribbleManager.getsInstance().clearPreClassDoodle();
                    lastAuthorize = false;
                }
            }

            @Override
            public void onGatherMode(boolean openGather) {
                super.onGatherMode(openGather);
                String script;
                // Opening gather mode also stops the media documents before hiding the page.
                if (openGather) {
                    closeMediaDoc();
                    script = "window.webAdapter.WebPageHide()";
                } else {
                    script = "window.webAdapter.WebPageShow()";
                }
                webview.evaluateJavascript(script, null);

            }

            @Override
            public void onDocAuthorize(boolean isAuthorized, String[] authorizedUsers) {
                super.onDocAuthorize(isAuthorized, authorizedUsers);

                // A toast appears only on a real change of the grant, not on a repeated message.
                if (!docAuthorized && isAuthorized) {
                    Toast.makeText(hostActivity, "你现在可以操作课件了!", Toast.LENGTH_SHORT).show();
                } else if (docAuthorized && !isAuthorized) {
                    Toast.makeText(hostActivity, "你暂时不可操作课件了!", Toast.LENGTH_SHORT).show();
                }
                docAuthorized = isAuthorized;
                webview.setCanTouchWeb(isAuthorized);
                // The scribble grant is set to the inverse of the doc grant, and only while the
                // bar is visible. While courseware can be operated, doodling on it is off.
                if (doodleControlBar.getVisibility() == View.VISIBLE) {
                    doodleControlBar.setDocAuthorize(isAuthorized);
                    ScribbleManager.getsInstance().setAuthorize(!isAuthorized);
                }
                // Type 5 is cast to WebDocument here. Its page info refreshes the counter and the
                // button states after a change of grant.
                WebDocument webDocument = (WebDocument) documentMap.get(5);
                if (webDocument != null) {
                    webDocument.getPageInfo((count, currentPage) -> {
                        docCurrentPage = currentPage;
                        setPageBtnState(currentPage, count);
                        String text = String.format("%s/%s", currentPage, count);
                        tvPage.setText(text);
                    });
                }
            }
        });

        roomKitViewModel.addListener(new RoomKitViewModel.SimpleListener() {

            @Override
            public void onExercise(Exercise exercise) {
                super.onExercise(exercise);
                practiceCmd = exercise;
                exerciseWithContent = exercise.isHasContent();
                strCmd = practiceCmd.getStrCmd();
                // Without a room config the exercise cannot build its URL, so it is only recorded;
                // the room's entered listener shows it later.
                if (configInfo == null) {
                    showPracticeFailed = true;
                    return;
                }
                showPracticeFailed = false;

                if (exerciseWithContent) {
                    showPractice(null);
                } else {
                    showPracticeWithoutContent();
                }

            }

            @Override
            public void onExerciseEnd(Exercise exercise) {
                super.onExerciseEnd(exercise);
                practiceCmd = exercise;
                // Ending an exercise stops any countdown. Exercises with content show the full
                // dialog, and the others reload the mini window.
                if (disposable != null) {
                    disposable.dispose();
                }
                if (exercise.isHasContent()) {
                    showPractice(null);
                } else {
                    practiceMinWindow.setVisibility(View.VISIBLE);
                    practiceMinWindow.reload();
                }
            }

            @Override
            public void onTeaching(Exercise exercise) {
                super.onTeaching(exercise);
                practiceCmd = exercise;
                // Teaching always uses the full dialog, so the flag is forced true for the
                // deferred replay.
                exerciseWithContent = true;
                if (configInfo == null) {
                    showPracticeFailed = true;
                    return;
                }
                showPractice(null);
            }
        });

    }

    // 无内容小窗口展示
    private void showPracticeWithoutContent() {
        // Closes any visible full dialog, then asks for the homework detail to decide where the
        // student can answer. A JSON parse error leaves some parameters out, but the request is
        // still sent.
        if (practiceCmd == null) {
            return;
        }
        if (practiceDialogFragment != null && practiceDialogFragment.isVisible()) {
            practiceDialogFragment.dismissAllowingStateLoss();
        }
        // 先获取详情，才能知道是否可以作答
        Map<String, Object> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(practiceCmd.getStrCmd());
            params.put("org_class_id", jsonObject.optString("class_id"));
            params.put("org_lesson_id", jsonObject.optString("org_lesson_id"));
            params.put("assignment_id", jsonObject.optString("assignment_id"));
            params.put("student_id", joinInfo.getUser().getSaasUserId());
            params.put("token", joinInfo.getUser().getUserToken());
            params.put("type", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        networkDispose = apiService.getHomeworkDetail(params)
                .compose(RxUtils.<PracticeDetail>io_main())
                .subscribeWith(new BaseSubscriber<PracticeDetail>(getContext()) {
                    @Override
                    public void onSuccess(PracticeDetail detail) {
                        JsonElement deadlineJson = detail.data.get("deadline");
                        JsonArray answerHistory = detail.data.getAsJsonArray("answer_history");
                        // The mini window is used only when the deadline is absent or not yet
                        // passed and there is no answer history. For example, a future deadline
                        // with an empty history loads the exercise URL with miniWindow=true; any
                        // other combination opens the full dialog.
                        if ((deadlineJson == null || !isEnd(deadlineJson.getAsString())) && (answerHistory == null || answerHistory.isJsonNull() || answerHistory.size() <= 0)) {
                            practiceMinWindow.setVisibility(View.VISIBLE);
                            practiceMinWindow.loadUrl(configInfo.getStudentExercisesUrl() + "?miniWindow=true");
                        } else {
                            showPractice(null);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (practiceDialogFragment != null) {
                            practiceDialogFragment.dismissAllowingStateLoss();
                        }
                    }
                });
    }

    /**
     * Asks for camera permission. If it is denied, a dialog offers the app settings; if it is
     * granted, the photo picker opens with request code 1111, which onActivityResult handles.
     */
    private void choosePhoto() {
        String[] CAMERA = {
                Manifest.permission.CAMERA
        };
        mRxPermissions
                .requestEach(CAMERA)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        checkDeniedPermissionsNeverAskAgain("摄像头权限未开启，立即前往授权");
                        if (!mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            log("no camera permission");
                        }
                    } else {
                        PhotoManager.getInstance().selectPhoto(this, 1111);
                    }
                });
    }


    /**
     * Reads configInfo without a null check, so the room config must be known before this runs. An
     * image URL is added unless it is empty or the text "undefined". The dialog and its callbacks
     * are built once; later calls only change its URL and show or refresh it.
     */
    private void showPractice(String imgUrl) {
        String url = configInfo.getStudentExercisesUrl();
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.equals("undefined")) {
            url = String.format("%s?imgUrl=%s", url, imgUrl);
        }
        practiceMinWindow.setVisibility(View.GONE);
        if (practiceDialogFragment == null) {
            practiceDialogFragment = PracticeDialogFragment.newInstance(url);
            practiceDialogFragment.setClassJoinInfo(joinInfo);
            practiceDialogFragment.setCallback(new SimplePracticeCallback() {
                @Override
                public void notifyRemainTime(int remainTime) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    if (remainTime < 0) {
                        return;
                    }
                    disposable = Observable.interval(1, TimeUnit.SECONDS)
                            .take(remainTime)
                            .map(ms -> remainTime - ms)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(() -> showPractice(null))
                            .subscribe();
                }

                @Override
                public void onChoosePhoto() {
                    choosePhoto();
                }

                @Override
                public void onClose() {
                    super.onClose();
                    // Closing asks the server again for the homework detail. If a deadline comes
                    // back, a confirm dialog whose wording depends on whether the deadline has
                    // passed decides whether to dismiss. If there is no deadline, the dialog
                    // simply stays open.
                    if (practiceCmd == null) {
                        return;
                    }

                    // 需要再次请求详情, 关闭前提示用户是否关闭答题
                    Map<String, Object> params = new HashMap<>();
                    try {
                        JSONObject jsonObject = new JSONObject(strCmd);
                        params.put("org_class_id", jsonObject.optString("class_id"));
                        params.put("org_lesson_id", jsonObject.optString("org_lesson_id"));
                        params.put("assignment_id", jsonObject.optString("assignment_id"));
                        params.put("student_id", joinInfo.getUser().getSaasUserId());
                        params.put("token", joinInfo.getUser().getUserToken());
                        params.put("type", "6");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    networkDispose = apiService.getHomeworkDetail(params)
                            .compose(RxUtils.<PracticeDetail>io_main())
                            .subscribeWith(new BaseSubscriber<PracticeDetail>(getContext()) {
                                @Override
                                public void onSuccess(PracticeDetail detail) {
                                    JsonElement deadlineJson = detail.data.get("deadline");
                                    if (deadlineJson != null) {
                                        String text = isEnd(deadlineJson.getAsString()) ? "答题已结束，关闭后无法再次进入，是否关闭？" : "答题中，是否关闭？";
                                        PopOkCancelFragmentDialog dialogFragment = new PopOkCancelFragmentDialog();
                                        dialogFragment.setResultLister((isOk) -> {
                                            if (isOk) {
                                                practiceDialogFragment.dismissAllowingStateLoss();
                                            }
                                        });
                                        dialogFragment.setHitText(text);
                                        dialogFragment.setModelDialog(true);
                                        dialogFragment.show(getActivity(), "ConfirmDialog");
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
        practiceDialogFragment.changeUrl(url);
        showPracticeDialog();
    }

    /**
     * Parses the deadline with the default time zone and locale. It returns true only when that
     * moment is already past; text that cannot be parsed counts as not ended.
     */
    private boolean isEnd(String deadLine) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date deadLineData = format.parse(deadLine);
            return deadLineData.getTime() - System.currentTimeMillis() < 0;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A visible dialog is refreshed instead of being shown a second time.
     */
    private void showPracticeDialog() {
        if (practiceDialogFragment.isVisible()) {
            practiceDialogFragment.refresh();
        } else {
            practiceDialogFragment.show(getActivity(), PracticeDialogFragment.TAG);
        }
    }

    /**
     * Maps the bar's brush sizes to paint sizes 8, 5 and 3, and reports every tap by its event
     * name.
     */
    private ScribbleBarLayout.ScribbleClickListener controlListener = new ScribbleBarLayout.ScribbleClickListener() {

        /**
         * 点击笔触大小切换
         */
        @Override
        public void onBushClick(ScribbleBarLayout.PenSize size) {
            penSize = size;
            if (size == ScribbleBarLayout.PenSize.MAX) {
                ScribbleManager.getsInstance().setPaintSize(8);
            } else if (size == ScribbleBarLayout.PenSize.MIDDLE) {
                ScribbleManager.getsInstance().setPaintSize(5);
            } else if (size == ScribbleBarLayout.PenSize.MIN) {
                ScribbleManager.getsInstance().setPaintSize(3);
            }

            Reporter.getInstance().reportDoodleEvent(getContext(), "width_tap");
        }

        /**
         * 点击颜色切换
         *
         * @param color 设置颜色
         */
        @Override
        public void onColorClick(String color) {
            ScribbleManager.getsInstance().setPaintColor(color);
            Reporter.getInstance().reportDoodleEvent(getContext(), "color_tap");
        }

        /**
         * 前进
         */
        @Override
        public void forward() {
            ScribbleManager.getsInstance().forward();

            Reporter.getInstance().reportDoodleEvent(getContext(), "uncancel_tap");
        }

        /**
         * 后退
         */
        @Override
        public void back() {
            ScribbleManager.getsInstance().back();

            Reporter.getInstance().reportDoodleEvent(getContext(), "cancel_tap");
        }

        /**
         * 切换角色
         *
         * @param fingerMode = true 表示 finger
         */
        @Override
        public void onFingerClick(boolean fingerMode) {
            // Finger mode turns scribbling off and web touch on; leaving finger mode does the
            // reverse.
            ScribbleManager.getsInstance().setAuthorize(!fingerMode);

            webview.setCanTouchWeb(fingerMode);

            Reporter.getInstance().reportDoodleEvent(getContext(), "drag_tap");
        }

        @Override
        public void setAuthorize() {


            // Sets only the flag and the scribble grant; the control bar's visibility is left as
            // it is.
            isAuthorize = true;
            ScribbleManager.getsInstance().setAuthorize(true);
        }

        @Override
        public void refresh() {
            //触发doodleView重绘
            doodleView.offsetTopAndBottom(0);
        }
    };

    /**
     * Current doodle grant. The touch listener reads it to decide whether to toggle the bar, and
     * onAuthorize compares against it.
     */
    private boolean isAuthorize = false;
    /**
     * Static, so the value set by newInstance is shared by every instance of this fragment.
     */
    private static boolean initDoodleAuthorize = true;

    /**
     * openDoc calls this to put the overlay back at the top.
     */
    private void setDoodleViewTopMargin(int topMargin) {

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) doodleView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        doodleView.setLayoutParams(layoutParams);
    }

    /**
     * Builds the waiting-page URL from the class's waiting document. beforeclass is 1 only in the
     * prepare state; name is the class title; time is the formatted start and end joined by a
     * dash. Scribble document "0" page 0 is then opened so doodles land over this page.
     */
    private void loadWaitingUrl() {
        WcrClassJoinInfo.ClassInfo classInfo = joinInfo.getClassInfo();
        String startTime = classInfo.getSchedualStartTime();
        String endTime = classInfo.getSchedualEndTime();
        int beforeClass = 0;
        if (classInfo.getClassState().equals(ClassStatus.CLASS_PREPARE)) {
            beforeClass = 1;
        }
        // In the prepare and ongoing states, the watermark uses its pre-class layout without the
        // title.
        if (classInfo.getClassState().equals(ClassStatus.CLASS_PREPARE) || classInfo.getClassState().equals(ClassStatus.CLASS_ONGOING)) {
            setRlWatermarkUI(true);
        }
        String startDate = TimeUtils.getTimebyFormat(startTime, "yyyy年MM月dd日 HH:mm");
        String endDate = TimeUtils.getTimebyFormat(endTime, "HH:mm");
        String waitUrl = String.format(Locale.ENGLISH, "%s?beforeclass=%d&name=%s&time=%s", classInfo.getWaitingDocument(), beforeClass, classInfo.getClassTitle(), startDate + "-" + endDate);
        log("加载课前url -> %s", waitUrl);
        webview.loadUrl(waitUrl);
        ScribbleManager.getsInstance().openDoc(doodleView, "0");
        ScribbleManager.getsInstance().showPage("0", 0);
    }

    /**
     * Applies a doodle grant or revoke to the scribble manager and the control bar. Web touch is
     * allowed only when courseware is granted and doodling is not, so the two never both take the
     * finger.
     */
    private void setDoodleAuthorize(boolean authorize) {
        isAuthorize = authorize;
        ScribbleManager.getsInstance().setAuthorize(authorize);

        if (authorize) {
            doodleControlBar.setPenSize(penSize);
            doodleControlBar.setVisibility(View.VISIBLE);
        } else {
            doodleControlBar.setVisibility(View.GONE);
        }

        webview.setClickable(!authorize);
        webview.setCanTouchWeb(docAuthorized && !authorize);

        log("涂鸦授权 %s", authorize);
    }

    @Override
    public int getDocumentType() {
        // The fragment is a container of documents, not a document type, so it reports -1.
        return -1;
    }

    @Override
    public void registerDocument(int documentType, Document document) {
        if (documentMap == null) {
            documentMap = new ConcurrentHashMap<>();
        }
        documentMap.put(documentType, document);
    }

    @Override
    public void unRegisterDocument(int documentType) {
        if (documentMap == null || documentMap.isEmpty()) {
            return;
        }
        documentMap.remove(documentType);
    }

    /**
     * Removes whatever is registered under this document's type, even if that is a different
     * instance.
     */
    @Override
    public void unRegisterDocument(Document document) {
        if (documentMap == null || documentMap.isEmpty()) {
            return;
        }
        int documentType = document.getDocumentType();
        documentMap.remove(documentType);
    }

    /**
     * Keyed by docId, so reopening the same id replaces the stored command and its type.
     */
    private void addDocCmd(DocCommand cmd) {
        if (docCmdMap == null) {
            docCmdMap = new ConcurrentHashMap<>();
        }
        docCmdMap.put(cmd.getDocId(), cmd);
    }

    @Override
    public String getDocumentId() {
        return docId;
    }

    @Override
    public void registerDocumentListener(DocumentEventListener listener) {
        // Adds the listener to every document registered at the time of the call; documents
        // registered later do not get it.
        if (documentMap != null) {
            for (Document document : documentMap.values()) {
                document.registerDocumentListener(listener);
            }
        }
    }

    @Override
    public void unRegisterDocumentListener(DocumentEventListener listener) {
        if (documentMap != null) {
            for (Document document : documentMap.values()) {
                document.unRegisterDocumentListener(listener);
            }
        }
    }

    public void setColorGone() {
        if (doodleControlBar != null) {
            // Only changes the color section while the bar is showing.
            if (doodleControlBar.getVisibility() == View.VISIBLE) {
                doodleControlBar.setColorGone();
            }
        }

    }

    /**
     * Passes the command to the document of its type. If no document matches, nothing opens, but
     * lastOpenCmd and docId still move to this command. Type 4 hides the web page. Type 5 sets
     * move events by host, resets the page counters, shows the page unless it is on the excluded
     * host, clears the type-4 document and starts the load timer. Every type except 7 and 8 also
     * opens a scribble document with the same id.
     */
    @Override
    public void openDoc(DocCommand cmd) {
        Document document = documentMap.get(cmd.getDocType());
        if (document != null) {
            document.openDoc(cmd);
            log("打开文档 -> %s", cmd);

            if (cmd.getDocType() == 4) {
                // 隐藏课件
                String script_hide = "window.webAdapter.WebPageHide()";
                webview.evaluateJavascript(script_hide, null);
            }
            if (cmd.getDocType() == 5) {
                // Move events are turned on only for URLs that match one of the two hosts in
                // docNeedMoveEvent.
                if (docNeedMoveEvent(cmd)) {
                    webview.enableMoveEvent(true);
                } else {
                    webview.enableMoveEvent(false);
                }

                // 打开时赋初值, 不然老师快速切换课件, 两个 open 指令间没有页面变化, 无法拿到总页数/当前页码, view 始终不变
                totalPage = 0;
                docCurrentPage = 1;

                if (!cmd.getDocUrl().contains("h5.firstleap.cn"))
                    webview.evaluateJavascript("window.webAdapter.WebPageShow()", null);

                Document whiteBoardDocument = documentMap.get(4);
                whiteBoardDocument.removeDoc("");
                // Read by the web document's docOpened callback to log and report how long the
                // load took.
                openTime = System.currentTimeMillis();
            }
            addDocCmd(cmd);
            if (8 != cmd.getDocType() && 7 != cmd.getDocType()) {
                ScribbleManager.getsInstance().openDoc(doodleView, cmd.getDocId());
                setDoodleViewTopMargin(0);  //  恢复到初始值
            }

            if (hostActivity != null) {
                Reporter.getInstance().reportDocOpen(hostActivity, cmd.getDocId(), cmd.getDocType() + "", cmd.getDocUrl());
            }
        }
        lastOpenCmd = cmd;
        docId = lastOpenCmd.getDocId();
    }

    private boolean docNeedMoveEvent(DocCommand cmd) {
        return cmd.getDocUrl().contains("i.cytato.com") || cmd.getDocUrl().contains("h5.firstleap.cn");
    }

    private long openTime;

    /**
     * Ids that openDoc never recorded are ignored. After removal, later commands for this id are
     * ignored too.
     */
    @Override
    public void removeDoc(String docId) {
        DocCommand cmd = docCmdMap.get(docId);

        if (cmd != null) {
            log("关闭文档 -> %s", cmd);
            Document document = documentMap.get(cmd.getDocType());

            if (document != null) {
                document.removeDoc(docId);
            }
            docCmdMap.remove(docId);
        }
    }

    @Override
    public void activeDoc(String docId) {
        DocCommand cmd = docCmdMap.get(docId);

        if (cmd != null) {
            log("激活文档 -> %s", cmd);
            Document document = documentMap.get(cmd.getDocType());

            if (document != null) {
                document.activeDoc(docId);
            }

            // The control bar is raised above newly active documents except types 9, 7 and 8.
            if (cmd.getDocType() != 9 && cmd.getDocType() != 7 && cmd.getDocType() != 8) {
                doodleControlBar.bringToFront();
            }
        }
    }

    @Override
    public void setDocAuthorized(boolean authorized) {

    }

    @Override
    public boolean getDocAuthorized() {
        return false;
    }

    @Override
    public void sendMessageToDoc(DocSendCommand cmd) {
        // Courseware commands, gestures and pass-through messages all go to the type-5 document
        // alone.
        Document document = documentMap.get(5);

        if (document != null) {
            log("执行课件命令 -> %s", cmd);
            document.sendMessageToDoc(cmd);
        }
    }

    @Override
    public void gestureOnDoc(MouseEventCommand cmd) {
        Document document = documentMap.get(5);

        if (document != null) {
            log("手势文档 -> %s", cmd);
            document.gestureOnDoc(cmd);
        }
    }

    @Override
    public void scrollDoc(DocScrollCommand cmd) {
        // This and the adjustDocPosition and play handlers resolve the type through docCmdMap, so
        // a command for an id that is not open does nothing.
        DocCommand docCmd = docCmdMap.get(cmd.getDocId());

        if (docCmd != null) {
            Document document = documentMap.get(docCmd.getDocType());

            if (document != null) {
                log("滚动文档 -> %s", cmd);
                document.scrollDoc(cmd);
            }
        }
    }

    @Override
    public void gotoDocPage(GotoDocPageCommand cmd) {

        DocCommand docCmd = docCmdMap.get(cmd.getDocId());

        // The label updates even when the document is unknown, using totalPage. That can still be
        // 0 if a type-5 document was just opened and has not yet reported its count.
        if (tvPage.getVisibility() == View.VISIBLE) {
            String text = String.format("%s/%s", cmd.getPageIndex(), totalPage);
            tvPage.setText(text);
            setPageBtnState(cmd.getPageIndex(), totalPage);
        }

        if (docCmd != null) {
            Document document = documentMap.get(docCmd.getDocType());

            if (document != null) {
                log("跳转文档 -> %s", cmd);
                document.gotoDocPage(cmd);
                // Keeps the scribble overlay on the same page as the document.
                ScribbleManager.getsInstance().showPage(cmd.getDocId(), cmd.getPageIndex());
            }
        }

    }

    /**
     * Skips the update when either value is 0, meaning not yet known. For example, 1/5 disables
     * previous and enables next, and 5/5 disables next.
     */
    private void setPageBtnState(int docCurrentPage, int totalPage) {
        if (docCurrentPage == 0 || totalPage == 0) {
            return;
        }
        ivPrePage.setEnabled(docCurrentPage > 1);
        ivNextPage.setEnabled(docCurrentPage < totalPage);
    }

    /**
     * Current page as last set by page info, a successful page change or a type-5 open, which
     * resets it to 1.
     */
    private int docCurrentPage;

    @Override
    public void getPageInfo(Document.PageInfoCallback callback) {

    }

    @Override
    public void getCurrentPage(Document.PageCurrentCallback callback) {

    }

    @Override
    public void getDocPageCount(Document.PageCountCallback callback) {

    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand cmd) {
        DocCommand docCmd = docCmdMap.get(cmd.getDocId());

        if (docCmd != null) {
            Document document = documentMap.get(docCmd.getDocType());

            if (document != null) {
                log("重新布局文档 -> %s", cmd);
                document.adjustDocPosition(cmd);
            }
        }
    }

    @Override
    public void play(DocPlayControlCommand cmd) {
        DocCommand docCmd = docCmdMap.get(cmd.getDocId());

        if (docCmd != null) {
            Document document = documentMap.get(docCmd.getDocType());

            if (document != null) {
                log("播放控制文档 -> %s", cmd);
                document.play(cmd);
            }
        }
    }

    @Override
    public void setWhiteBoardColor(String color) {
        if (documentMap == null) {
            return;
        }

        for (Document document : documentMap.values()) {
            if (document instanceof WhiteBoardDocument) {
                document.setWhiteBoardColor(color);
            }
        }
    }

    @Override
    public void onReceiveDot(DevicePoint mDotData) {
    }

    /**
     * Like removeDoc, this drops the command entry, so later commands for the id are ignored.
     */
    @Override
    public void minDoc(String docId) {
        DocCommand cmd = docCmdMap.get(docId);

        if (cmd != null) {
            log("最小化文档 -> %s", cmd);
            Document document = documentMap.get(cmd.getDocType());

            if (document != null) {
                document.minDoc(docId);
            }
            docCmdMap.remove(docId);
        }
    }

    @Override
    public void penetrateMessage(DocControlMsg cmd) {
        Document document = documentMap.get(5);

        if (document != null) {
            document.penetrateMessage(cmd);
        }
    }

    /**
     * Players take clicks only in full screen. A sync request is sent for the current document,
     * and the board is resized after the next layout pass.
     */
    public void switchFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (playerVideo != null) {
            playerVideo.setVideoPlayerCanClick(isFullScreen);
        }
        if (this.playerVideo != null) {
            playerVideoAI.setVideoPlayerCanClick(isFullScreen);
        }
        if (!TextUtils.isEmpty(docId)) {
            documentViewModel.sendDocSyncRequest(docId);
        }
        rootView.post(this::resetBoardWidthAndScroll);
    }

    /**
     * Unlike handleBoardSize, this uses the full root width times the stored ratio. For example, a
     * 1200 px root with a ratio of 0.5 gives 600; a stored scroll of 800 on a 1200 board then
     * becomes 400.
     */
    private void resetBoardWidthAndScroll() {
        if (boardParentWhRatio > 0) {
            int pw = rootView.getWidth();
            int bw = (int) (pw * boardParentWhRatio);
            ViewGroup.LayoutParams layoutParams = layoutHandWriter.getLayoutParams();
            layoutParams.width = bw;
            layoutHandWriter.setLayoutParams(layoutParams);
            if (scrollCmd != null) {
                float scale = bw * 1.0f / scrollCmd.getBoardWidth();
                int offset = (int) (scrollCmd.getBoardScrollY() * scale);
                viewHandWriter.scrollY(offset);
            }
        }
    }

    /**
     * Clears the documents of types 8, 7 and 9 with an empty id, whichever of them are registered.
     */
    private void closeMediaDoc() {
        if (documentMap != null) {
            Document videoAI = documentMap.get(8);
            if (videoAI != null) {
                videoAI.removeDoc("");
            }
            Document audioAI = documentMap.get(7);
            if (audioAI != null) {
                audioAI.removeDoc("");
            }
            Document aiDocument = documentMap.get(9);
            if (aiDocument != null) {
                aiDocument.removeDoc("");
            }
        }

    }

    /**
     * Builds the web, video, audio, board and AI documents and registers each under the type it
     * reports. The web document receives class and user details as JSON, and a JSON error leaves
     * later fields out. Listeners log video opens and handle the web document's watermark, page
     * count, height, scroll and outgoing messages.
     */
    private void initDocument() {
        WebDocument webDocument = new WebDocument(webview);
        VideoDocument videoDocument = new VideoDocument(playerVideo.getPlayer(), playerVideo);
        AudioDocument audioDocument = new AudioDocument(playerAudio.getPlayer(), playerAudio);
        // Opening the board shows the watermark with its title and icon; removing it hides the
        // watermark.
        WhiteBoardDocument whiteBoardDocument = new WhiteBoardDocument(whiteBoardView, new WhiteBoardDocument.Listener() {
            @Override
            public void openDoc() {
                setRlWatermarkUI(false);
            }

            @Override
            public void removeDoc() {
                rlWatermark.setVisibility(View.GONE);
            }
        });
        AIDocument aiDocument = new AIDocument(playerVideoAI.getPlayer(), playerVideoAI);

        registerDocument(audioDocument.getDocumentType(), audioDocument);
        registerDocument(videoDocument.getDocumentType(), videoDocument);
        registerDocument(webDocument.getDocumentType(), webDocument);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("InstitutionId", joinInfo.getClassInfo().getInstitutionID());
            jsonObject.put("classId", joinInfo.getClassInfo().getRealClassID());
            jsonObject.put("classTitle", joinInfo.getClassInfo().getClassTitle());
            jsonObject.put("classType", joinInfo.getClassInfo().getClasstype());
            jsonObject.put("userAvatar", joinInfo.getUser().getAvatar());
            jsonObject.put("userId", joinInfo.getUser().getUserId());
            jsonObject.put("userName", joinInfo.getUser().getUserName());
            jsonObject.put("teacherId", joinInfo.getClassInfo().getTeacherID());
            jsonObject.put("token", joinInfo.getUser().getUserToken());
            jsonObject.put("phone", joinInfo.getUser().getPhoneNumber());
        } catch (JSONException e) {
            e.printStackTrace();

        }
        webDocument.setExternalInfo(jsonObject);
        registerDocument(whiteBoardDocument.getDocumentType(), whiteBoardDocument);
        registerDocument(aiDocument.getDocumentType(), aiDocument);

        videoDocument.registerDocumentListener(new AbstractDocument.SimpleDocumentListener() {
            @Override
            public void docOpened(DocCommand cmd, boolean success, String msg) {
                super.docOpened(cmd, success, msg);
                log("课件打开成功[%s] errorMessage[%s]", success, msg);
                log("课件打开回调结果 -> %s", cmd);

            }
        });

        webDocument.registerDocumentListener(new AbstractDocument.SimpleDocumentListener() {

            @Override
            public void docOpened(DocCommand cmd, boolean success, String msg) {

                super.docOpened(cmd, success, msg);
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - openTime;
                log("课件打开成功[%s] errorMessage[%s]", success, msg);
                log("课件打开回调结果 -> %s", cmd);
                log("课件打开用时 -> [%s ms], [%s s]", totalTime, totalTime * 1.0f / 1000);

                // Applies the same watermark choice as the room's entered listener, so each newly
                // opened page gets it too.
                if (configInfo != null && configInfo.getWatermark_status() == 1) {
                    String script;

                    if (configInfo.getWatermark_type() == 2) { // 姓名 + 手机号
                        script = "javascript:window.sendWatermarkInfo(" + toJsString(joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getPhoneNumber()) + "," + configInfo.getWatermark_time() + ")";
                    } else if (configInfo.getWatermark_type() == 3) { // 用户 ID
                        script = "javascript:window.sendWatermarkInfo(" + toJsString(joinInfo.getUser().getUserId()) + "," + configInfo.getWatermark_time() + ")";
                    } else if (configInfo.getWatermark_type() == 4) { // 姓名 + 用户 ID
                        script = "javascript:window.sendWatermarkInfo(" + toJsString(joinInfo.getUser().getUserName() + " " + joinInfo.getUser().getUserId()) + "," + configInfo.getWatermark_time() + ")";
                    } else {
                        script = "javascript:window.sendWatermarkInfo(" + toJsString(configInfo.getWatermark_text()) + "," + configInfo.getWatermark_time() + ")";
                    }
                    webview.evaluateJavascript(script, null);
                }

                webDocument.getPageInfo((count, currentPage) -> {

                    // A page count of 0 or less is treated as not known, and the counters are left
                    // unchanged.
                    if (count <= 0) {
                        return;
                    }
                    String text = String.format("%s/%s", currentPage, count);

                    totalPage = count;
                    docCurrentPage = currentPage;
                    tvPage.setText(text);

                    setPageBtnState(currentPage, totalPage);
                });
                if (hostActivity != null)
                    Reporter.getInstance().reportDocOpenRet(hostActivity, cmd.getDocId(), cmd.getDocType() + "", cmd.getDocUrl(), totalTime + "");
            }

            @Override
            public void docGotoPage(GotoDocPageCommand cmd, boolean success) {
                super.docGotoPage(cmd, success);
                if (success) {
                    // Only a successful page change moves the current page.
                    docCurrentPage = cmd.getPageIndex();
                }
            }

            @Override
            public void docHeight(int height) {
                super.docHeight(height);
                log("课件高度 -> %s", height);
                // The page height arrives in dp and is converted to pixels so the overlay covers
                // the whole page.
                ViewGroup.LayoutParams layoutParams = doodleView.getLayoutParams();
                layoutParams.height = (int) DisplayUtils.dpToPixel(height);
                doodleView.setLayoutParams(layoutParams);
            }

            @Override
            public void docScrollResult(int offset) {
                super.docScrollResult(offset);
                log("课件滚动 -> %s", offset);
                // Scroll offsets arrive in dp and are converted, so strokes stay aligned with the
                // scrolled page.
                int scrollOffset = (int) DisplayUtils.dpToPixel(offset);
                doodleView.scrollY(scrollOffset);
            }

            @Override
            public void docMessageSend(DocSendCommand cmd) {
                super.docMessageSend(cmd);
                log("课件执行命令回调 -> %s", cmd);
            }

            @Override
            public void docSendMessageByChannel(String msg, String deliveryChannel) {
                super.docSendMessageByChannel(msg, deliveryChannel);
                log("课件发送信道消息 -> %s to [%s]", msg, deliveryChannel);
                // An empty channel broadcasts to the room; any other channel goes to that channel.
                if (TextUtils.isEmpty(deliveryChannel)) {
                    messageViewModel.broadcastMessage(msg);
                } else {
                    messageViewModel.sendMessage(msg, deliveryChannel);
                }
            }
        });
        // Sets the players' initial click state from the full-screen flag.
        playerVideo.setVideoPlayerCanClick(isFullScreen);
        playerVideoAI.setVideoPlayerCanClick(isFullScreen);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the photo picker's code 1111 and uploads just the first selected path. The
        // upload result goes to the full dialog if it is visible, otherwise to the mini window.
        if (requestCode == 1111 && data != null) {
            List<String> photoPathList = PhotoManager.getInstance().getSelectPhotoResult(data);
            if (photoPathList != null && !photoPathList.isEmpty()) {
                ImageUtils.uploadImage(getContext(), joinInfo, photoPathList.get(0), (path, name, total, current) -> {
                    if ((practiceDialogFragment != null) && practiceDialogFragment.isVisible()) {
                        practiceDialogFragment.uploadImage(path, name);
                    } else {
                        practiceMinWindow.uploadImage(path, name);
                    }
                });
            }
        }
    }

    /**
     * A single dialog is reused; its message is updated on each call, and it is not shown twice.
     */
    public void checkDeniedPermissionsNeverAskAgain(String message) {
        if (!getActivity().isFinishing()) {
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog.Builder(getContext())
                        .setMessage(message)
                        .setPositiveButton(R.string.liveui_setting, (dialog, which) -> startAppSettings())
                        .setNegativeButton(R.string.liveui_cancel, null)
                        .create();
            }
            mAlertDialog.setMessage(message);
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }
    }

    /**
     * Opens this app's system settings page.
     */
    protected void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivityForResult(intent, 10001);
    }

    public void setAutoDraw(boolean b) {
        if (robotPenService != null) {
            robotPenService.setAutoDraw(b);
        }
    }

    @Override
    public void clearListeners() {
        if (null != documentMap) {
            for (Document document : this.documentMap.values()) {
                document.clearListeners();
            }
        }
    }

    @OnClick(R2.id.webview)
    void onWebClick() {
        if (callback != null) {
            // Taps on the web view reach the callback only while courseware is not granted; taps
            // on the overlay always reach it.
            if (!docAuthorized) {
                callback.onDocClick();
            }
        }
    }

    @OnClick(R2.id.doodle_view)
    void onDoodleClick() {
        if (callback != null) {
            callback.onDocClick();
        }
    }

    @OnClick(R2.id.tv_lost_connection)
    void onLostConnClick() {
        dismissLostConnDialog();
    }


    @Override
    public void onDestroyView() {
        // destroy runs first; the network monitor is stopped after it.
        super.onDestroyView();
        destroy();
        networkMonitor.stopMonitor(hostActivity);
    }

    /**
     * Stops countdowns and requests and disconnects the pen. The handler queue is cleared so
     * delayed scans or connects cannot fire afterwards. Then the Bluetooth receiver is
     * unregistered, the web view destroyed, both maps emptied and the scribble manager released.
     */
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

        if (documentMap != null)
            documentMap.clear();
        if (docCmdMap != null)
            docCmdMap.clear();

        ScribbleManager.getsInstance().release();

    }

    /**
     * In the pre-class layout the watermark hides its title and icon; the whole watermark stays
     * hidden whenever the class disables it.
     */
    private void setRlWatermarkUI(boolean isPre) {
        if (joinInfo.getClassInfo().isWatermarkShow() != 1) {
            rlWatermark.setVisibility(View.GONE);
        } else {
            rlWatermark.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(isPre ? View.GONE : View.VISIBLE);
            ivTitleIcon.setVisibility(isPre ? View.GONE : View.VISIBLE);
        }

    }

    protected void log(String message, Object... args) {
        LiveRoomManager.logger().log(message, args);
    }

    /**
     * JSONObject.quote yields an escaped, double-quoted literal; a null value becomes the text
     * "null". For example, the name Tom "T" becomes "Tom \"T\"".
     */
    private static String toJsString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * When Bluetooth turns on while no pen is connected, a scan is queued after 2 s. Turning
     * Bluetooth off marks the pen as disconnected.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (("android.bluetooth.adapter.action.STATE_CHANGED").equals(intent.getAction())) {
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) { // 蓝牙已开启
                    if (!connected) {
                        mHandler.sendEmptyMessageDelayed(5, 2000);
                    }
                } else if (state == BluetoothAdapter.STATE_OFF) { // 蓝牙已关闭
                    connected = false;
                }
            }
        }
    }

    /**
     * Attaches the pen service to the overlay. With a saved address it connects after 3 s (message
     * 4); otherwise it scans at once. It then listens for adapter state changes.
     */
    public void initBleRobotPenService() {
        robotPenService = ScribbleManager.getsInstance().getRobotPenService();
        robotPenService.init(getContext());
        robotPenService.setScribbleView(doodleView, true, true, true);
        robotPenService.setOnRobotPenListener(this);
        robotPenService.setLaserPen(laserPen);

        penMacAddress = getConnectInfo();
        if (TextUtils.isEmpty(penMacAddress)) {
            startScan();
        } else {
            mHandler.sendEmptyMessageDelayed(4, 3000);
        }

        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        getContext().registerReceiver(bluetoothStateReceiver, intent);
    }

    /**
     * The toast goes through the handler. Saving the address lets the next session reconnect
     * directly, and the retry count is reset.
     */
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
        // A rescan after 3 s is queued only when a live connection was lost, not on a repeated
        // disconnect.
        if (connected) {
            mHandler.sendEmptyMessageDelayed(5, 3000);
        }
        connected = false;
        LiveRoomManager.logger().log("断开连接");
    }

    /**
     * After a failure the saved address is forgotten, so the next start scans. A rescan is also
     * queued after 3 s and counts toward the retry limit.
     */
    @Override
    public void onConnectFailed(int code) {
        mHandler.sendEmptyMessage(3);
        removeConnectInfo();
        mHandler.sendEmptyMessageDelayed(5, 3000);
        LiveRoomManager.logger().log("连接失败，reasonCode：%d", code);
    }

    @Override
    public void onRemainBattery(int i) {
        LiveRoomManager.logger().log("剩余电量：%d", i);
    }

    public void connect(String mac) {
        // Connects only with a service, a non-empty address and Bluetooth enabled; otherwise it
        // just logs.
        if (robotPenService != null && !TextUtils.isEmpty(mac) && robotPenService.isBluetoothEnable()) {
            LiveRoomManager.logger().log("开始连接设备 address:%s", mac);
            robotPenService.connect(mac);
        } else {
            Logger.d("未初始化或蓝牙未开启");
        }
    }

    public void disconnect() {
        if (robotPenService != null) {
            connected = false;
            robotPenService.disconnect();
        }
    }

    /**
     * Each started scan increments the count. Counts 0 to 3 start scans 1 to 4, and once the count
     * is 4 calls do nothing until a connection resets it. The first device found stops the scan,
     * becomes penMacAddress and triggers the pairing dialog. A scan failure retries after 3 s.
     */
    public void startScan() {
        if (robotPenService != null && retryConnectCount <= 3) {
            if (robotPenService.isBluetoothEnable()) {
                retryConnectCount++;
                robotPenService.setScanCallback(new RobotScanCallback() {
                    @Override
                    public void onResult(BluetoothDevice device, int rssi, boolean isMatch) {
                        stopScan();
                        penMacAddress = device.getAddress();
                        LiveRoomManager.logger().log("扫描到设备 address:%s", penMacAddress);
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailed(int code) {
                        mHandler.sendEmptyMessageDelayed(5, 3000);
                        LiveRoomManager.logger().log("扫描失败:%d", code);
                    }
                });
                robotPenService.startScan();
                LiveRoomManager.logger().log("开始扫描 retryConnectCount:%d", retryConnectCount);
            }
        }
    }

    public void stopScan() {
        if (robotPenService != null) {
            robotPenService.stopScan();
        }
    }

    public void onResumeTips() {
        // Repeats the success toast 800 ms after resuming while the pen is still connected.
        if (connected) {
            mHandler.sendEmptyMessageDelayed(2, 800);
        }
    }

    /**
     * The dialog is built once and cannot be cancelled by tapping outside. The confirm button
     * connects to penMacAddress as it is when tapped, and the cancel button only closes the
     * dialog.
     */
    private void showPenConnectDialog() {
        if (TextUtils.isEmpty(penMacAddress)) {
            return;
        }
        if (null == mPenConnectDialog) {
            mPenConnectDialog = new android.app.AlertDialog.Builder(getContext())
                    .setTitle("配对智能笔")
                    .setMessage("检测到智能笔TB8，是否匹配")
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("匹配", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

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

    private void saveConnectInfo(String mac) {

        if (sp == null) {
            return;
        }

        // Written with apply, so the save finishes in the background.
        sp.edit()
                .putString(MAC_ADDRESS_KEY, mac)
                .apply();
    }

    private void removeConnectInfo() {
        if (sp == null) {
            return;
        }

        sp.edit()
                .remove(MAC_ADDRESS_KEY)
                .apply();
    }

    private String getConnectInfo() {
        if (sp == null) {
            return "";
        }

        return sp.getString(MAC_ADDRESS_KEY, "");
    }

    private void showLostConnectionDialog() {
        tvLostConnection.setVisibility(View.VISIBLE);
    }

    private void dismissLostConnDialog() {
        tvLostConnection.setVisibility(View.GONE);
    }

    /**
     * Lets the host react to taps on the document area.
     */
    public interface Callback {

        /**
         * 课件点击回调
         */
        void onDocClick();
    }

}
