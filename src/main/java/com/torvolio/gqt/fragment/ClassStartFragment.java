/*
 * Fetches the coach's classes of one status from TeacherService and shows them in a list. onCreate
 * reads the merchant id from the arguments. onCreateView builds the adapter over the classes list
 * and starts the load, so every recreated view fetches again. The callback first hides the
 * progress dialog, then returns early if the fragment is no longer added, and otherwise refills
 * the list and toggles the empty label. Subclasses change only status().
 */
package com.torvolio.gqt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolio.gqt.R;
import com.torvolio.gqt.TeachClassDetailActivity;
import com.torvolio.gqt.adapter.TeacherClassAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.TeacherCallBack;
import com.torvolio.gqt.model.TeacherClass;
import com.torvolio.gqt.modeltype.TeacherClassType;
import com.torvolio.gqt.services.TeacherService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The first tab of TeacherClassFormerActivity (教练课程): the coach's classes that have not ended
 * yet. The coach's merchant id comes through newInstance. A tap opens TeachClassDetailActivity
 * with the class under "product", where it can be booked. ClassEndFragment shows the ended ones
 * the same way.
 */
public class ClassStartFragment extends Fragment implements AdapterView.OnItemClickListener {

    public static final String TAG = ClassStartFragment.class.getName();

    /** Argument: the coach's merchant id. */
    protected static final String ARG_ID = "id";

    /** Class status sent to the service: "0" not ended, "1" ended. */
    protected static final String STATUS_NOT_ENDED = "0";
    protected static final String STATUS_ENDED = "1";

    private TeacherService mTeacherService;
    /**
     * Owned by this fragment and refilled in place, because the adapter was built over this same
     * list.
     */
    private final ArrayList<TeacherClass> classes = new ArrayList<TeacherClass>();
    private TeacherClassAdapter adapter;
    private TextView tvEmpty;
    /**
     * Stays null when no arguments were set; loadClasses then shows the empty label without
     * calling the service.
     */
    private String mid;

    public static ClassStartFragment newInstance(String id) {
        ClassStartFragment fragment = new ClassStartFragment();
        fragment.setArguments(arguments(id));
        return fragment;
    }

    /**
     * Shared with ClassEndFragment.newInstance so both store the id under ARG_ID.
     */
    protected static Bundle arguments(String id) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        return args;
    }

    /** Which classes this tab lists. */
    protected String status() {
        return STATUS_NOT_ENDED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTeacherService = ApiServices.getsTeacherService();
        if (getArguments() != null) {
            mid = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_class_list, container, false);
        ListView listView = (ListView) root.findViewById(R.id.class_list);
        tvEmpty = (TextView) root.findViewById(R.id.class_empty);
        adapter = new TeacherClassAdapter(getActivity(), classes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Loading here rather than in onCreate means tvEmpty and the adapter exist before the
        // callback touches them.
        loadClasses();
        return root;
    }

    private void loadClasses() {
        // A null or empty id shows the empty label at once, with no request and no progress
        // dialog.
        if (TextUtils.isEmpty(mid)) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        DialogUtils.showProgressDialog(getActivity(), "数据加载中...");
        // The null context is never read; the callback uses the fragment's own getActivity().
        mTeacherService.loadCoacheClasses(mid, status(), new TeacherCallBack<TeacherClassType>(null) {
            @Override
            public void success(TeacherClassType data, Response response) {
                // Hidden before the isAdded check so the dialog is dismissed even when the screen
                // is gone.
                DialogUtils.hideProgressDialog();
                // The reply can arrive after the fragment is detached, when getActivity() would be
                // null for the Toast and the views are stale.
                if (!isAdded()) {
                    return;
                }
                if (data.isResult()) {
                    // A successful reply replaces the whole list. A null class list leaves it
                    // empty, which shows the empty label.
                    classes.clear();
                    if (data.getTeacherClasses() != null) {
                        classes.addAll(data.getTeacherClasses());
                    }
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // When result is false the old list stays and only the server's message is
                    // shown.
                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogUtils.hideProgressDialog();
                if (isAdded()) {
                    Toast.makeText(getActivity(), RetrofitErrorHelp.getRetrofitErrorMessage(error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TeachClassDetailActivity.class);
        // position indexes classes directly because this list has no header row. The extra
        // compiles only if TeacherClass is Serializable or Parcelable.
        intent.putExtra("product", classes.get(position));
        startActivity(intent);
    }
}
