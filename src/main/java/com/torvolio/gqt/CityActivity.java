/*
 * Lets the user pick a city from a list that shows hot cities first and then grouped city names,
 * and returns the pick as the activity result. onCreate binds the views and calls
 * attemptLoadCities, which takes the hot and normal city lists from the CityServiceImpl cache or
 * loads them over the network. Both paths then run addHotCities, buildList and bindList in that
 * order, because bindList needs hotGrouped, grouped and index. A side strip of index letters
 * scrolls the list on touch and shows the touched letter in an overlay. Tapping a city row looks
 * the City up by name and finishes with it in the "city" extra.
 */
package com.torvolio.gqt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.CitiesCallBack;
import com.torvolio.gqt.model.Cities;
import com.torvolio.gqt.model.City;
import com.torvolio.gqt.modeltype.CityType;
import com.torvolio.gqt.services.CityServiceImpl;
import com.torvolio.gqt.services.DrivingRangeService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.utils.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CityActivity extends BaseActivity {
    private EntryAdapter adapter;

    @InjectView(R.id.overlay)
    TextView overLay;

    @InjectView(R.id.city_list)
    ListView listView;

    @InjectView(R.id.top_title_view)
    TextView tvTitle;

    @InjectView(R.id.top_left_btn)
    ImageView back;

    @InjectView(R.id.sideIndex)
    LinearLayout sideIndex;

    private ArrayList<String> countries = new ArrayList<String>();

    /**
     * The hot header followed by the hot city names; its size is the offset at which grouped
     * entries start in all.
     */
    private List<String> hotGrouped;

    /**
     * Entries from Util.groupCities; one-character entries render as section headers and the rest
     * as clickable city rows.
     */
    private List<String> grouped;

    /**
     * hotGrouped followed by grouped, exactly the items the adapter shows.
     */
    private List<String> all;

    /**
     * Letters shown in the side strip; changePosition looks each one up in grouped.
     */
    private List<String> index;

    private List<City> cityList = new ArrayList<City>();

    private List<City> hotRegions;

    private CityServiceImpl cityServiceImpl;

    private Boolean dataReady = false;

    /**
     * Bounds of the strip's children: the first child's top, then every child's bottom, so n
     * letters give n + 1 values. Rebuilt on each ACTION_DOWN.
     */
    private List<Integer> positions;

    /**
     * Slot last selected in the current touch, or -1 when none, so staying inside one slot does
     * not scroll again.
     */
    private int indexColumn = -1;

    private DrivingRangeService mDrivingRangeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        // Must run before tvTitle, back or any other injected field is used below.
        ButterKnife.inject(this);

        addActivity(this);

        cityServiceImpl = CityServiceImpl.getInstance(CityActivity.this);

        mDrivingRangeService = ApiServices.getsDrivingRangeService();

        tvTitle.setText("选择城市");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        attemptLoadCities();
    }

    /**
     * Fetches only when the cached hot list or normal list is null or empty. Otherwise the list is
     * built and bound from the cached lists.
     */
    private void attemptLoadCities() {
        if ((cityServiceImpl.getHotRegions() == null || cityServiceImpl.getHotRegions().size() == 0)
                || (cityServiceImpl.getNormalRegions() == null || cityServiceImpl.getNormalRegions().size() == 0)
                ) {
            DialogUtils.showProgressDialog(CityActivity.this, "数据加载中...");
            mDrivingRangeService.loadCities(new CitiesCallBack<CityType>(CityActivity.this) {
                @Override
                public void success(CityType data, Response response) {
                    DialogUtils.hideProgressDialog();
                    // When isResult is false only the message is shown; nothing is built or bound.
                    if (!data.isResult()) {
                        Toast.makeText(CityActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Cities cities = data.getRegions();
                        hotRegions = cities.getHotRegions();
                        cityList = cities.getNomorRegions();
                        addHotCities();
                        buildList();
                        bindList();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // The dialog is hidden before the toast so a failed load does not leave the
                    // progress dialog up.
                    DialogUtils.hideProgressDialog();
                    String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                    Toast.makeText(CityActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            hotRegions = cityServiceImpl.getHotRegions();
            cityList = cityServiceImpl.getNormalRegions();
            addHotCities();
            buildList();
            bindList();
        }
    }

    /**
     * Reuses index and grouped cached in cityServiceImpl and only computes and caches whichever is
     * null, so a cached value wins even right after a fresh fetch of cityList.
     */
    private void buildList() {
        index = cityServiceImpl.getIndex();
        grouped = cityServiceImpl.getGrouped();
        if (index == null) {
            index = Util.createIndex(cityList);
            cityServiceImpl.setIndex(index);
        }
        if (grouped == null) {
            grouped = Util.groupCities(cityList, index);
            cityServiceImpl.setGrouped(grouped);
        }
    }

    /**
     * Example: hotGrouped holds the header plus 3 hot cities (size 4) and the letter sits at
     * position 2 of grouped, so the list jumps to row 6. A letter not in grouped keeps -1
     * unchanged.
     */
    private void changePosition(String letter) {
        int selection = grouped.indexOf(letter);
        // the list shows the hot cities before the grouped ones
        if (selection >= 0 && hotGrouped != null) {
            selection += hotGrouped.size();
        }

        listView.setSelection(selection);
    }

    private void showOverlay(String letter) {
        overLay.setText(letter);
        // A GONE overlay is shown again. An INVISIBLE overlay stays hidden.
        if (View.GONE == overLay.getVisibility()) {
            overLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the slot whose inclusive top/bottom range holds y. Example with positions [0, 20,
     * 40, 60]: y = 25 gives 1, y = 20 gives 0 because slot 0 is checked first, and y = 70 gives
     * -1.
     */
    private int getIndex(float y) {
        int index = -1;

        if (y < positions.get(0) || y > positions.get(positions.size() - 1)) {
            return index;
        }

        for (int i = 0; i < positions.size(); i++) {
            if (y >= positions.get(i) && y <= positions.get(i + 1)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Replaces every child of the strip with one TextView per letter, in list order, so child i
     * shows letters.get(i) and slot i from getIndex maps straight to that letter.
     */
    private void updateIndex(List<String> letters) {
        sideIndex.removeAllViews();

        sideIndex.setOnTouchListener(null);

        for (int i = 0; i < letters.size(); i++) {
            TextView tv = new TextView(CityActivity.this);
            tv.setText(letters.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextAppearance(CityActivity.this,
                    android.R.style.TextAppearance_Small);
            tv.setTextColor(getResources().getColor(android.R.color.black));
            // Equal weights split the strip's spare space evenly among the letters.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            tv.setLayoutParams(params);
            sideIndex.addView(tv);
        }

        sideIndex.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float y = event.getY();

                int slot;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Bounds are read from the laid-out children at touch time, so they match
                        // the strip's current size.
                        positions = new ArrayList<Integer>();
                        for (int j = 0; j < ((LinearLayout) view).getChildCount(); j++) {
                            if (j == 0) {
                                positions.add(((LinearLayout) view)
                                        .getChildAt(j).getTop());
                            }
                            positions.add(((LinearLayout) view).getChildAt(j)
                                    .getBottom());
                        }

                        slot = getIndex(y);
                        if (slot >= 0 && indexColumn != slot) {
                            indexColumn = slot;
                            String letter = String.valueOf(((TextView) ((LinearLayout) view)
                                    .getChildAt(indexColumn)).getText());
                            showOverlay(letter);
                            changePosition(letter);
                        }
                        break;
                    // Resetting the slot lets the next touch select the same letter again.
                    case MotionEvent.ACTION_UP:
                        indexColumn = -1;
                        overLay.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        slot = getIndex(y);
                        if (slot >= 0 && indexColumn != slot) {
                            indexColumn = slot;
                            String letter = String.valueOf(((TextView) ((LinearLayout) view)
                                    .getChildAt(indexColumn)).getText());
                            showOverlay(letter);
                            changePosition(letter);
                        }
                        break;
                }

                // Consuming every event, including ACTION_DOWN, keeps the following MOVE and UP
                // events coming to this listener.
                return true;
            }
        });
    }

    /**
     * Needs hotGrouped, grouped and index already set. The copy keeps hotGrouped unchanged, since
     * changePosition relies on its size as the offset.
     */
    private void bindList() {
        all = new ArrayList<String>(hotGrouped);
        all.addAll(grouped);
        adapter = new EntryAdapter(this, all);
        listView.setAdapter(adapter);
        updateIndex(index);
    }

    /**
     * Passes 0 as the row resource because getView inflates its own rows.
     */
    private class EntryAdapter extends ArrayAdapter<String> {

        private final List<String> items;
        private final LayoutInflater inflater;

        public EntryAdapter(Context context, List<String> items) {
            super(context, 0, items);
            this.items = items;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Both branches inflate a new row, so convertView is only returned as is when the entry is
         * null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            final String entry = items.get(position);
            if (entry != null) {
                // Entries of length 1 and the hot header become header rows; every other entry
                // becomes a city row.
                if (entry.length() != 1 && !entry.equals("热点城市")) {
                    TextView cityNameView;
                    v = inflater.inflate(R.layout.list_item_city_name, null);
                    cityNameView = (TextView) v
                            .findViewById(R.id.list_item_entry_title);
                    cityNameView.setText(entry);

                    v.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Hot cities are searched first, and only a hot match is stored with
                            // setCurrentCity. The first name match wins, and a name found in
                            // neither list leaves the activity open.
                            boolean findIt = false;
                            //check hot list
                            for (City hotRegion : hotRegions) {
                                if (entry.equals(hotRegion.getName())) {
                                    findIt = true;
                                    cityServiceImpl.setCurrentCity(hotRegion);
                                    Intent intent = new Intent();
                                    intent.putExtra("city", hotRegion);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    break;
                                }
                            }

                            if (!findIt) {
                                //check normal list
                                for (City city : cityList) {
                                    if (entry.equals(city.getName())) {
                                        Intent intent = new Intent();
                                        intent.putExtra("city", city);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                        break;
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Listeners are cleared and long click is disabled so tapping a header row
                    // does nothing.
                    v = inflater.inflate(R.layout.list_item_city_index, null);
                    v.setOnClickListener(null);
                    v.setOnLongClickListener(null);
                    v.setLongClickable(false);

                    TextView sectionView = (TextView) v
                            .findViewById(R.id.dealname);
                    sectionView.setText(entry);
                }
            }

            return v;
        }

    }

    /**
     * Example: hot cities A and B give [header, A, B], so grouped entries start at row 3.
     * hotRegions must be set before this runs.
     */
    private void addHotCities() {
        hotGrouped = new ArrayList<String>();
        hotGrouped.add("热点城市");
        for (City city : hotRegions) {
            hotGrouped.add(city.getName());
        }
    }

    /**
     * Only defers to BaseActivity; the injected fields are not cleared here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
