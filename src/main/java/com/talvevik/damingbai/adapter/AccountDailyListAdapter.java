/*
 * Outer RecyclerView adapter with one row per date key of a map of account feeds. Each row shows
 * the key and a nested vertical list that AccountTimesListAdapter builds from that key's feeds.
 * Rows follow the ascending string order of the keys, recomputed on every bind.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.model.AccountFeed;

import java.util.List;
import java.util.Map;

public class AccountDailyListAdapter extends RecyclerView.Adapter<AccountDailyListAdapter.ViewHolder>{

    private Map<String,List<AccountFeed>> accountMap;

    private Context context;

    public AccountDailyListAdapter(Map<String,List<AccountFeed>> accountMap) {
        this.accountMap = accountMap;
        context = DMBApplication.getInstance().getApplicationContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cell_account_day_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return accountMap.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The map's key order is not fixed, so the keys are sorted on every bind by a swap sort on
        // their string form. For example, keys "b" and "a" give position 0 = "a". Ascending string
        // order matches date order only when all keys share a zero-padded format such as
        // yyyy-MM-dd.
        Object[] dateStrs = accountMap.keySet().toArray();
        for(int i=0; i<dateStrs.length-1; i++) {
            for(int j=i+1; j<dateStrs.length; j++) {
                if(dateStrs[i].toString().compareTo(dateStrs[j].toString()) > 0) {
                    String temp = dateStrs[i].toString();
                    dateStrs[i] = dateStrs[j];
                    dateStrs[j] = temp;
                }
            }
        }
        String dateStr = dateStrs[position].toString();
        holder.mDate.setText(dateStr);
        // A fresh nested adapter and layout manager are created on each bind, so a recycled row
        // always shows the feeds of its new date.
        AccountTimesListAdapter accountTimesListAdapter = new AccountTimesListAdapter(accountMap.get(dateStr));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mRecyclerView.setAdapter(accountTimesListAdapter);
        holder.mRecyclerView.setLayoutManager(linearLayoutManager);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_date)
        TextView mDate;
        @Bind(R.id.list_account_times)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
