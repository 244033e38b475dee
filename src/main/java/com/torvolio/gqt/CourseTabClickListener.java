/*
 * Reuses the shared sign-screen tab behaviour, with the index fixed through the superclass
 * constructor.
 */
package com.torvolio.gqt;

/** SignActivity's tab 3. */
class CourseTabClickListener extends SignTabClickListener {

    CourseTabClickListener(SignActivity activity) {
        super(activity, 3);
    }
}
