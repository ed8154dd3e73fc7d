/*
 * Hosts the purchased-course list: it reads the "url" extra, inflates a container layout and
 * places a MyPayedCourseActivityFragment built with that URL into R.id.container.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.content.Intent;
import android.os.Bundle;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.BaseActivity;

public class MyPayedCourseActivity extends BaseActivity {

    private String url;
    private MyPayedCourseActivityFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base init call comes before super.onCreate, so its settings are already in place
        // when BaseActivity's creation logic runs.
        super.init(this, true);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();

                final String keyUrl = "url";
                if (bundle != null && bundle.containsKey(keyUrl)) {
                    url = bundle.getString(keyUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.common_web_page_activity);

        // A new fragment is built on every creation, but it is added only on a fresh start. After
        // recreation the fragment manager restores the earlier fragment, and this instance stays
        // unattached.
        fragment = MyPayedCourseActivityFragment.getInstance(url);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public String getUMTag() {
        return "my_order";
    }


}
