/*
 * Back control of the password screen, with all behaviour inherited from CollectionBackListener.
 */
package com.torvolio.gqt;

class FindPsdBackListener extends CollectionBackListener {

    FindPsdBackListener(FindPsdActivity activity) {
        super(activity);
    }
}
