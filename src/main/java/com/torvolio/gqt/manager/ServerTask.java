/*
 * Base AsyncTask template. Subclasses implement load, which runs on the worker thread, and done
 * and failed, of which one runs on the main thread afterwards. doInBackground catches any
 * RuntimeException, turns it into display text with CourseRepository.messageOf and remembers it.
 * onPostExecute then calls exactly one of the two callbacks.
 */
package com.torvolio.gqt.manager;

import android.os.AsyncTask;

import com.torvolio.gqt.modeltype.ResultType;

/**
 * An AsyncTask of the older screens that calls the server in the background and hands the result
 * to done(), or the message to show to failed(): the server's refusal or the network error.
 */
public abstract class ServerTask<P, R> extends AsyncTask<P, Void, R> {

    private String error;

    protected abstract R load(P[] params);

    protected abstract void done(R result);

    protected abstract void failed(String message);

    @Override
    protected final R doInBackground(P... params) {
        try {
            return load(params);
        } catch (RuntimeException e) {
            error = CourseRepository.messageOf(e);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(R result) {
        // error decides the outcome, not result, so a load that returns null still reaches done.
        if (error == null) {
            done(result);
        } else {
            failed(error);
        }
    }

    /** The payload of a reply; a refused call throws with the server's message. */
    public static <T> T data(ResultType<T> reply) {
        return CourseRepository.check(reply).getData();
    }
}
