/*
 * Shows a title-less confirmation dialog with two cancel controls and one commit button. The
 * caller must pass a DialogListener to setListener before commit is pressed: commit hands that
 * listener a DialogEvent and leaves the dialog open, while either cancel control only dismisses
 * it. Its own onDialogEvent does nothing.
 */
package com.torvolio.gqt.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.torvolio.gqt.R;
import com.torvolio.gqt.event.DialogEvent;
import com.torvolio.gqt.listener.DialogListener;
import com.torvolio.gqt.util.ScreenSize;

public class BookingConfirmDialog extends Dialog implements View.OnClickListener, DialogListener {

	private ImageView cancelImage;
	private Button cancelButton;
	private Button commitButton;
	private DialogListener listener;
	
	public BookingConfirmDialog(Context context) {
		super(context);
	}

	@Override
	public final void onDialogEvent(DialogEvent dialogEvent) {}
	
	public final void setListener(DialogListener dialogListener) {
		this.listener = dialogListener;
	}

	@Override
	public void onClick(View view) {
		// The image with id book_cancel and the cancel button share one case, so either one just
		// closes the dialog.
		switch (view.getId()) {
		case R.id.book_cancel:
		case R.id.booking_confirm_cancel:
			dismiss();
			break;
		case R.id.booking_confirm_commit:
			DialogEvent dialogEvent = new DialogEvent();
			dialogEvent.type = "confrim";
			listener.onDialogEvent(dialogEvent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		
		View layoutView =LayoutInflater.from(getContext()).
				inflate(R.layout.view_confirm_dialog, null);
		cancelImage = (ImageView) layoutView.findViewById(R.id.book_cancel);
		cancelImage.setOnClickListener(this);
		cancelButton = (Button) layoutView.findViewById(R.id.booking_confirm_cancel);
		cancelButton.setOnClickListener(this);
		commitButton = (Button) layoutView.findViewById(R.id.booking_confirm_commit);
		commitButton.setOnClickListener(this);
		// The content is sized from the screen: with ScreenSize.width 1080 and height 1920 it is
		// 945 wide (1080 * 7 / 8) and 1152 high (1920 * 3 / 5).
		this.addContentView(layoutView, new ViewGroup.LayoutParams(ScreenSize.width * 7 / 8, ScreenSize.height * 3 / 5));
	}

}
