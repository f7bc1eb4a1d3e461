/*
 * Stand-in for the iFlytek speech SDK's recognizer dialog. Speech recognition is a microphone and a
 * cloud service, which are not rebuilt here: the dialog shows a text field for what would be said,
 * and OK hands that text to the listener as the one result.
 */
package com.iflytek.ui;

import java.util.ArrayList;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

public class RecognizerDialog extends Dialog {

	public RecognizerDialog(Context context, final RecognizerDialogListener listener) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		final EditText text = new EditText(context);
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
				results.add(new RecognizerResult(text.getText().toString()));
				listener.onResults(results, true);
				listener.onEnd(null);
				dismiss();
			}
		});
		layout.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
		layout.addView(ok);
		setContentView(layout);
	}

	public void setEngine(String engine, String area, String grammar) {
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
	}
}
