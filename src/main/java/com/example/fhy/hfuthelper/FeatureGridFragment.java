/*
 * Builds the home screen: a header image and a three-column grid of feature tiles backed by a list
 * of FeatureItem entries. onCreateView fills the list through initFeatures and hands it to an
 * InfoAdapter. onDestroyView empties the list, so each new view starts from exactly one set of
 * tiles. Tapping the header image shows a toast describing the photo.
 */
package com.example.fhy.hfuthelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FeatureGridFragment extends Fragment {
    /**
     * initFeatures fills this on every onCreateView, so onDestroyView() must empty it before the view is built
     * again.
     */
    private List<FeatureItem> features = new ArrayList<>();
    /**
     * Appends ten items in a fixed order, and that order is the order they appear in the grid. It
     * does not reset the list, so a second call without clearing would produce twenty tiles.
     */
    private void initFeatures() {
        FeatureItem newstudent = new FeatureItem("新生须知",R.drawable.ic_formatlist);
        features.add(newstudent);
        FeatureItem divschool = new FeatureItem("校区分布",R.drawable.ic_viewquilt);
        features.add(divschool);
        FeatureItem shcoolmap = new FeatureItem("校园地图",R.drawable.ic_map);
        features.add(shcoolmap);
        FeatureItem schoolQQ = new FeatureItem("校内QQ群目录",R.drawable.ic_people);
        features.add(schoolQQ);
        FeatureItem schoolphone = new FeatureItem("校内热线目录",R.drawable.ic_phoneintalk);
        features.add(schoolphone);
        FeatureItem shcoolater = new FeatureItem("课表",R.drawable.ic_daterange);
        features.add(shcoolater);
        FeatureItem schoolnet = new FeatureItem("校园网",R.drawable.ic_public);
        features.add(schoolnet);
        FeatureItem SIMcard = new FeatureItem("手机卡",R.drawable.ic_simcard);
        features.add(SIMcard);
        FeatureItem collegestar=new FeatureItem("学院分布",R.drawable.ic_viewmodule);
        features.add(collegestar);
        FeatureItem running=new FeatureItem("工大跑腿腿",R.drawable.ic_directionsrun);
        features.add(running);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment1,container,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview_1);
        // This must run before the adapter is built, because the adapter is given the list that
        // this call fills.
        initFeatures();
        RecyclerView reclclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        // A vertical staggered grid with three spans places the ten items in rows of 3, 3, 3 and
        // 1. Item heights may differ from column to column.
        reclclerView.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        // The adapter is passed the fragment's own list field, not a copy made here.
        InfoAdapter adapter = new InfoAdapter(features,getContext());
        reclclerView.setAdapter(adapter);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "图片拍摄于合肥工业大学屯溪路校区斛兵塘。：)",Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment object and its list can outlive the view. Without this clear, each rebuilt
        // view would show ten more tiles: 20, then 30.
        features.clear();
    }
}
