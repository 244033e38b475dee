/*
 * One-method callback through which a finished dialog passes its outcome, wrapped in a
 * DialogEvent.
 */
package com.torvolio.gqt.listener;

import com.torvolio.gqt.event.DialogEvent;

/**
 * Receives the result of a dialog (time picker, booking confirmation).
 */
public interface DialogListener {
    void onDialogEvent(DialogEvent event);
}
