/*
 * Each background set through setBackgroundDrawable reaches the superclass as a TintedDrawable
 * that also holds this button. Both constructors need an AttributeSet.
 */
package com.torvolio.gqt.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

//wraps every background drawable in a TintedDrawable
public class SAutoBgButton extends ImageButton{
    
    public SAutoBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public SAutoBgButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(new TintedDrawable(this, d));
    }
}
