/*
 * A CourseAdTask whose result handler first stores the advert on the fragment. It then displays
 * the advert with the fragment's image loader, image view, display options and listener.
 */
package com.torvolio.gqt.fragment;

import com.torvolio.gqt.CourseAdTask;
import com.torvolio.gqt.model.Advertisement;

/**
 * RemarkFragment's advert: the first advert of the slot type, shown under the remarks.
 */
class AdvTask extends CourseAdTask {

    private final RemarkFragment fragment;

    AdvTask(RemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(Advertisement advertisement) {
        fragment.remarkInfo = advertisement;
        show(advertisement, fragment.imageLoader, fragment.advImage, fragment.displayOptions,
                fragment.imageListener);
    }
}
