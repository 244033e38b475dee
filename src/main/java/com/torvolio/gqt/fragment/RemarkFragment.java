/*
 * Shows remarks near the user's location, an advertisement image and a feedback box. onCreateView
 * finds the views, shows the loading bar and starts RemarkTask with the latitude and longitude
 * from AccountManager. It then builds the image display options and starts AdvTask with "14". The
 * commit button checks the feedback text, puts it into a FeedbackRequest field together with
 * location, type and user id, and starts FeedbackTask once. Most fields are package-private, so
 * the task and helper objects, which take this fragment in their constructors, can reach them.
 */
package com.torvolio.gqt.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.R;
import com.torvolio.gqt.model.Advertisement;
import com.torvolio.gqt.model.FeedbackRequest;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.RemarkStore;

import java.util.List;
import java.util.Timer;

@SuppressLint("InflateParams")
public class RemarkFragment extends Fragment implements View.OnClickListener {

    AccountManager accountManager;
    RemarkStore remarkStore;
    List remarks;
    ListView remarkList;
    LinearLayout noCourseLayout;
    EditText feedbackInput;
    RemarkTask remarkTask;
    InfoTask infoTask;
    FeedbackRequest feedbackRequest;
    FeedbackTask feedbackTask;
    RemarkHelper helper;
    AdvTask advTask;
    private ImageButton backButton;
    private ProgressBar loadingBar;
    private TextView commitButton;

    DisplayImageOptions displayOptions;
    ImageView advImage;
    /**
     * Universal Image Loader's shared singleton; it must be initialised with a configuration
     * before any display call.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * RecordHelper serves as this fragment's image loading listener and gets this fragment as its
     * owner.
     */
    SimpleImageLoadingListener imageListener = new RecordHelper(this);
    Long userId;

    String text;
    Dialog dialog;
    Timer timer;
    Advertisement remarkInfo;
    final void showLoading(boolean show) {
        loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.remark_back:
                // Runs the activity's back handling and then finishes the host activity.
                getActivity().onBackPressed();
                getActivity().finish();
                break;

            case R.id.remark_feedback_commit:
                // Clears any error from an earlier tap before checking the input again.
                feedbackInput.setError(null);
                String contentString = feedbackInput.getText().toString();
                // Only an empty string fails; text made only of spaces passes and is sent.
                if (TextUtils.isEmpty(contentString)) {
                    feedbackInput.setError(getString(R.string.error_field_required));
                    feedbackInput.requestFocus();
                } else {
                    feedbackRequest = new FeedbackRequest();
                    // getLocation() and getUser() are dereferenced directly, so a location and a
                    // logged-in user must exist before commit.
                    feedbackRequest.setLatitude(accountManager.getLocation().getLatitude());
                    feedbackRequest.setLongitude(accountManager.getLocation().getLongitude());
                    feedbackRequest.setType(1);//未知参数
                    feedbackRequest.setUserId(accountManager.getUser().getId());
                    feedbackRequest.setContent(contentString);
                    // A task starts only while feedbackTask is null. After the first send, later
                    // taps still rebuild feedbackRequest but start nothing unless the field has
                    // been set back to null. The request goes through the field, and execute gets
                    // only a null Void.
                    if (feedbackTask == null) {
                        feedbackTask = new FeedbackTask(this);
                        feedbackTask.execute((Void) null);
                        showLoading(true);
                    }

                    feedbackInput.setError(null);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remark, null);
        accountManager = AccountManager.getInstance(getActivity());
        remarkStore = RemarkStore.getInstance();
        backButton = (ImageButton) view.findViewById(R.id.remark_back);
        backButton.setOnClickListener(this);
        loadingBar = (ProgressBar) view.findViewById(R.id.remark_loading);
        remarkList = (ListView) view.findViewById(R.id.remark_list);
        noCourseLayout = (LinearLayout) view.findViewById(R.id.remark_no_course);
        feedbackInput = (EditText) view.findViewById(R.id.remark_feedback);
        commitButton = (TextView) view.findViewById(R.id.remark_feedback_commit);
        commitButton.setOnClickListener(this);

        advImage = (ImageView) view.findViewById(R.id.remark_adv);


        showLoading(true);
        remarkTask = new RemarkTask(this);
        // Needs a location here as well, since getLocation() is called directly in onCreateView.
        remarkTask.execute(accountManager.getLocation().getLatitude(), accountManager.getLocation().getLongitude());
        
        // Resets the view before each load, caches on disc, decodes with a power-of-two subsample,
        // uses RGB_565 (2 bytes per pixel instead of 4) and fades images in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
        .resetViewBeforeLoading()
        .cacheOnDisc()
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new FadeInBitmapDisplayer(300))
        .build();
        // Starts after displayOptions is built, so the options exist by the time this task runs.
        advTask = new AdvTask(this);
        advTask.execute("14");
        return view;
    }

}
