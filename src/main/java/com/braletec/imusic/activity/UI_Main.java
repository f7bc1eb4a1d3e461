/*
 * Runs the main screen: a search box with history autocomplete and voice input, a row of tab
 * buttons that swap views and adapters, a settings grid, and handlers for results from speech
 * recognition and ringtone pickers. onCreate must call clickButton before it touches any tab
 * button, then builds the starting latest-music list and the settings grid. A search stores the
 * keyword in the word history and in the "defalutdata" preferences under "lastkey", and onCreate
 * reads that key back to prefill the input. Voice input uses the platform recognizer when one is
 * installed and the iFlytek dialog otherwise, and both put the recognized text into the input.
 */
package com.braletec.imusic.activity;

import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ada.dao.Word;
import com.ada.dao.WordDao;
import com.baoyi.ad_client.util.Utils;
import com.baoyi.adapter.ButtonsAdapter;
import com.baoyi.adapter.GoodsAdapter;
import com.baoyi.adapter.LoadHotMusicAdapter;
import com.baoyi.adapter.LoadNewMusicAdapter;
import com.baoyi.adapter.PageableAdapter;
import com.baoyi.adapter.SettingAdapter;
import com.baoyi.loaderhandler.MainDataLoaderHandler;
import com.baoyi.widget.SettingItem;
import com.by.update.UmsAgent;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.braletec.imusic.BaoyiApplication;
import com.liangao.ringhelper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 
 * Main UI.
 */
public class UI_Main extends AnalyticsUI implements RecognizerDialogListener {
	protected NotificationManager mNotificationManager = null;
	private ButtonsAdapter buttonsAdapter;
	private GoodsAdapter goodsAdapter;
	SettingAdapter settingAdapter;
	private GridView mainGridView;                      
	private GridView moreGridView;                        
	private GridView moreGridView1;                        
	private ListView listView;  
	private RelativeLayout l_search;
	private ImageView voice_img;
	private Timer timer;
	Button zuixin;
	Button zuihuo;
	Button fenlei;
	Button zhuti;
	Button shezhi;
	Button guanyu;
    private LocalActivityManager m_ActivityManager;
	/**
	 * Holds only the hot-music adapter; listView hosts every other list (latest, category, theme,
	 * paged), so tabs switch between the two by visibility.
	 */
	private ListView list_view;            
	private TextView textView1;
	LoadNewMusicAdapter newAdapter;
	LoadHotMusicAdapter hotAdapter;
	
	private AutoCompleteTextView input;
	private SharedPreferences mSharedPreferences;
	private static Map<String, String> caches = new HashMap<String, String>();
	/**
	 * Created once in onCreate with this activity as its listener and reused by every
	 * showIatDialog call, so results always come back through onResults.
	 */
	RecognizerDialog iatDialog;

	/**
	 * Separates voice results from the ringtone-picker request codes 0, 1 and 2 checked in
	 * onActivityResult.
	 */
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;


public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ui_main);	
	UmsAgent.update(this);
	// Must run before anything touches the tab buttons, because it assigns zuixin and the other
	// buttons.
	clickButton();
	list_view=(ListView) findViewById(R.id.list_view);
	listView=(ListView) findViewById(R.id.listviewi);
	input=(AutoCompleteTextView) findViewById(R.id.input);
	voice_img=(ImageView) findViewById(R.id.img_clear_input);
	l_search=(RelativeLayout) findViewById(R.id.search_input_auto_layout);
	
	
	// Kept in a field so the zuixin tab can put the same instance back on listView instead of
	// building a new one.
	newAdapter = new LoadNewMusicAdapter(listView, this, R.layout.loading_ctl, null);
	listView.setAdapter(newAdapter);
	listView.setOnItemClickListener(newAdapter);
	listView.setDividerHeight(0);
	
	// The hot list starts hidden; hotAdapter is built now but only attached when the zuihuo tab is
	// clicked.
	list_view.setVisibility(View.GONE);
	hotAdapter = new LoadHotMusicAdapter(list_view, this, R.layout.loading_ctl, null);
	// Highlights zuixin as the selected tab because the latest list is what shows at start.
	zuixin.setBackgroundResource(R.drawable.sbg);
    moreGridView = (GridView) findViewById(R.id.moreGridView);
	mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

	SettingAdapter adapter = new SettingAdapter(UI_Main.this);
	moreGridView.setAdapter(adapter);
	// Dispatches on the SettingItem's type from 1 to 9; a view that is not a SettingItem, or any
	// other type, does nothing.
	moreGridView.setOnItemClickListener(new GridView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (view instanceof SettingItem) {
				SettingItem bt = (SettingItem) view;
				int type = bt.getType();
				switch (type) {
				case 1:              //手机铃声
					showphone();
					break;
				case 2:             //闹钟铃声
					showalert();
					break;
				case 3:       //短信铃声
					shownotice();
					break;
				case 4:                     //应用管理
					showcontrol();
					break;
				case 5:              //下载速度
					showsetting();
					break;
				case 6:                      //清除缓存
					clearcache();
					break;
				case 7:                         //意见反馈
					openMsg();
					break;
				case 8:                             //关于我们
					showabout();
					break;
				case 9:
					clearwords();
					break;
				}
			}
		}
	});
			// Prefills the search box with the last searched keyword, falling back to "铃声" when
			// nothing was saved yet.
			SharedPreferences sharedPreferences = getSharedPreferences("defalutdata",
					Context.MODE_PRIVATE);
			String lastkey = sharedPreferences.getString("lastkey", "铃声");
			input.setText(lastkey);
			
		// Past search words become autocomplete suggestions; if allstring returns null, the input
		// gets no adapter.
		WordDao wd = new WordDao(this);
		List<String> datas = wd.allstring();
		if (datas != null) {
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
					R.layout.list_item, datas);
			input.setAdapter(arrayAdapter);
		}
		
		input.clearFocus();
		iatDialog = new RecognizerDialog(this, this);
		// Asks the package manager for any activity that handles ACTION_RECOGNIZE_SPEECH; with at
		// least one, the voice icon starts it for a result, otherwise it opens the iFlytek dialog.
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(
		  new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) {
			voice_img.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					startVoiceRecognitionActivity();
				}
			});
		
		} else { // Falls back to the iFlytek recognizer dialog.
			voice_img.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showIatDialog();
				}
			});
			voice_img.setEnabled(true);
		}
		// Starts the banner task with this activity as its argument.
		new Utils.getBanner().execute(this);
}
@Override
protected void onPause() {
	super.onPause();

	if (null != timer) {
        timer.cancel();
    }
}
/**
 * Fire an intent to start the voice recognition activity.
 */
private void startVoiceRecognitionActivity() {
// Asks for free-form speech; the text comes back through onActivityResult under
// VOICE_RECOGNITION_REQUEST_CODE.
Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
	RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出你要搜索的歌曲");
startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
}
/**
* Handle the results from the voice recognition activity and the ringtone pickers.
*/
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
System.out.println(">>>>>>>>>>>>>>>>>>>>>>"+resultCode); 
// Only RESULT_OK is handled; the first, highest-ranked match replaces the input text, and no
// search starts until the user triggers one.
if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
	ArrayList<String> matches = data
		.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		if (matches != null && matches.size() > 0) {		
			input.setText(matches.get(0));
		}
	} else if (resultCode==RESULT_OK && requestCode==0)
	{
		// Request codes 0, 1 and 2 select TYPE_RINGTONE, TYPE_ALARM and TYPE_NOTIFICATION; for
		// example code 1 with RESULT_OK sets the picked URI as the default alarm sound and shows a
		// toast.
		Uri pickedUri = data
		.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
		RingtoneManager.setActualDefaultRingtoneUri(this,
		RingtoneManager.TYPE_RINGTONE, pickedUri);
		Toast.makeText(UI_Main.this, "设置手机铃声成功", Toast.LENGTH_SHORT).show();
	} else if (resultCode==RESULT_OK && requestCode==1)
	{
		Uri pickedUri = data
		.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
		RingtoneManager.setActualDefaultRingtoneUri(this,
		RingtoneManager.TYPE_ALARM, pickedUri);
		Toast.makeText(UI_Main.this, "设置闹钟铃声成功", Toast.LENGTH_SHORT).show();
	} else if (resultCode==RESULT_OK && requestCode==2)
	{
		Uri pickedUri = data
		.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
		RingtoneManager.setActualDefaultRingtoneUri(this,
		RingtoneManager.TYPE_NOTIFICATION, pickedUri);
		Toast.makeText(UI_Main.this, "设置短信铃声成功", Toast.LENGTH_SHORT).show();
	}

	// Runs after any branch above, including when none matched or the result was cancelled.
	super.onActivityResult(requestCode, resultCode, data);
}


/**
 * Takes a View so it can serve as a click handler; v is ignored and the search uses the current
 * input text.
 */
public void work(View v) {
	searchmusic();
}


@Override

public boolean onKeyDown(int keyCode, KeyEvent event) {//当用户点击后退按钮时的处理
	// Two presses exit: while use_back_key is true the first back press only shows a toast and
	// clears the flag, and the next back press calls finish. The method returns false for every
	// key.
	if (keyCode == KeyEvent.KEYCODE_BACK && use_back_key) {
		Toast.makeText(this, R.string.pressbackagaintoquit,
				Toast.LENGTH_SHORT).show();
		use_back_key = false;
	} else if (keyCode == KeyEvent.KEYCODE_BACK && !use_back_key) {
		finish();
	}
	return false;
}
private boolean use_back_key = true;//标示点击后退按钮的状态

/**
 * Resetting the flag means that after returning from another screen the user again needs two back
 * presses to leave.
 */
public void onResume() {//当重新回到该界面时的状态
	super.onResume();
	use_back_key = true;
}

/**
 * An empty input does nothing. Otherwise the keyword is stored with the current time in the word
 * history and committed as "lastkey" before SearchListUI starts with it in the "name" extra.
 */
private void searchmusic() {
	String key = input.getText().toString();
	if (key != null && key.length() > 0) {
		WordDao wd = new WordDao(this);
		Word word = new Word();
		word.setName(key);
		word.setSearchtime(System.currentTimeMillis());
		wd.addToTrack(word);
		SharedPreferences sharedPreferences = getSharedPreferences("defalutdata",
				Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lastkey", key);
        editor.commit();
		Intent intent =new Intent(this, SearchListUI.class);
		intent.putExtra("name", key);
		this.startActivityForResult(intent, 0);
	}
}
@Override
   public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
      // Each callback appends only the first result's text and moves the cursor to the end;
      // because showIatDialog clears the input first, text from several callbacks of one session
      // accumulates.
      StringBuilder builder = new StringBuilder();
      // Only the first result is used.
      Iterator<RecognizerResult> iterator = results.iterator();
      if (iterator.hasNext()) {
         RecognizerResult recognizerResult = iterator.next();
         builder.append(recognizerResult.text);
         System.out.println(recognizerResult.text);
      }
      input.append(builder);
      input.setSelection(input.length());
   }
   @Override
   public void onEnd(SpeechError error) {
   }
   
   /**
    * Show the iFlytek Yuyin dialog UI.
    */
   public void showIatDialog() {
      // Fixed engine "video" with a null area.
      String engine = "video";
      String area = null;
      iatDialog.setEngine(engine, area, null);      
      //Set sampling rate.
      // Valid values are "rate8k", "rate11k", "rate16k" and "rate22k".
      String rate = "rate16k";
      // rate is fixed to "rate16k", so only that branch runs; the chain makes the rate easy to
      // change to another listed value.
      if(rate.equals("rate8k")){
         iatDialog.setSampleRate(SpeechConfig.RATE.rate8k);
      }else if(rate.equals("rate11k")){
         iatDialog.setSampleRate(SpeechConfig.RATE.rate11k);
      }else if(rate.equals("rate16k")){
         iatDialog.setSampleRate(SpeechConfig.RATE.rate16k);
      }else if(rate.equals("rate22k")){
         iatDialog.setSampleRate(SpeechConfig.RATE.rate22k);
      }
      // The input is cleared after the dialog opens so onResults appends to an empty box.
      iatDialog.show();
      // Clear the input.
      input.setText("");
      
   }
   
   /**
    * Binds the tab buttons and their click handler.
    */
   private void clickButton() {
	   // Each of the six tab buttons gets its own click instance, but all share one handler that
	   // tells them apart by reference.
	   zuixin=(Button) findViewById(R.id.zuixin);
	   zuihuo=(Button) findViewById(R.id.zuihuo);
	   fenlei=(Button) findViewById(R.id.fenlei);
	   zhuti=(Button) findViewById(R.id.zhuti);
	   shezhi=(Button) findViewById(R.id.shezhi);
	   guanyu=(Button) findViewById(R.id.lianxiwomen);
	   textView1=(TextView) findViewById(R.id.textView1);
	   moreGridView1 = (GridView) findViewById(R.id.moreGridView1);
	   zuixin.setOnClickListener(new click());
	   zuihuo.setOnClickListener(new click());
	   fenlei.setOnClickListener(new click());
	   zhuti.setOnClickListener(new click());
	   shezhi.setOnClickListener(new click());
	   guanyu.setOnClickListener(new click());
   }
   
   
   /**
    * Always returns null.
    * 
    * @return null.
    */
   private LocalActivityManager getLocalActivityManager() {
      return null;
   }
   /**
    * Builds a PageableAdapter fed by MainDataLoaderHandler for the given index and type and makes
    * it listView's adapter, item-click listener and scroll listener.
    */
   public void showList(int index,int type){
	   MainDataLoaderHandler handler=new MainDataLoaderHandler(index, type);
	   PageableAdapter adapter = new PageableAdapter(listView, this, R.layout.loading_ctl, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnScrollListener(adapter);
		listView.setDividerHeight(0);
		
   }
   
   /**
    * Compares the clicked view by identity with each tab button. Each branch sets which of
    * listView, list_view, textView1 and moreGridView1 show, then gives its own button the selected
    * background (sbg or the drawable with suffix 1) and resets the other five.
    */
   private class click implements OnClickListener{



	@Override
	public void onClick(View v) {
		// Reattaches the kept newAdapter and its click listener to listView, since other tabs may
		// have replaced them.
		if(zuixin==v){
			   listView.setVisibility(View.VISIBLE);
			   list_view.setVisibility(View.GONE);
			   listView.setAdapter(newAdapter);
			   listView.setOnItemClickListener(newAdapter);
			   listView.setDividerHeight(0);
				  textView1.setVisibility(View.GONE);
				  moreGridView1.setVisibility(View.GONE);
			       zuixin.setBackgroundResource(R.drawable.sbg);
		            	  zuihuo.setBackgroundResource(R.drawable.searchbg);
		            	  fenlei.setBackgroundResource(R.drawable.fenlei);
		            	  zhuti.setBackgroundResource(R.drawable.zhuti);
		            	  shezhi.setBackgroundResource(R.drawable.shezhi);
		            	  guanyu.setBackgroundResource(R.drawable.guanyu);
		            
		        }else if(zuihuo==v){
			   // Swaps to list_view and attaches hotAdapter, hiding listView.
			   listView.setVisibility(View.GONE);
			   list_view.setVisibility(View.VISIBLE);
			   list_view.setAdapter(hotAdapter);
			   list_view.setOnItemClickListener(hotAdapter);
			   list_view.setDividerHeight(0);
			   moreGridView1.setVisibility(View.GONE);
		        	  zuixin.setBackgroundResource(R.drawable.searchbg);
	            	  zuihuo.setBackgroundResource(R.drawable.sbg);
	            	  fenlei.setBackgroundResource(R.drawable.fenlei);
	            	  zhuti.setBackgroundResource(R.drawable.zhuti);
	            	  shezhi.setBackgroundResource(R.drawable.shezhi);
	            	  guanyu.setBackgroundResource(R.drawable.guanyu);
	            	        	
		        }else if(fenlei==v){
		        	// Restores the search bar and the first two tabs, which the shezhi and guanyu
		        	// branches hide. Every click builds a new ButtonsAdapter.
		        	l_search.setVisibility(View.VISIBLE);
					   zuixin.setVisibility(View.VISIBLE);
					   zuihuo.setVisibility(View.VISIBLE);
			            listView.setVisibility(View.VISIBLE);
				        list_view.setVisibility(View.GONE);

						buttonsAdapter = new ButtonsAdapter(UI_Main.this);
						listView.setAdapter(buttonsAdapter);
						listView.setOnItemClickListener(buttonsAdapter);
						listView.setDividerHeight(0);
						BaoyiApplication.getInstance().isonline();
						    textView1.setVisibility(View.GONE);
						    moreGridView1.setVisibility(View.GONE);
				            zuixin.setBackgroundResource(R.drawable.searchbg);
		            	  zuihuo.setBackgroundResource(R.drawable.searchbg);
		            	  fenlei.setBackgroundResource(R.drawable.fenlei1);
		            	  zhuti.setBackgroundResource(R.drawable.zhuti);
		            	  shezhi.setBackgroundResource(R.drawable.shezhi);
		            	  guanyu.setBackgroundResource(R.drawable.guanyu);
			   
			        }
			        else if(zhuti==v){
			        	// Same layout as the fenlei branch but with a newly built GoodsAdapter.
			        	l_search.setVisibility(View.VISIBLE);
			        	 zuixin.setVisibility(View.VISIBLE);
			        	 zuihuo.setVisibility(View.VISIBLE);
			            listView.setVisibility(View.VISIBLE);
				        list_view.setVisibility(View.GONE);

						goodsAdapter = new GoodsAdapter(UI_Main.this);
						listView.setAdapter(goodsAdapter);
						listView.setOnItemClickListener(goodsAdapter);
						listView.setDividerHeight(0);
						BaoyiApplication.getInstance().isonline();
						 textView1.setVisibility(View.GONE);
						 moreGridView1.setVisibility(View.GONE);
				            zuixin.setBackgroundResource(R.drawable.searchbg);
		            	  zuihuo.setBackgroundResource(R.drawable.searchbg);
		            	  fenlei.setBackgroundResource(R.drawable.fenlei);
		            	  zhuti.setBackgroundResource(R.drawable.zhuti1);
		            	  shezhi.setBackgroundResource(R.drawable.shezhi);
		            	  guanyu.setBackgroundResource(R.drawable.guanyu);
			        }
			        else if(shezhi==v){
			        	// Hides the search bar, the first two tabs and both lists, then shows
			        	// moreGridView1 with a new SettingAdapter. Its listener handles only types
			        	// 4 to 8, so ringtone types 1 to 3 and type 9 do nothing here.
			        	l_search.setVisibility(View.GONE);
			        	 zuixin.setVisibility(View.GONE);
			        	 zuihuo.setVisibility(View.GONE);
						    textView1.setVisibility(View.GONE);
				            listView.setVisibility(View.GONE);
					        list_view.setVisibility(View.GONE);
					        
							 settingAdapter = new SettingAdapter(UI_Main.this);
								moreGridView1.setVisibility(View.VISIBLE);
								moreGridView1.setAdapter(settingAdapter);
								moreGridView1.setOnItemClickListener(new GridView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										if (view instanceof SettingItem) {
											SettingItem bt = (SettingItem) view;
											int type = bt.getType();
											switch (type) {
											case 4:                     //应用管理
												showcontrol();
												break;
											case 5:              //下载速度
												showsetting();
												break;
											case 6:                      //清除缓存
												clearcache();
												break;
											case 7:                         //意见反馈
												openMsg();
												break;
											case 8:                             //关于我们
												showabout();
												break;
										}
										}
									}
						     });
				            zuixin.setBackgroundResource(R.drawable.searchbg);
		            	  zuihuo.setBackgroundResource(R.drawable.searchbg);
		            	  fenlei.setBackgroundResource(R.drawable.fenlei);
		            	  zhuti.setBackgroundResource(R.drawable.zhuti);
		            	  shezhi.setBackgroundResource(R.drawable.shezhi1);
		            	  guanyu.setBackgroundResource(R.drawable.guanyu);
						  
			        }
			        else if(guanyu==v){
					 	// Hides the search bar, the first two tabs and all lists, showing only
					 	// textView1.
					 	l_search.setVisibility(View.GONE);
			        	 zuixin.setVisibility(View.GONE);
			        	 zuihuo.setVisibility(View.GONE);
			        	 
				            zuixin.setBackgroundResource(R.drawable.searchbg);
		            	  zuihuo.setBackgroundResource(R.drawable.searchbg);
		            	  fenlei.setBackgroundResource(R.drawable.fenlei);
		            	  zhuti.setBackgroundResource(R.drawable.zhuti);
		            	  shezhi.setBackgroundResource(R.drawable.shezhi);
		            	  guanyu.setBackgroundResource(R.drawable.guanyu1);
			        	 list_view.setVisibility(View.GONE);
					
						 textView1.setVisibility(View.VISIBLE);
			            listView.setVisibility(View.GONE);
						 moreGridView1.setVisibility(View.GONE);
			        }
			        else{
			        		// Reached only by a view that is none of the six tabs.
			        		textView1.setVisibility(View.GONE);
							   moreGridView1.setVisibility(View.GONE);
							   list_view.setVisibility(View.GONE);
			        	}
		
		      }

	
	}
 	
}
