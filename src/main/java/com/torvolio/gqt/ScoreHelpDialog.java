/*
 * Dialog that shows scoring rules read from a raw text resource. onCreate inflates the layout,
 * sizes it to the full width and three quarters of the screen height, and wires the close button.
 * loadRules then turns each rule line into a styled TextView in the content layout.
 */
package com.torvolio.gqt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolio.gqt.g.ScreenSize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScoreHelpDialog extends Dialog {

	private ImageButton closeButton;
	private LinearLayout contentLayout;
	private List helpLines;

	// Reads the rules file; lines alternate between titles and their text.
	private void loadRules() {
		TextView textView;
		boolean bool;
		helpLines = new ArrayList();
		InputStreamReader inputStreamReader = null;
		InputStream is = getContext().getResources().openRawResource(R.raw.score_rule);
		try {
			inputStreamReader = new InputStreamReader(is, "utf-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		try {
			while (true) {
				String line = bufferedReader.readLine();
				// readLine returns null at the end of the stream, which isEmpty treats like a
				// blank line. Reading therefore stops at the first blank line or at the end of the
				// file, and any later lines are dropped.
				if (TextUtils.isEmpty(line))
					break;
				helpLines.add(line);
			}
			bufferedReader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		bool = true;
		for (Iterator iterator = helpLines.iterator(); iterator.hasNext(); ) {
			String s = (String) iterator.next();
			textView = new TextView(getContext());
			textView.setText(s);
			// -2 is WRAP_CONTENT for both width and height.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
			if (bool) {
				textView.setTextAppearance(getContext(), R.style.text_gray_bold_title);
				layoutParams.setMargins(0, 20, 0, 0);
			} else {
				textView.setTextAppearance(getContext(), R.style.text_gray_big);
				layoutParams.setMargins(0, 5, 0, 0);
				textView.setSingleLine(false);
			}
			textView.setLayoutParams(layoutParams);
			contentLayout.addView(textView);
			bool = !bool;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(1);
		getWindow().setFeatureDrawableAlpha(0, 0);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.score_help, null);
		closeButton = (ImageButton) view.findViewById(R.id.button_close);
		closeButton.setOnClickListener(new HelpCloseClickListener(this));
		contentLayout = (LinearLayout) view.findViewById(R.id.score_help_content);
		// -1 makes the content fill the width; the height is three quarters of ScreenSize.height,
		// so a height of 1280 gives 960.
		addContentView(view, new ViewGroup.LayoutParams(-1, 3 * ScreenSize.height / 4));
		// Must run after contentLayout has been found, because loadRules adds its views there.
		loadRules();
	}

	protected ScoreHelpDialog(Context context) {
		super(context);
	}
}
