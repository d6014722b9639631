/*
 * Fills a RecyclerView grid of FeatureItem entries, each shown as an icon and a name, and opens a
 * matching screen when either one is tapped. onCreateViewHolder and onBindViewHolder delegate to
 * buildHolder and bindItem. Click listeners are attached once per holder and look up the item only
 * when tapped. openActivityFor maps the item's name to an activity class.
 */
package com.example.fhy.hfuthelper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<FeatureItem> items;

    public InfoAdapter(List<FeatureItem> items,Context context){
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    /**
     * Maps a displayed title to one of Activity00 to Activity09 using the context given to the
     * constructor; a title matching none of the literals returns without starting anything.
     */
    private void openActivityFor(String title) {
        Intent intent = null;
        if (title == "新生须知") {
            intent = new Intent(context, Activity00.class);
        } else if (title == "校区分布") {
            intent = new Intent(context, Activity01.class);
        } else if (title == "校园地图") {
            intent = new Intent(context, Activity02.class);
        } else if (title == "校内QQ群目录") {
            intent = new Intent(context, Activity03.class);
        } else if (title == "校内热线目录") {
            intent = new Intent(context, Activity04.class);
        } else if (title == "课表") {
            intent = new Intent(context, Activity05.class);
        } else if (title == "校园网") {
            intent = new Intent(context, Activity06.class);
        } else if (title == "手机卡") {
            intent = new Intent(context, Activity07.class);
        } else if (title == "学院分布") {
            intent = new Intent(context, Activity08.class);
        } else if (title == "工大跑腿腿") {
            intent = new Intent(context, Activity09.class);
        } else {
            return;
        }

        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InfoHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inflates opt_item without attaching it, because RecyclerView attaches the row itself.
     */
    public InfoAdapter.InfoHolder buildHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opt_item, parent, false);
        final InfoAdapter.InfoHolder holder =new InfoAdapter.InfoHolder(view);
        holder.icon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The position is read at tap time rather than captured here, because a holder is
                // rebound to other positions as it is recycled.
                int position = holder.getAdapterPosition();
                FeatureItem item = items.get(position);
                // Only icon taps show a toast with the name; label taps below open the same screen
                // with no toast.
                Toast.makeText(v.getContext(),item.getName(),Toast.LENGTH_SHORT).show();
                openActivityFor(item.getName());
            }
        });

        holder.label.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int position = holder.getAdapterPosition();
                FeatureItem item = items.get(position);
                openActivityFor(item.getName());
            }
        });
        return holder;
    }

    /**
     * Runs for each visible position and sets both the image and the text, so a recycled holder
     * keeps nothing from its previous item.
     */
    public void bindItem(InfoAdapter.InfoHolder holder,int position){
        FeatureItem item = items.get(position);
        holder.icon.setImageResource(item.getImageId());
        holder.label.setText(item.getName());
    }

    /**
     * Caches the root view and the opt_image and opt_name children, so each lookup runs once per
     * inflated row.
     */
    static class InfoHolder extends RecyclerView.ViewHolder{
        View rootView;
        ImageView icon;
        TextView label;

        public InfoHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = (ImageView)itemView.findViewById(R.id.opt_image);
            label = (TextView)itemView.findViewById(R.id.opt_name);
        }
    }
}
