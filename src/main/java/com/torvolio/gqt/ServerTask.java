/*
 * Subclasses supply call, which runs inside doInBackground, and done; finish is an optional hook.
 * Only a RetrofitError is caught, and its message passes from the background thread to
 * onPostExecute through the error field.
 */
package com.torvolio.gqt;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.modeltype.BaseModelType;
import com.torvolio.gqt.services.MemberService;

import retrofit.RetrofitError;

/**
 * The older screens' call to the server in the background. On the main thread afterwards,
 * {@link #finish()} runs first (the screen forgets the task, hides its spinner), then
 * {@link #done} with a reply whose result is true, or else a toast with the server's message or
 * the network error.
 */
abstract class ServerTask<P, R extends BaseModelType> extends AsyncTask<P, Void, R> {

    final Context context;
    /**
     * Written in doInBackground and read in onPostExecute, and only shown when the reply is null.
     */
    private String error;

    ServerTask(Context context) {
        this.context = context;
    }

    static MemberService service() {
        return ApiServices.getsMemberService();
    }

    abstract R call(P[] params);

    abstract void done(R reply);

    void finish() {
    }

    @Override
    protected final R doInBackground(P... params) {
        try {
            return call(params);
        } catch (RetrofitError e) {
            error = e.getMessage();
            return null;
        }
    }

    @Override
    protected final void onPostExecute(R reply) {
        finish();
        // For example, a reply with result false shows its own message and done is skipped, while
        // a network failure shows the RetrofitError's message.
        if (reply != null && reply.isResult()) {
            done(reply);
        } else {
            Toast.makeText(context, reply != null ? reply.getMessage() : error, Toast.LENGTH_SHORT).show();
        }
    }
}
