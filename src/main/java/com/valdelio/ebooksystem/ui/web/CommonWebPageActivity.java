/*
 * Hosts one full-screen web page whose orientation, title-bar mode and address come from the
 * launching intent's extras. onCreate reads those extras, inflates the layout and places a
 * CommonWebPageFragment in R.id.container. Key presses go to that fragment, which decides whether
 * back moves through web history or closes the activity. onPause reports the page end to the push
 * and analytics libraries.
 */
package com.valdelio.ebooksystem.ui.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.xinge.XinGeUtil;
import com.umeng.analytics.MobclickAgent;

public class CommonWebPageActivity extends  FragmentActivity {

	private static final String TAG = CommonWebPageActivity.class.getSimpleName();
	private static final String TAG_CH = "咋学Web页";
	private UrlOperation.ShowHeadType titleBar;
	private String url;

	private ImageView img_back;

	private CommonWebPageFragment commonWebPageFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        try{
            Intent intent = getIntent();
            if(intent!=null){
                Bundle bundle = intent.getExtras();
                String keyOrientation = "orientation";
                // Only "portrait" or "landscape", in any letter case, changes the orientation; any
                // other value or a missing key keeps the manifest default.
                if(bundle!=null && bundle.containsKey(keyOrientation)){
                    String orientation = bundle.getString(keyOrientation);
                    if(orientation!=null && orientation.equalsIgnoreCase("portrait")){
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }else if(orientation!=null && orientation.equalsIgnoreCase("landscape")){
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                String keyTitleBar = "need_titlebar";
                if(bundle!=null && bundle.containsKey(keyTitleBar)){
                    // The extra must be a ShowHeadType; any other type throws ClassCastException,
                    // which the catch below swallows, leaving titleBar null and also skipping the
                    // url read that follows.
                    titleBar = (UrlOperation.ShowHeadType) bundle.get(keyTitleBar);
                }
                if (bundle!=null && bundle.containsKey("url")) {
                    url = bundle.getString("url");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

		Log.e("TAG", "titleBar---"+titleBar+"-url-"+url);
		setContentView(R.layout.common_web_page_activity);
		rl_zz = (RelativeLayout) findViewById(R.id.rl_zz);
		// The overlay is only shown for this one cover image
		if (!"http://cdn.example/Fengmian/zd.jpg".equals(url)){
			rl_zz.setVisibility(View.GONE);
		}

        // A fresh fragment is built on every create, but after recreation it is swapped for the
        // restored one below, so key events reach the fragment actually attached.
        commonWebPageFragment = CommonWebPageFragment.getInstance(titleBar ,url);

        // Only first creation adds the fragment; on recreation the fragment manager restores it
        // itself, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.
					container,
                    commonWebPageFragment).commit();
        } else {
            CommonWebPageFragment restored = (CommonWebPageFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            if (restored != null) {
                commonWebPageFragment = restored;
            }
        }
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }

	private RelativeLayout rl_zz;

	@Override
	public void onDestroy(){
		Log.d("CommonWebPageActivity", "onDestroy");
		super.onDestroy();

	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is forwarded, but the fragment acts only on back.
		commonWebPageFragment.myOnKeyDown(keyCode);
		// Back is always consumed so the default handling does not finish the activity; the
		// fragment either steps back in web history or finishes it itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }


	@Override
	public void onPause() {
		super.onPause();
		try{
			// A failure in the push library is printed and ignored so the analytics calls below
			// still run.
			XinGeUtil.onAcitivtyStop(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		MobclickAgent.onPageEnd(TAG_CH);
		MobclickAgent.onPause(this);
	}
}
