/*
 * Shows app information. The about_us_url extra is passed to ZaxueService.aboutUs, and the
 * returned content fills four text views with the website, weibo, wechat and cooperation entries.
 * The title and version label are set locally before the fetch starts, so they appear even if
 * loading fails.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.RxUtil;

import rx.functions.Action1;

public class AboutUsActivity extends BaseActivity {


    @Bind(R.id.top_center_tv)
    TextView title;
    @Bind(R.id.versionName)
    TextView versionName;

    @Bind(R.id.webSite)
    TextView webSiteTv;
    @Bind(R.id.weiBo)
    TextView weiBoTv;
    @Bind(R.id.weiChat)
    TextView weiChatTv;
    @Bind(R.id.cooperate)
    TextView cooperateTv;

    /**
     * Stays null when the extra is missing, and is then handed to the service as is.
     */
    private String aboutUsUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        // Any exception while reading the intent is printed and ignored, so the screen still
        // opens, with a null URL.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();

            final String keyTitleAboutUsUrl = "about_us_url";
            if(bundle != null && bundle.containsKey(keyTitleAboutUsUrl)) {
                aboutUsUrl = bundle.getString(keyTitleAboutUsUrl);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        title.setText(R.string.about_app);
        // The version label is a fixed string, not read from the package information.
        versionName.setText("2.0.1.2");

        initData();
    }


    /**
     * Runs once per creation. On failure the four text views keep their layout text and a short
     * toast is shown.
     */
    private void initData() {
        ZaxueService.aboutUs(aboutUsUrl)
                .compose(RxUtil.<AboutUsData>mainAsync())
                .subscribe(new Action1<AboutUsData>() {
                    @Override
                    public void call(AboutUsData aboutUsData) {
                        AboutUsData.ContentEntity content = aboutUsData.getContent();
                        webSiteTv.setText(content.getOfficial_website());
                        weiBoTv.setText(content.getOfficial_weibo());
                        weiChatTv.setText(content.getOfficial_weichat());
                        cooperateTv.setText(content.getOfficial_cooperate());
                    }
                },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                Toast.makeText(AboutUsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    @OnClick(R.id.include_top_back_true)
    public void setBack() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        ButterKnife.unbind(this);
    }
}
