/*
 * Title-less dialog listing rules read from the raw resource score_rule. onCreate inflates
 * score_help, wires the close button to a CloseClickListener and finds contentLayout, then calls
 * loadRules, which needs contentLayout and fills it with one TextView per line.
 */
package com.torvolio.gqt.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.util.ScreenSize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ScoreHelpDialog extends Dialog {

	private List<String> lines;
	private ImageButton closeButton;
	private LinearLayout contentLayout;
	
	public ScoreHelpDialog(Context context) {
		super(context);
	}
	
	/**
	 * Lines are read as UTF-8 until end of file or the first empty line, since readLine returns
	 * null at the end and TextUtils.isEmpty treats null and empty alike; lines after a blank one
	 * are never shown.
	 */
	private void loadRules() {
		lines = new ArrayList<String>();
		InputStream is = this.getContext().getResources().openRawResource(R.raw.score_rule);
		InputStreamReader streamReader = null;
		try {
			streamReader = new InputStreamReader(is, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		BufferedReader reader = new BufferedReader(streamReader);  
        String line;  
        try {
			while (!TextUtils.isEmpty(line = reader.readLine())) {
				lines.add(line);
			} 
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}  
        
        // lines alternate between titles and their descriptions
        boolean isTitle = true;
        for (String string : lines) {
			TextView text = new TextView(this.getContext());
			text.setText(string);
			LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Titles get a 20 px top margin and descriptions 5 px, as setMargins takes pixels;
			// with an odd line count the last line is styled as a title.
			if (isTitle) {
				text.setTextAppearance(this.getContext(), R.style.text_gray_bold_title);
				layoutParams.setMargins(0, 20, 0, 0);
			} else {
				text.setTextAppearance(this.getContext(), R.style.text_gray_big);
				layoutParams.setMargins(0, 5, 0, 0);
				// Lets long descriptions wrap onto several lines.
				text.setSingleLine(false);
			}
			text.setLayoutParams(layoutParams);
			contentLayout.addView(text);
			isTitle = !isTitle;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		View layoutView =LayoutInflater.from(getContext()).
				inflate(R.layout.score_help, null);
		closeButton = (ImageButton) layoutView.findViewById(R.id.button_close);
		closeButton.setOnClickListener(new CloseClickListener(this));
		contentLayout = (LinearLayout) layoutView.findViewById(R.id.score_help_content);
		// Full width and three quarters of screen height, e.g. 1440 px when ScreenSize.height is
		// 1920.
		this.addContentView(layoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSize.height * 3 / 4));
	
		loadRules();
	}

	
}
