package com.lanrafen.verification;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 验证模块页面的基类
 */
public class BaseActivity extends AppCompatActivity {
}
