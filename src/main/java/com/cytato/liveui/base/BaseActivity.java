package com.cytato.liveui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the live room's screens; the host app shows them full screen with the bars hidden.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
