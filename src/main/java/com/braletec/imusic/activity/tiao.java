package com.braletec.imusic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.liangao.ringhelper.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen. It shows full screen with no title and moves on to UI_Main after a fixed delay.
 */
public class tiao extends Activity {

	
	private LinearLayout btn1;
	private Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉title头，注意
		// 一定要在setContentView之前调用。
		// 隐藏掉顶部状态栏，全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置访问Layout文件
		setContentView(R.layout.tiao);
		final Intent intent = new Intent(tiao.this,
				UI_Main.class);

		// After 3500 ms the task runs on the Timer's own thread, starts UI_Main and finishes this
		// screen, unless this screen is destroyed first.
		timer = new Timer();
		//定义一个任务
		TimerTask task = new TimerTask() {
		public void run() {
			//跳转
				startActivity(intent);
				finish();
		}
		};
		//在某个时间后执行task,延迟3.5秒
		timer.schedule(task, 3500);
		

	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
		

}
