/*
 * Shows the cards that are valid for a set of courses as a single-choice list and hands the chosen
 * one back to the caller. onCreate reads the course ids, request URL and any preselected card id
 * from the launching intent. initData asks ZaxueService for the valid cards, delivered on the main
 * thread through RxUtil, and initView marks the preselected entry and installs CardListAdapter.
 * Tapping a row stores that card's id and short title in the activity's fields, and
 * finishWithDataChange returns them with RESULT_OK. Clearing returns the same result with a null
 * id, while cancel finishes without setting any result.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.payment.CardData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChooseCardActivity extends AppCompatActivity {

    /**
     * CARD_ID travels both ways, in the launch intent and in the result. CHOOSE_CARD is the
     * request code PaymentActivity passes to startActivityForResult and checks in
     * onActivityResult.
     */
    public static final String CARD_ID = "card_id";
    public static final String CARD_TITLE = "card_title";
    public static final String CHOOSE_CARD_URl = "choose_card_url";
    public static final int CHOOSE_CARD = 998;

    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.clearSelect)
    TextView clearSelect;
    @Bind(R.id.cardList)
    RecyclerView cardList;

    private ArrayList<String> courseListIds;
    private String chooseCardUrl;
    private String cardId;
    private String cardTitle;
    /**
     * The view holders read the latest response from here to look up the tapped row by adapter
     * position. It stays null until the request succeeds.
     */
    private CardData cardData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ARGB value has a partly transparent alpha, so the screen below shows through dimmed
        // behind the list.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x7f000000));
        setContentView(R.layout.activity_choose_card);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            courseListIds = getIntent().getStringArrayListExtra(PaymentActivity.COURSE_IDS);
            chooseCardUrl = getIntent().getStringExtra(CHOOSE_CARD_URl);
            cardId = getIntent().getStringExtra(CARD_ID);
        }
        initData();
    }

    private void initData() {
        // Without course ids or a URL no request is sent and the list stays empty, leaving only
        // cancel and clear usable.
        if (courseListIds == null || courseListIds.size() <= 0 || TextUtils.isEmpty(chooseCardUrl)) {
            return;
        }
        // Builds a JSON array of quoted ids. For ids a and b the join gives a","b, and the
        // wrapping turns that into ["a","b"].
        String course_ids = "[\"" + TextUtils.join("\",\"", courseListIds) + "\"]";
        ZaxueService.getValidCardWithCourse(chooseCardUrl, course_ids)
                .compose(RxUtil.<CardData>mainAsync())
                .subscribe(new Action1<CardData>() {
                    @Override
                    public void call(CardData cardData) {
                        initView(cardData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void initView(CardData cardData) {
        this.cardData = cardData;
        // A null response or a missing array leaves the RecyclerView with no adapter, so nothing
        // is listed.
        if (cardData != null && cardData.getValid_card_arr() != null) {
            // Preselection happens only when the caller passed an id. Each entry is checked when
            // its card_id equals that id and unchecked otherwise.
            if (!TextUtils.isEmpty(cardId)) {
                for (CardData.ValidCardArrEntity item : cardData.getValid_card_arr()) {
                    item.setSelected(cardId.equals(item.getCard_id()));
                }
            }
            cardList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
            cardList.setLayoutManager(new LinearLayoutManager(this));
            cardList.setAdapter(new CardListAdapter(this, cardData));
        }
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.clearSelect)
    public void clearSelect() {
        // Clearing still finishes with RESULT_OK, so the caller receives a null id and drops its
        // current card.
        cardId = null;
        finishWithDataChange();
    }

    /**
     * Either extra may be null. PaymentActivity reads both from the result intent in
     * onActivityResult.
     */
    public void finishWithDataChange() {
        Intent intent = new Intent();
        intent.putExtra(CARD_ID, cardId);
        intent.putExtra(CARD_TITLE, cardTitle);
        setResult(RESULT_OK, intent);
        finish();
    }

    class CardListAdapter extends RecyclerView.Adapter<CardListItemViewHolder> {

        private CardData cardData;
        private LayoutInflater layoutInflater;

        public CardListAdapter(Context context, CardData cardData) {
            this.cardData = cardData;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public CardListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardListItemViewHolder(layoutInflater.inflate(R.layout.choose_card_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CardListItemViewHolder holder, int position) {
            // RecyclerView asks only for positions below getItemCount, which is nonzero only when
            // the array exists, so the get here has data behind it.
            CardData.ValidCardArrEntity itemData = cardData.getValid_card_arr().get(position);
            holder.cardName.setText(itemData.getTitle());
            holder.cardName.setChecked(itemData.isSelected());
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the response or its array is missing, which keeps onBindViewHolder
            // from being called.
            return cardData != null
                    && cardData.getValid_card_arr() != null
                    ? cardData.getValid_card_arr().size()
                    : 0;
        }
    }

    class CardListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.cardName)
        CheckedTextView cardName;

        CardListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Gives visual feedback just before the screen closes. The id and title below are read
            // by adapter position from the activity's cardData.
            cardName.setChecked(true);
            cardId = cardData.getValid_card_arr().get(getAdapterPosition()).getCard_id();
            // The short title is returned to the caller, while the list itself shows the full
            // title.
            cardTitle = cardData.getValid_card_arr().get(getAdapterPosition()).getShort_title();
            finishWithDataChange();
        }
    }

}
