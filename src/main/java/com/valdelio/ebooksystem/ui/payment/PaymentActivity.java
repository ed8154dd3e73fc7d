/*
 * Runs checkout for a list of course ids. It loads the cart from the server, then shows the
 * courses, the card discount, the coin deduction and the amount due. onCreate reads the ids,
 * registers the WeChat API through preparePay and then calls initData. A non-zero status routes to
 * a redirect and sets refreshWhenBack, so onResume reloads. Card and pay type choices return
 * through onActivityResult, and a card change calls reCalcPriceData to redraw the prices. buy
 * submits the order and, depending on its status, opens a result screen, another payment screen or
 * a WeChat request.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.FinshPayActivityEvent;
import com.valdelio.ebooksystem.model.payment.PayResult;
import com.valdelio.ebooksystem.model.payment.ShoppingCartPageData;
import com.valdelio.ebooksystem.payment.weixinPay.WeiXinResultOrder;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class PaymentActivity extends BaseActivity {

    /**
     * Intent key for the course id list. ChooseCardActivity reads the same key from the intent
     * this activity builds.
     */
    public static final String COURSE_IDS = "course_ids";

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.courseList)
    RecyclerView courseList;
    @Bind(R.id.chooseCard)
    TextView chooseCard;
    @Bind(R.id.totalPriceName)
    TextView totalPriceName;
    @Bind(R.id.totalPrice)
    TextView totalPrice;
    @Bind(R.id.cardDiscount)
    TextView cardDiscount;
    @Bind(R.id.cardDiscountName)
    TextView cardDiscountName;
    @Bind(R.id.zxCoinName)
    TextView zxCoinName;
    @Bind(R.id.zxCoin)
    TextView zxCoin;
    @Bind(R.id.priceDetail)
    RelativeLayout priceDetail;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.buy)
    Button buy;
    @Bind(R.id.chooseCardState)
    TextView chooseCardState;
    @Bind(R.id.card)
    TextView card;
    @Bind(R.id.payTypeState)
    TextView payTypeState;

    /**
     * Created in preparePay during onCreate, before any call to pay can happen.
     */
    private IWXAPI api;

    /**
     * Holds the response from initData only. reCalcPriceData redraws the prices from its own
     * response without storing it here, so the adapter, card row and buy keep using the cart load.
     */
    private ShoppingCartPageData pageData;

    /**
     * Card chosen in ChooseCardActivity, or null for none. It is sent to the chooser for
     * preselection and to the recalculation and payment requests.
     */
    private String cardId;
    private String cardTitle;
    /**
     * Pay type code sent with buy. It is passed to SelectPayTypeActivity as the current choice and
     * replaced by the code that activity returns.
     */
    private String payType = "3";
    private ArrayList<String> courseListIds;
    /**
     * Set when the cart request returns a non-zero status. Nothing resets it, so every later
     * onResume reloads the cart.
     */
    private boolean refreshWhenBack;
    private boolean askWhetherPayed;
    private String order_id;
    private String request_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        super.init(this, true, true);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            courseListIds = getIntent().getStringArrayListExtra(COURSE_IDS);
        }
        // preparePay must run first so that api exists before any payment response can reach pay.
        preparePay();
        initData();
    }

    private void initData() {
        String course_ids = "[\"" + TextUtils.join(",", courseListIds) + "\"]";
        ZaxueService.getShoppingCartWithCourse("index.php?c=salectrl&m=get_shopping_cart", course_ids, null)
                .compose(RxUtil.<ShoppingCartPageData>mainAsync())
                .subscribe(new Action1<ShoppingCartPageData>() {
                    @Override
                    public void call(ShoppingCartPageData pageData) {
                        // Any status other than "0" shows the server message and follows the
                        // redirect URL instead of drawing the cart.
                        if (!pageData.getStatus().equals("0")) {
                            App.ShowToast(pageData.getMsg());
                            refreshWhenBack = true;
                            new Router(pageData.getRedirect_url(),null).action(PaymentActivity.this);
                        }else{
                            initView(pageData);
                            // The cart request carries no card id, so a card chosen before a
                            // reload is applied again through a separate price request.
                            if (!TextUtils.isEmpty(cardId)) {
                                reCalcPriceData(cardId);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                    }
                });
    }

    private void initView(ShoppingCartPageData pageData) {
        this.pageData = pageData;
        if (pageData != null) {
            courseList.setLayoutManager(new LinearLayoutManager(this));
            courseList.setAdapter(new CourseListAdapter());

            initCardView(pageData);
            initPriceView(pageData);

        }
    }

    private void initCardView(ShoppingCartPageData pageData) {
        int validCardNum = pageData.getValid_card_num();
        // The row and its state label are disabled when no card is valid. With 3 valid cards the
        // label shows 3 followed by the availability text, and with 0 it shows the none text.
        chooseCard.setEnabled(validCardNum > 0);
        chooseCardState.setEnabled(validCardNum > 0);
        chooseCardState.setText(validCardNum > 0 ? validCardNum+"可用" : "无可用");
        // A known card title replaces the count label. A null title, as after clearing in the
        // chooser, brings the label back.
        if (TextUtils.isEmpty(cardTitle)) {
            card.setVisibility(View.INVISIBLE);
            chooseCardState.setVisibility(View.VISIBLE);
        } else {
            card.setText(cardTitle);
            card.setVisibility(View.VISIBLE);
            chooseCardState.setVisibility(View.INVISIBLE);
        }
    }

    private void initPriceView(ShoppingCartPageData pageData) {
        totalPrice.setText(" ￥" + pageData.getTotal_fee());

        // The discount and coin rows use GONE when their fee is not positive, so the layout closes
        // up around them.
        if (pageData.getCard_fee() > 0) {
            cardDiscountName.setVisibility(View.VISIBLE);
            cardDiscount.setVisibility(View.VISIBLE);
            cardDiscount.setText("-￥" + pageData.getCard_feeStr());
        } else {
            cardDiscountName.setVisibility(View.GONE);
            cardDiscount.setVisibility(View.GONE);
        }

        if (pageData.getSurplus_score_fee() > 0) {
            zxCoinName.setVisibility(View.VISIBLE);
            zxCoin.setVisibility(View.VISIBLE);
            zxCoin.setText("-￥" + pageData.getSurplus_score_feeStr());
        } else {
            zxCoinName.setVisibility(View.GONE);
            zxCoin.setVisibility(View.GONE);
        }

        // The amount due comes straight from the server's money_fee, so it is not computed from
        // the rows above.
        money.setText("￥" + pageData.getMoney_fee());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but the flag is still false then, so the cart
        // loads only once at start.
        if (refreshWhenBack) {
            initData();
        }
    }


    @OnClick(R.id.chooseCard)
    public void chooseCard() {
        // Does nothing until the cart has loaded, because the select URL comes from pageData.
        if (pageData != null) {
           Router router = new Router(pageData.getSelect_url(), pageData.getSelect_url_op());
            // A non-ASYNC route is left to Router. An ASYNC route opens ChooseCardActivity with
            // the select URL, the ids and the current card so the list can mark it.
            if (router.getType() != Router.Type.ASYNC) {
                router.action(this);
            } else {
                Intent intent = new Intent(this, ChooseCardActivity.class);
                intent.putExtra(ChooseCardActivity.CHOOSE_CARD_URl, pageData.getSelect_url());
                intent.putStringArrayListExtra(COURSE_IDS, courseListIds);
                intent.putExtra(ChooseCardActivity.CARD_ID, cardId);
                startActivityForResult(intent, ChooseCardActivity.CHOOSE_CARD);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ChooseCardActivity.CHOOSE_CARD && resultCode == RESULT_OK) {
            // The card row is redrawn at once from the stored pageData, while the price rows
            // change only when the recalculation response arrives.
            cardId = data.getStringExtra(ChooseCardActivity.CARD_ID);
            cardTitle = data.getStringExtra(ChooseCardActivity.CARD_TITLE);
            reCalcPriceData(cardId);
            initCardView(pageData);
        } else if (requestCode == 997 && resultCode == RESULT_OK) {
            payTypeState.setText(data.getStringExtra("payTypeName"));
            payType = data.getStringExtra("payTypeCode");
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.selectPayType)
    public void selectPayType() {
        Intent intent = new Intent(this, SelectPayTypeActivity.class);
        intent.putExtra("payTypeCode", payType);
        startActivityForResult(intent, 997);
    }

    /**
     * Refreshes only the price rows for the given card. The course list and the card row are left
     * untouched.
     */
    private void reCalcPriceData(String cardId) {
        String course_ids = "[\"" + TextUtils.join(",", courseListIds) + "\"]";
        ZaxueService.getShoppingCartWithCourse("index.php?c=salectrl&m=calc_pay_method", course_ids, cardId)
                .compose(RxUtil.<ShoppingCartPageData>mainAsync())
                .subscribe(new Action1<ShoppingCartPageData>() {
                    @Override
                    public void call(ShoppingCartPageData pageData) {
                        initPriceView(pageData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                    }
                });
    }

    @OnClick(R.id.buy)
    public void buy() {
        // The analytics event is logged on every tap, even before the cart has loaded.
        MobclickAgent.onEvent(this, "order_payment");
        if (pageData == null) {
            return;
        }
        String course_ids = "[\"" + TextUtils.join(",", courseListIds) + "\"]";
        ZaxueService.payWithCard(pageData.getQuick_pay_async_url(), course_ids, cardId, payType)
                .compose(RxUtil.<PayResult>mainAsync())
                .subscribe(new Action1<PayResult>() {
                    @Override
                    public void call(PayResult result) {
                        if (result!=null) {

                            // Status "0" opens PaymentResultActivity with the first course's cover
                            // image, a source marker and the order id.
                            if (result.getStatus().equals("0")) {
                                Intent intent = new Intent(PaymentActivity.this,PaymentResultActivity.class);
                                // Uses index 0, so res_arr must hold at least one entry by this
                                // point.
                                intent.putExtra("image_url", pageData.getRes_arr().get(0).getImg_src() );
                                intent.putExtra("from","yue");
                                intent.putExtra("order_id", result.getOrder_id() );
                                 startActivity(intent);

                            }else{//-4 -5
                                // Any non-zero status sets this flag. Only "-4" and "-5" lead on
                                // to another step, and other statuses stop here.
                                askWhetherPayed = true;
                                if ("-4".equals(result.getStatus())) {
                                    // This is the PaymentActivity class in the payment package,
                                    // not this class. It receives the server's request string and
                                    // the order id.
                                    Intent intent = new Intent(PaymentActivity.this, com.valdelio.ebooksystem.payment.PaymentActivity.class);
                                    intent.putExtra("image_url", pageData.getRes_arr().get(0).getImg_src() );
                                    intent.putExtra("request_str", result.getRequest_str() );
                                    intent.putExtra("order_id", result.getOrder_id() );
                                    startActivity(intent);
                                }else if ("-5".equals(result.getStatus())) {//调微信支付

                                    ShoppingCartPageData.ResArrEntity arrEntity = pageData.getRes_arr().get(0);
                                    // Order id and cover image are stored in static fields of
                                    // WeiXinResultOrder before the request is sent, so they
                                    // already hold this order when it leaves.
                                    WeiXinResultOrder.orderID = result.getOrder_id();
                                    WeiXinResultOrder.imgUrl = arrEntity.getImg_src();

                                    PayResult.WeixinPayBean weixinPayBean = result.getWeixinPayBean();
                                     pay(weixinPayBean.getAppID(),
                                            weixinPayBean.getPartnerid(),
                                            weixinPayBean.getPrepayid(),
                                            weixinPayBean.getPackage1(),
                                            weixinPayBean.getNoncestr(),
                                            weixinPayBean.getTimestamp(),
                                            weixinPayBean.getSign());
                                }

                            }

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                    }
                });
    }


    class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseListItemHolder> {

        @Override
        public CourseListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseListItemHolder(LayoutInflater.from(PaymentActivity.this).inflate(R.layout.course_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CourseListItemHolder holder, int position) {
            // Rows come from the cart that initData stored. A recalculation response does not
            // change this list.
            ShoppingCartPageData.ResArrEntity itemData = pageData.getRes_arr().get(position);
            holder.courseTitle.setText(itemData.getTitle());
            Picasso.with(PaymentActivity.this)
                    .load(itemData.getImg_src())
                    .into(holder.coverPic);
            // Only the title, cover and special price are filled. The other holder views keep
            // their layout defaults.
            holder.priceSpecial.setText("￥" + itemData.getPrice());
        }

        @Override
        public int getItemCount() {
            return pageData != null
                    && pageData.getRes_arr() != null
                    ? pageData.getRes_arr().size()
                    : 0;
        }

        class CourseListItemHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.coverPic)
            ImageView coverPic;
            @Bind(R.id.courseTitle)
            TextView courseTitle;
            @Bind(R.id.courseTagHolder)
            LinearLayout courseTagHolder;
            @Bind(R.id.watchCount)
            TextView watchCount;
            @Bind(R.id.length)
            TextView length;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.priceSpecial)
            TextView priceSpecial;
            @Bind(R.id.priceOrigin)
            TextView priceOrigin;
            @Bind(R.id.score)
            TextView score;

            CourseListItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    //***************微信支付
    private void preparePay() {
        // registerApp is given the same app id as createWXAPI, which must be done before sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }


    private void pay(String appId,String partnerId,String prepayId,String packageValue,String nonceStr,String timeStamp,String sign){

        // Server-supplied values are copied into PayReq unchanged. The sign covers the other
        // fields, so none of them may be altered here.
        PayReq request  = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        api.sendReq(request);

    }

    /**
     * 支付结果
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(FinshPayActivityEvent event) {
        // Because the subscription is sticky, an event posted before this subscriber was
        // registered is still delivered once it registers, and it closes the screen.
        finish();
    }

    @Override
    public String getUMTag() {
        return "order";
    }

    @Override
    public void onStop() {

        super.onStop();
    }

}
