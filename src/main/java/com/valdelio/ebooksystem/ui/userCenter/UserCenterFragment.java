/*
 * Shows the signed-in user's profile area, coupon-expiry notice, update marker and message bubble,
 * and routes each tapped row to another screen. Each time the fragment becomes visible, initData
 * fetches the user-center record and the expiring-coupon count asynchronously and applies them on
 * the main thread. The fetched record is kept in the static userCenterData and the login state in
 * the static isSign. The click handlers read both, so until the first response arrives they see
 * null or false. EventBus events reload the data after a login change and toggle the message
 * bubble.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.chat.model.helpdesk.activity.LoginActivity;
import com.valdelio.ebooksystem.chat.model.helpdesk.widget.Constant;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.MessageCenterBubbleShow;
import com.valdelio.ebooksystem.event.MyBubbleCheck;
import com.valdelio.ebooksystem.event.UserLoginStateChangeEvent;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.qrcode.scan.ui.QRCodeScanActivity;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.coupon.ExpireCard;
import com.valdelio.ebooksystem.ui.messageCenter.MessageCenterActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.checkApp.UpdateAgent;
import com.valdelio.ebooksystem.xinge.XGpushInfo;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class UserCenterFragment extends BaseFragment {
    @Bind(R.id.background)
    ImageView topBackground;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.express)
    TextView express;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.motivationalWorld)
    TextView motivationalWorld;
    @Bind(R.id.userCenterBubble)
    ImageView userCenterBubble;
    @Bind(R.id.userCenterExpireCardNum)
    TextView userCenterExpireCardNum;
    @Bind(R.id.checkUpdateState)
    ImageView checkUpdateState;
    @Bind(R.id.currentVersion)
    TextView currentVersion;

    public static final String GO_TAG = "go_tag";
    public static final String MANGET_CARD = "manger_card";
    public static final String SELECT_TAG = "select_tag";
    public static final String ABOUT_US = "about_us";
    /**
     * Set only by userIsSign from the latest server response and read by myCoupons and myOrder.
     * Being static, it is shared by every instance of this fragment.
     */
    public static  boolean isSign;
    /**
     * Holds the most recent record from initData and is shared by every instance. It stays null
     * until the first response, and the click handlers then reach the catch blocks that wrap their
     * calls.
     */
    public static UserCenterData userCenterData;

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // The bound views are read right after this call, so layout binding has to have happened
        // by the time init returns.
        super.init(this, true, true, view);
        Picasso.with(getActivity()).load(R.mipmap.pic_mine_bg).into(topBackground);
        currentVersion.setText(getVersionName());
        return view;
    }

    /**
     * Runs initData on every visible transition, so profile, coupons and update state are
     * refetched each time the tab is shown. The bubble is then set from the push-info state, and a
     * later MessageCenterBubbleShow event can override it.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        initData();
        if (XGpushInfo.showBubble()){
            userCenterBubble.setVisibility(View.VISIBLE);
        }else {
            userCenterBubble.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The two requests run independently, and either may finish first. Each callback touches only
     * its own views.
     */
    private void initData(){


        ZaxueService.getUserCenter().compose(RxUtil.mainAsync()).subscribe(new Action1<UserCenterData>() {
                                                                               @Override
                                                                               public void call(UserCenterData userCenterDatas) {
                                                                                   // The static record is stored before setTelPhone
                                                                                   // runs, because setTelPhone reads the phone number
                                                                                   // from that field.
                                                                                   userCenterData = userCenterDatas;
                                                                                   isSign = userIsSign(userCenterDatas);
                                                                                   setTelPhone();
                                                                                   // The update marker is only ever made visible here.
                                                                                   // A later response without an update does not hide
                                                                                   // it again.
                                                                                   if(userCenterDatas.hasUpdate()){
                                                                                       checkUpdateState.setVisibility(View.VISIBLE);
                                                                                   }
                                                                                   motivationalWorld.setText(userCenterDatas.getMark_words());
                                                                               }
                                                                           }
                , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // This posts a sticky MyBubbleCheck right after subscribing, before either response
        // arrives. Because it is sticky, a subscriber registered later still receives it.
        EventBus.getDefault().postSticky(new MyBubbleCheck());

        ZaxueService.getExpireCard().compose(RxUtil.mainAsync()).subscribe(new Action1<ExpireCard>() {
            @Override
            public void call(ExpireCard expireCard) {
                // A count of 0 or less hides the notice. Any positive count, for example 3, is
                // placed into the text, and the notice is shown.
                if (expireCard.getExpire_card_num() > 0){
                    userCenterExpireCardNum.setText("您有"+expireCard.getExpire_card_num()+"张优惠券即将到期");
                    userCenterExpireCardNum.setVisibility(View.VISIBLE);
                }else {
                    userCenterExpireCardNum.setVisibility(View.INVISIBLE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    /**
     * The call-center number is cached in shared preferences, so customService can dial it without
     * needing the static record.
     */
    private void setTelPhone(){
        SharedPreferenceUtil.setTelPhone(userCenterData.getCall_center());
    }

    @OnClick(R.id.settings)
    public void settings(){
        // If userCenterData is still null, the getter call throws and the catch only prints the
        // trace, so nothing opens.
        try {
            Intent intent = new Intent(getActivity(),SettingsActivity.class);
            intent.putExtra("about_us_url", userCenterData.getAbout_us_url());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.messageCenter)
    public void setMessageCenter(){
        Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.customerCenter)
    public void customCenter(){
        Constant.CHATINIT = "2";
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.customerService)
    public void customService(){
        // The number comes from preferences written by setTelPhone. If no response has stored one
        // yet, or it is empty, the tap does nothing.
        String telPhone = SharedPreferenceUtil.getTelPhone();
        if (!TextUtils.isEmpty(telPhone)){
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("tel:"+telPhone));
            startActivity(intent);
        }

    }

    @OnClick(R.id.myCoupons)
    public void myCoupons() {
        try {
            // A signed-in user is routed to the card-management page with a fixed
            // "manage_card_page" operation. Otherwise a toast is shown and the user-info route
            // from the server record is opened instead.
            if(isSign){
                new Router(userCenterData.getManage_card_url(), new UrlOperation("manage_card_page")).action(getActivity());
            }else {
                Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
                new Router(userCenterData.getUser_info_url(),userCenterData.getUser_info_url_op()).action(getActivity());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.myOrder)
    public void myOrder() {
        try {
            if (isSign){
                new Router(userCenterData.getUser_order_url(),userCenterData.getUser_order_url_op()).action(getActivity());
            }else {
                Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
                new Router(userCenterData.getUser_info_url(),userCenterData.getUser_info_url_op()).action(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.avatar,R.id.userInfo})
    public void showUserInfo() {
        MobclickAgent.onEvent(getActivity(), "my_login");
        try {
            Log.e("TAG", "userCenterData.getUser_info_url()---"+userCenterData.getUser_info_url());
           new Router(userCenterData.getUser_info_url(),userCenterData.getUser_info_url_op()).action(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.express)
    public void showExpress() {
        try {
            new Router(userCenterData.getUser_express_url(),userCenterData.getUser_info_url_op()).action(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.qrCodeScan)
    public void setSaoYiSao(){
        Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.checkBox)
    public void setCheckUpdateState(){
        UpdateAgent.checkUpdate(null,true);
    }

    @Override
    public String getUMTag() {
        return "my";
    }

    /**
     * A login change refetches everything. The event's sticky copy is then removed so that a later
     * registration does not receive it again and reload a second time.
     */
    @Subscribe
    public void onEventMainThread(UserLoginStateChangeEvent event) {
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * This handler is sticky and runs on the main thread, so a bubble state posted before
     * registration still reaches the view. The most recent event decides visibility.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(MessageCenterBubbleShow messageCenterBubbleShow){
        if( messageCenterBubbleShow.show){
            userCenterBubble.setVisibility(View.VISIBLE);
        }else {
            userCenterBubble.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A status of exactly "0" counts as signed in. In that case the default avatar and the
     * nickname are shown. Any other value, or null, shows the sign-in avatar, hides the nickname
     * and yields false.
     */
    private boolean userIsSign(UserCenterData userCenterData){
        boolean isSign;
        if(userCenterData.getStatus() != null && "0".equals(userCenterData.getStatus())){
            Picasso.with(getActivity()).load(R.mipmap.ic_default_avatar).into(avatar);
            nickname.setVisibility(View.VISIBLE);
            nickname.setText(userCenterData.getNick_name());
            isSign = true;
        }else {
            Picasso.with(getActivity()).load(R.mipmap.ic_sign_avatar).into(avatar);
            nickname.setVisibility(View.INVISIBLE);
            isSign =false;
        }
        return isSign;

    }

    /**
     * Returns a constant label, so the displayed version does not change unless this string is
     * edited.
     */
    private String getVersionName(){
        return  "当前版本2.0.1.2";
    }
}
