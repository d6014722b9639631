/*
 * Builds the settings screen as a vertical list of five entries, each with a label and an icon.
 * onCreateView fills the shared list through initSettings and binds it to a SettingsAdapter.
 * onDestroyView clears the list, so a rebuilt view starts again from five entries. The steps must
 * run in this order: fill the list, then create the adapter.
 */
package com.example.fhy.hfuthelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {
    /**
     * initSettings refills this in each onCreateView, and onDestroyView() empties it so the entries are not
     * duplicated.
     */
    private List<FeatureItem> settingItems = new ArrayList<>();
    /**
     * Adds five entries in display order, appending to whatever the list already holds.
     */
    private void initSettings() {
        FeatureItem resourcedownload = new FeatureItem("资源更新", R.drawable.ic_wbcloudy);
        settingItems.add(resourcedownload);
        FeatureItem updatesoft = new FeatureItem("软件更新", R.drawable.ic_clouddownload);
        settingItems.add(updatesoft);
        FeatureItem problemfeedback = new FeatureItem("问题反馈", R.drawable.ic_sentimentverydiss);
        settingItems.add(problemfeedback);
        FeatureItem aboutus = new FeatureItem("关于我们", R.drawable.ic_accessibility);
        settingItems.add(aboutus);
        FeatureItem exit = new FeatureItem("退出程序", R.drawable.ic_close);
        settingItems.add(exit);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment3,container,false);
        initSettings();
        RecyclerView recyclerView2 = (RecyclerView)view.findViewById(R.id.recycler_view2);
        // A LinearLayoutManager with default settings stacks the entries vertically, one per row.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the fragment's own list field, the same list that onDestroyView
        // empties.
        SettingsAdapter adapter = new SettingsAdapter(settingItems,getContext());
        recyclerView2.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with initSettings in onCreateView. Skipping it would show ten entries on the
        // second view.
        settingItems.clear();
    }
}
