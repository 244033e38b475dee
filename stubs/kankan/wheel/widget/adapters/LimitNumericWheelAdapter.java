/*
 * Stand-in for the kankan wheel library's LimitNumericWheelAdapter (a wheel picker widget, not
 * rebuilt): the values minValue..maxValue as wheel items, value v being the half-hour slot v
 * half-hours after midnight, shown as that time of day (12 is "06:00", 17 is "08:30").
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items are inflated from setItemResource's layout (a plain TextView when none is set); the
 * time goes into the TextView with setItemTextResource's id, or into the item itself.
 */
public class LimitNumericWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private int itemResource;
    private int itemTextResource;

    public LimitNumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /**
     * The time of day of the slot at index: minValue + index half-hours after midnight, as HH:mm.
     */
    public CharSequence getItemText(int index) {
        int value = minValue + index;
        return String.format("%02d:%02d", value / 2, value % 2 * 30);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = itemResource != 0
                    ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                    : new TextView(context);
        }
        TextView text = itemTextResource != 0
                ? (TextView) view.findViewById(itemTextResource) : (TextView) view;
        text.setText(getItemText(index));
        return view;
    }
}
