/*
 * A background task that fetches a player ranking through the fragment's remarkStore for the
 * period passed as the first parameter. On success it installs a fresh TalentHelper on talentList.
 */
package com.torvolio.gqt.fragment;

import android.view.View;
import android.widget.Toast;

import com.torvolio.gqt.manager.ServerTask;

import java.util.List;

/**
 * Loads the player ranking of a period ("2" week, "3" month, null year) and shows it; an empty
 * ranking hides the list.
 */
class TalentTask extends ServerTask<String, List> {

    private final TalentFragment fragment;

    TalentTask(TalentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List load(String[] params) {
        return fragment.remarkStore.loadTalents(params[0]);
    }

    @Override
    protected void done(List result) {
        fragment.showLoading(false);
        // A new adapter is built for each result instead of updating the old one, so talents and
        // helper always match the list shown.
        fragment.talents = result;
        fragment.helper = new TalentHelper(fragment.getActivity(), result);
        fragment.talentList.setAdapter(fragment.helper);
        fragment.talentList.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void failed(String message) {
        // A failure leaves the previous ranking, its adapter and the list's visibility as they
        // were.
        fragment.showLoading(false);
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
