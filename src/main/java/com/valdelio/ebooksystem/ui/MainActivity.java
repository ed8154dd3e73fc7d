/*
 * Hosts the app's four-tab main screen: a ViewPager filled by SectionsPagerAdapter, kept in step
 * with four CheckedTextView navigation buttons. A button tap sets the page; a page change
 * re-checks the buttons and posts a MainViewPagerToggleEvent; an incoming toggle event sets the
 * page. On create it registers for push, tests connection speed, shows a splash for 2750 ms that
 * may lead first-time users to SelectTagActivity, and starts two requests: expiring cards, which
 * decide the bubble, and the app-update link list, which goes to CheckAppManager. An UpdateInfo
 * event opens a dialog that downloads the package with dialog and notification progress and then
 * starts the installer. onResume routes push clicks, and back must be pressed twice within 1500 ms
 * to leave.
 */
package com.valdelio.ebooksystem.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.downloader.DownloadInfo;
import com.valdelio.ebooksystem.downloader.DownloadListener;
import com.valdelio.ebooksystem.downloader.DownloadManager;
import com.valdelio.ebooksystem.event.MainViewPagerToggleEvent;
import com.valdelio.ebooksystem.event.MyBubbleCheck;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.model.checkApp.CheckAppUpdateData;
import com.valdelio.ebooksystem.model.update.UpdateInfo;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.category.CategoryFragment;
import com.valdelio.ebooksystem.ui.coupon.ExpireCard;
import com.valdelio.ebooksystem.ui.home.HomeFragment;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseFragment;
import com.valdelio.ebooksystem.ui.selectfavourite.SelectTagActivity;
import com.valdelio.ebooksystem.ui.userCenter.UserCenterFragment;
import com.valdelio.ebooksystem.utils.ChannelUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.NetSpeedUtil;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.checkApp.CheckAppManager;
import com.valdelio.ebooksystem.utils.checkApp.UpdateAgent;
import com.valdelio.ebooksystem.xinge.XGpushInfo;
import com.valdelio.ebooksystem.xinge.XinGeUtil;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGPushClickedResult;
import com.umeng.analytics.AnalyticsConfig;

import io.vov.vitamio.utils.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    /**
     * The order of these ids sets each button's index: home 0, category 1, course 2, user center
     * 3, which matches the adapter positions.
     */
    @Bind({R.id.home, R.id.category, R.id.course, R.id.userCenter})
    List<CheckedTextView> naviButtons;

    @OnClick({R.id.home, R.id.category, R.id.course, R.id.userCenter})
    public void naviButtonOnClick(CheckedTextView view) {
        view.setChecked(true);

        // The index comes from the @Bind order; tapping the course button gives 2 and selects page
        // 2. Unchecking the other buttons is left to onPageSelected.
        int i = naviButtons.indexOf(view);
        viewPager.setCurrentItem(i);
    }

    SectionsPagerAdapter sectionsPagerAdapter;

    @Bind(R.id.viewpager)
    NoSlideViewPager viewPager;
    @Bind(R.id.splash)
    ImageView splash;
    @Bind(R.id.bubbleImg)
    ImageView bubbleImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.init(this, false, true);
        super.onCreate(savedInstanceState);

        AnalyticsConfig.setChannel(ChannelUtil.getChannel(this));
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since the bound views are looked up in the inflated layout;
        // before this naviButtons, viewPager and splash are null.
        ButterKnife.bind(this);

        XinGeUtil.registerXG(this);

        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // A limit of 4 with only 4 pages keeps every tab fragment alive once it has been created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                syncNaviButtonState();//切换导航Button
                // If this activity is registered on EventBus, its own toggle handler also gets
                // this event and does nothing, because the index already equals the current item.
                EventBus.getDefault().post(new MainViewPagerToggleEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        NetSpeedUtil.testConnSpeed();

        showSplash();

        checkShowMyBubble();
        checkAppUpdateList();
    }

    private void checkAppUpdateList() {
        // On success the returned link goes to CheckAppManager and the next step is requested;
        // errors are dropped without any message.
        ZaxueService.checkAppUpdate().compose(RxUtil.<CheckAppUpdateData>mainAsync()).subscribe(new Action1<CheckAppUpdateData>() {
            @Override
            public void call(CheckAppUpdateData checkAppUpdateData) {
                CheckAppManager.getInstance(checkAppUpdateData.getLink(), MainActivity.this);
                CheckAppManager.next();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void checkShowMyBubble() {
        //是否有任何到期的课程
        ZaxueService.getExpireCard().compose(RxUtil.<ExpireCard>mainAsync()).subscribe(new Action1<ExpireCard>() {
            @Override
            public void call(ExpireCard expireCard) {
                // The bubble shows when there is at least one expiring card or when the push info
                // asks for it; INVISIBLE keeps its layout space.
                if (expireCard.getExpire_card_num() > 0 || XGpushInfo.showBubble()) {
                    bubbleImg.setVisibility(View.VISIBLE);
                } else {
                    bubbleImg.setVisibility(View.INVISIBLE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorManager.handle(throwable);
            }
        });
    }

    /**
     * Sticky, so a MyBubbleCheck posted before this subscriber registered is still delivered, and
     * the bubble is checked again on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyBubbleCheck bubbleCheck) {
        checkShowMyBubble();
    }

    /**
     * 展示闪屏
     */
    private void showSplash() {
        if (splash != null) {
            Picasso.with(this).load(R.mipmap.splash).into(splash);
            // The fade runs only for users who already picked tags: it starts 800 ms in and lasts
            // 2000 ms, so it is nearly done when the splash is removed at 2750 ms. First-time
            // users see the splash fully opaque until it is removed.
            if (SharedPreferenceUtil.isFocusTagSelected()) {//有课程列表的情况
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setStartOffset(800);
                alphaAnimation.setDuration(2000);
                animationSet.addAnimation(alphaAnimation);
                splash.setAnimation(animationSet);
            }
            // Emits a single item 2750 ms after subscription, so the block below runs once.
            Observable.just(null).delay(2750, TimeUnit.MILLISECONDS).compose(RxUtil.mainAsync()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // The null check and the nulling of the field mean the splash is removed from
                    // its parent only once.
                    if (splash != null) {
                        splash.setVisibility(View.GONE);
                        ((ViewGroup) splash.getParent()).removeView(splash);
                        splash = null;
                    }
                    //启动课程选择界面
                    if (!SharedPreferenceUtil.isFocusTagSelected()) {
                        // Shown only while no tags have been picked; the extra goes to
                        // SelectTagActivity under the key it reads.
                        Intent intent = new Intent(MainActivity.this, SelectTagActivity.class);
                        intent.putExtra("finishCurrentActivity", true);
                        MainActivity.this.startActivity(intent);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ErrorManager.handle(throwable);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update step advances only once tags are picked, so a first run that goes to tag
        // selection does not move the update flow here.
        if (SharedPreferenceUtil.isFocusTagSelected()) {
            CheckAppManager.next();
        }
        // A push-click result is parsed into op_tn and url; routing happens only when op_tn is
        // non-empty, and any exception from Router is printed and swallowed so the resume goes on.
        XGPushClickedResult clickedResult = XinGeUtil.onAcitivtyStart(this);
        String op_tn = null;
        String url = null;
        if (clickedResult != null) {

            XGpushInfo xGpushInfo = XinGeUtil.parseXG(clickedResult);
            op_tn = xGpushInfo.op_tn;
            url = xGpushInfo.url;
            try {
                if (!TextUtils.isEmpty(op_tn)) {
                    new Router(url,new UrlOperation(op_tn)).action(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that code reading getIntent() in the onResume that follows sees
        // this one, not the launch intent.
        setIntent(intent);
    }

    /**
     * Checks only the button whose index equals the current page and unchecks all the others.
     */
    void syncNaviButtonState() {
        for (int i = 0; i < naviButtons.size(); i++) {
            naviButtons.get(i).setChecked(i == viewPager.getCurrentItem());
        }
    }

    private static class HandlerException extends Handler {

        /**
         * Weak reference, so a pending message does not keep the activity alive.
         */
        WeakReference<MainActivity> mainActivity;

        HandlerException(MainActivity activity) {
            mainActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity mainActivity1 = mainActivity.get();
            if (mainActivity1 == null) {
                new MainActivity();
            }
        }
    }

    /**
     * True during the 1500 ms after a first back press.
     */
    private boolean backPressed;

    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the toast and sets the flag, a press at 1000 ms exits,
        // but a second press at 2000 ms finds the flag reset and only shows the toast again.
        if (backPressed) {
            super.onBackPressed();
        } else {
            backPressed = true;
            App.ShowToast("再按一次退出应用");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 1500);
        }
    }

    @Subscribe
    public void onEventMainThread(MainViewPagerToggleEvent viewPagerToggleEvent) {
        // Skips when the view is not bound yet or the page is already current, which also stops
        // the echo of its own posted event; the index must be 0 to 3.
        if (viewPager != null && viewPager.getCurrentItem() != viewPagerToggleEvent.getIndex()) {
            viewPager.setCurrentItem(viewPagerToggleEvent.getIndex());
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Read by position; a position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
         */
        String[] tabTitle = {"首页", "分类", "课程", "我的"};

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists in the
            // FragmentManager yet; any position not listed falls back to the home fragment.
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = HomeFragment.newInstance("", "");
                    break;
                case 1:
                    fragment = CategoryFragment.newInstance();
                    break;
                case 2:
                    fragment = MyCourseFragment.newInstance(null, null);
                    break;
                case 3:
                    fragment = UserCenterFragment.newInstance();
                    break;
                default:
                    fragment = HomeFragment.newInstance("", "");
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of navigation buttons and tab titles, which are 4 each.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }
    }

    @Subscribe
    public void onEventMainThread(final UpdateInfo info) {
        View view = getLayoutInflater().inflate(R.layout.dialog_update_info, null);
        final Dialog dialog = new AlertDialog.Builder(this)
                .setTitle("有新版本").setView(view).setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The update step is requested as soon as the user chooses to update,
                        // before the download starts.
                        CheckAppManager.next();
                        // The version URL is used for both of the first two arguments; the file
                        // goes to tmp.apk in the external cache directory.
                        final DownloadInfo downloadInfo = new DownloadInfo(info.getVersion_url(), info.getVersion_url(), MainActivity.this.getExternalCacheDir() + "/tmp.apk");
                        View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.update_progress_view, null, false);
                        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
                        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // Starts indeterminate; every notify below uses id 989, so each call
                        // replaces the same notification.
                        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MainActivity.this).setContentTitle("正在更新").setSmallIcon(R.mipmap.ic_brateren_launcher).setProgress(100, 0, true);

                        notificationManager.notify(989, notificationBuilder.build());
                        // Not cancelable; the background button only requests the next update step
                        // and lets the download go on, while the cancel button pauses the task by
                        // id and removes the notification.
                        final AlertDialog progressDialog = new AlertDialog.Builder(MainActivity.this).setCancelable(false).setTitle("更新中...").setView(v).setPositiveButton("后台更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CheckAppManager.next();
                            }
                        }).setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CheckAppManager.next();
                                DownloadManager.getInstance().pause(downloadInfo.getTaskId());
                                notificationManager.cancel(989);
                            }
                        }).create();
                        progressDialog.show();

                        DownloadListener downloadListener = new DownloadListener() {
                            @Override
                            public void OnDownloadStart(DownloadInfo info) {

                            }

                            @Override
                            public void OnDownloadPause(DownloadInfo info) {

                            }

                            @Override
                            public void onDownloadProgress(DownloadInfo info) {

                                // Multiplying before dividing keeps whole percent steps: 3,145,728
                                // of 10,485,760 bytes gives 314,572,800 / 10,485,760 = 30.
                                int mProgress = (int) (info.currentBytes * 100 / info.totalBytes);
                                notificationBuilder.setProgress(100, mProgress, false);
                                // Shown as sizes converted by StringUtils.byte2KB2MB, then the
                                // percent, such as "…/… - 30%".
                                String tickerText = StringUtils.byte2KB2MB(info.currentBytes) + "/" + StringUtils.byte2KB2MB(info.totalBytes) + " - " + mProgress + "%";
                                notificationBuilder.setContentText(tickerText);
                                notificationManager.notify(989, notificationBuilder.build());
                                progressBar.setProgress(mProgress);
                            }

                            @Override
                            public void OnDownloadRetry(DownloadInfo info) {

                            }

                            @Override
                            public void OnDownloadFinish(DownloadInfo info) {
                                // On finish the notification and dialog are closed and the
                                // downloaded file is opened with the package-archive type, which
                                // starts the installer; NEW_TASK is set on that intent.
                                notificationManager.cancel(989);
                                progressDialog.dismiss();
                                Intent promptInstall = new Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(Uri.fromFile(new File(info.getFilePath())), "application/vnd.android.package-archive");

                                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(promptInstall);
                            }

                            @Override
                            public void onDownloadError(DownloadInfo info) {
                                // On error the notification and dialog are closed and a toast
                                // points the user to manual updating.
                                notificationManager.cancel(989);

                                progressDialog.dismiss();
                                App.ShowToast("抱歉，下载更新失败。\n请访问 update-site.example 手动更新。");
                            }
                            @Override
                            public void onPending(DownloadInfo info) {

                            }
                        };
                        // Started only after the progress dialog is shown and the listener is
                        // built, so the first progress callback has a bar to update.
                        DownloadManager.getInstance().start(downloadInfo, downloadListener);


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining still requests the next update step.
                        CheckAppManager.next();
                    }
                }).create();
        ((TextView) view.findViewById(R.id.updateInfo)).setText(info.getVersion_desc());
        ((TextView) view.findViewById(R.id.updateVersion)).setText(info.getVersion_name() + "-" + info.getVersion_code());
        // Saves this version code through UpdateAgent and closes the dialog; unlike the two
        // buttons, this path does not call CheckAppManager.next().
        view.findViewById(R.id.ignoreThisVersion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateAgent.setIgnoreVersion(info.getVersion_code());
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
