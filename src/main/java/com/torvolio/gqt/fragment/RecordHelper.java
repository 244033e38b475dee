package com.torvolio.gqt.fragment;

import com.torvolio.gqt.AdvImageListener;

/**
 * RemarkFragment's advert image listener.
 */
class RecordHelper extends AdvImageListener {

    RecordHelper(RemarkFragment fragment) {
        super(fragment);
    }
}
