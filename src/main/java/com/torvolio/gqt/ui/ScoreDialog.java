/*
 * Title-less dialog that only shows the view_score_dialog layout; its constructor is protected, so
 * only this package or subclasses create it.
 */
package com.torvolio.gqt.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torvolio.gqt.R;
import com.torvolio.gqt.util.ScreenSize;

/**提示用户积分的对话框*/
public class ScoreDialog extends Dialog{

	protected ScoreDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		View layoutView =LayoutInflater.from(getContext()).
				inflate(R.layout.view_score_dialog, null);
		// Full width and one third of screen height: 640 px when ScreenSize.height is 1920.
		this.addContentView(layoutView, new
				ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSize.height / 3));
		
	}
	
}
