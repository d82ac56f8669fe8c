/*
 * Entry activity that immediately opens SplashActivity and finishes itself, so it does not stay on
 * the back stack.
 */
package com.mivevo.aft.qihu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivevo.aft.SplashActivity;

public class FirstActivity extends Activity {
   Context ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx=this;
        Intent it = new Intent().setClass(ctx, SplashActivity.class);
        startActivity(it);
        finish();
    }
}
