package ca.jalvabex.android.im.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * IM页面的基类
 */
public abstract class UI extends AppCompatActivity {
}
