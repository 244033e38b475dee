/*
 * Title-less dialog with a single wheel picker for a number. The constructor stores the listener,
 * the lower bound and the starting item; onCreate builds the wheel and buttons. Confirm sends the
 * wheel's current item to the listener as a DialogEvent of type time and then closes; cancel only
 * closes.
 */
package com.torvolio.gqt.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.torvolio.gqt.R;
import com.torvolio.gqt.event.DialogEvent;
import com.torvolio.gqt.listener.DialogListener;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.LimitNumericWheelAdapter;

/**
 * Silences the lint warning raised by inflating with a null parent in onCreate.
 */
@SuppressLint("InflateParams")
public class TimeDialog extends Dialog implements View.OnClickListener {

	private DialogListener listener;
	private View pickerView;
	private WheelView hourWheel;
	private Button confirmButton;
	private Button cancelButton;
	private Integer minValue;
	private Integer currentValue;
	
	public TimeDialog(Context context, DialogListener dialogListener, Integer minValue, Integer currentValue) {
		super(context);
		this.listener = dialogListener;
		this.minValue = minValue;
		this.currentValue = currentValue;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.timeView_confirm:
			DialogEvent event = new DialogEvent();
			event.type = "time";
			event.data = hourWheel.getCurrentItem();
			this.listener.onDialogEvent(event);
			// falls through: the dialog is closed after confirming
		case R.id.timeView_cancel:
			this.dismiss();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		this.pickerView = LayoutInflater.from(getContext()).inflate(R.layout.view_time_dialog_layout, null);
		this.addContentView(pickerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// findViewById on the dialog finds these views only after addContentView above has
		// attached pickerView.
		hourWheel = (WheelView) findViewById(R.id.hour);
		// minValue is unboxed here, so it must not be null; 44 is passed as the other bound.
		LimitNumericWheelAdapter adapter = new LimitNumericWheelAdapter(getContext(), minValue, 44);
		adapter.setItemResource(R.layout.wheel_text_item);
		adapter.setItemTextResource(R.id.text);
		hourWheel.setViewAdapter(adapter);
		// A null currentValue leaves the wheel on its default item.
		if (currentValue != null) {
			hourWheel.setCurrentItem(currentValue);
		}
		confirmButton = (Button) findViewById(R.id.timeView_confirm);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.timeView_cancel);
		cancelButton.setOnClickListener(this);
	}
}
