/*
 * Launch screen that shows each drawable id in m_list for one second, then starts AppActivity and
 * finishes. Each step is a FirstPageTask: it sets the image on the UI thread, sleeps one second on
 * a background thread, and in onPostExecute either chains a new task or launches the game. With
 * the single image added in onCreate the size check fails, and the game starts at once.
 */
package com.mivevo.aft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;

import com.mivevo.aft.qihu.R;

import java.util.ArrayList;

public class SplashActivity extends Activity {
    Context ctx;
    ImageView m_image;
    /**
     * Splash images shown in list order, one per second. m_index is the index of the image
     * currently shown.
     */
    ArrayList<Integer>m_list=new ArrayList<Integer>();
    int m_index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx=this;
        setContentView(R.layout.activity_splash);
        m_image=findViewById(R.id.splash_image);
        m_list.add(R.drawable.splash_1);
        if(m_list.size()>1){
            showImages();
        }else{
            Intent it = new Intent().setClass(ctx, AppActivity.class);
            startActivity(it);
            finish();
        }
    }



    public  void showImages(){
        FirstPageTask task = new FirstPageTask();
        // From Honeycomb on, the thread pool executor is chosen explicitly; older versions use
        // plain execute.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
    private class FirstPageTask extends AsyncTask<Object,Integer, Boolean> {

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            m_image.setImageResource(m_list.get(m_index));
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            SystemClock.sleep(1000);
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result){
            super.onPostExecute(result);
            m_index++;
            // With three images, indices 0, 1 and 2 are shown; the third pass makes m_index 3,
            // equal to the size, and AppActivity starts.
            if(m_index==m_list.size()){
                Intent it = new Intent().setClass(ctx, AppActivity.class);
                startActivity(it);
                finish();
            }else{
                FirstPageTask task = new FirstPageTask();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    task.execute();
                }
            }

        }
    }
}
