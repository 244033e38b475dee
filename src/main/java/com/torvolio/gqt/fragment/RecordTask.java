/*
 * A background task that fetches a RecordData by user id through the fragment's remarkStore. On
 * success it stores the record on the fragment and calls updateViews.
 */
package com.torvolio.gqt.fragment;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;
import com.torvolio.gqt.model.RecordData;

/**
 * Loads the record of the user whose id is given, keeps it in RemarkStore and shows it.
 */
class RecordTask extends ServerTask<Long, RecordData> {

    private final RecordFragement fragment;

    RecordTask(RecordFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    protected RecordData load(Long[] params) {
        return fragment.remarkStore.loadRecord(params[0]);
    }

    @Override
    protected void done(RecordData result) {
        // The loading bar is left alone here, so updateViews is what reflects the new record.
        fragment.recordData = result;
        fragment.updateViews();
    }

    @Override
    protected void failed(String message) {
        // A failure hides the loading bar and leaves recordData at its previous value.
        fragment.loadingBar.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
