/*
 * Settings screen with three switches backed by SharedPreferenceUtil. The stored flags are read
 * into the switches on creation and written back on each click. The about-us entry forwards the
 * about_us_url extra to AboutUsActivity.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;

public class SettingsActivity extends AppCompatActivity {

    @Bind(R.id.top_center_tv)
    TextView centerTv;
    @Bind(R.id.onlyWifiDownload)
    SwitchCompat onlyWifiDownload;
    @Bind(R.id.onlyWifiPlay)
    SwitchCompat onlyWifiPlay;

    @Bind(R.id.autoPlaySetting)
    SwitchCompat autoPlaySetting;

    /**
     * Only carried through to AboutUsActivity; this screen does not load it itself.
     */
    private String aboutUsUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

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

        centerTv.setText("设置");

        // The two Wi-Fi switches show the inverse of their stored flags: a stored only-Wi-Fi value
        // of true leaves the switch unchecked. The autoplay switch mirrors its flag directly.
        onlyWifiDownload.setChecked(!SharedPreferenceUtil.isOnlyWifiDownload());
        onlyWifiPlay.setChecked(!SharedPreferenceUtil.isOnlyWifiPlay());
        autoPlaySetting.setChecked(SharedPreferenceUtil.isAutoPlay());
    }

    @OnClick(R.id.include_top_back_true)
    public void back() {
        finish();
    }


    /**
     * A switch flips its checked state before its click listener runs, so isChecked already holds
     * the new value. Turning the switch on, for example, stores false for only-Wi-Fi download,
     * which keeps the inversion used in onCreate.
     */
    @OnClick(R.id.onlyWifiDownload)
    public void toggleOnlyWifiDownload() {
        SharedPreferenceUtil.setOnlyWifiDownload(!onlyWifiDownload.isChecked());
    }

    @OnClick(R.id.onlyWifiPlay)
    public void toggleOnlyWifiPlay() {
        SharedPreferenceUtil.setOnlyWifiPlay(!onlyWifiPlay.isChecked());
    }

    /**
     * Unlike the Wi-Fi switches, this one stores the new checked state unchanged.
     */
    @OnClick(R.id.autoPlaySetting)
    public void toggleAutoPlay() {
        SharedPreferenceUtil.setAutoPlay(autoPlaySetting.isChecked());
    }

    @OnClick(R.id.aboutUs)
    public void setAboutUs() {
        // Failures while building or starting the intent are printed and swallowed, so the tap
        // then has no visible effect.
        try {
            Intent intent = new Intent(this, AboutUsActivity.class);
            intent.putExtra("about_us_url", aboutUsUrl);
            startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
