/*
 * Click handler bound to one dialog at construction; a click on whatever view it is set on
 * dismisses that dialog.
 */
package com.torvolio.gqt.ui;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of a dialog.
 */
class CloseClickListener implements View.OnClickListener {

    private final Dialog dialog;

    CloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
