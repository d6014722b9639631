/*
 * Fills a RecyclerView list of settings entries from FeatureItem objects, each shown as an icon
 * and a name in opt_item2. It follows the same pattern as InfoAdapter. Each holder gets its click
 * listeners once. Both the icon and the label look up the item at tap time and call
 * openActivityFor, which maps the name to Activity10 through Activity14 or exits.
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

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<FeatureItem> items;

    public SettingsAdapter(List<FeatureItem> items,Context context){
        this.context = context;
        this.items = items;
    }

    /**
     * Titles are compared with the listed literals. The exit entry calls
     * ActivityCollector.finishAll and returns early, because intent is still null there and would
     * reach startActivity. Titles that match nothing do nothing.
     */
    private void openActivityFor(String title) {
        Intent intent = null;
        if (title == "学生身份认证") {
            intent = new Intent(context, Activity10.class);
        } else if (title == "资源更新") {
            intent = new Intent(context, Activity11.class);
        } else if (title == "软件更新") {
            intent = new Intent(context, Activity12.class);
        } else if (title == "问题反馈") {
            intent = new Intent(context, Activity13.class);
        } else if (title == "关于我们") {
            intent = new Intent(context, Activity14.class);
        } else if (title == "退出程序") {
            ActivityCollector.finishAll();
            return;
        } else return;
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SettingsAdapter.SettingsHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Unlike InfoAdapter, neither tap shows a toast; both only open the entry's screen.
     */
    public SettingsAdapter.SettingsHolder buildHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opt_item2, parent, false);
        final SettingsAdapter.SettingsHolder holder =new SettingsAdapter.SettingsHolder(view);
        holder.icon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Read at tap time, because a recycled holder may sit at a different position than
                // when this listener was attached.
                int position = holder.getAdapterPosition();
                FeatureItem item = items.get(position);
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
     * Sets both the image and the text on every bind, so recycled rows show only the current item.
     */
    public void bindItem(SettingsAdapter.SettingsHolder holder,int position){
        FeatureItem item = items.get(position);
        holder.icon.setImageResource(item.getImageId());
        holder.label.setText(item.getName());
    }

    /**
     * Caches the row's opt_image and opt_name views, so each is looked up once per inflated row.
     */
    static class SettingsHolder extends RecyclerView.ViewHolder{
        View rootView;
        ImageView icon;
        TextView label;

        public SettingsHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = (ImageView)itemView.findViewById(R.id.opt_image);
            label = (TextView)itemView.findViewById(R.id.opt_name);
        }
    }
}
