/*
 * The outer list of the account page: one row per date key in the shared map, each showing the
 * date and a nested list of that day's records. A HashMap has no key order, so onBindViewHolder
 * sorts the keys before picking the row for a position. "yyyy-MM-dd" strings sort in the same
 * order as the dates they stand for. Each bind builds a new inner adapter and layout manager for
 * the row's RecyclerView.
 */
package com.talvevik.damingbai.ui.module_me;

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

public class AccountDailyListAdapter extends RecyclerView.Adapter<AccountDailyListAdapter.ViewHolder> {
    private Map<String, List<AccountFeed>> accountMap;
    private Context context;

    public AccountDailyListAdapter(Map<String, List<AccountFeed>> accountMap) {
        this.accountMap = accountMap;
        this.context = DMBApplication.getInstance().getApplicationContext();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.cell_account_day_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // One row per distinct date; an empty map shows no rows.
        return accountMap.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 日期按升序排列
        Object[] dateStrs =  accountMap.keySet().toArray();
        // Swap sort over all keys, run again on every bind. For example, keys [B, A] become [A,
        // B], so position 0 is the earliest date. The work grows with the square of the number of
        // days for each row that is bound.
        for(int i=0;i<dateStrs.length-1;i++){
            for(int j=i+1;j<dateStrs.length;j++){
                if(dateStrs[i].toString().compareTo(dateStrs[j].toString()) > 0 ){
                    String temp = dateStrs[i].toString();
                    dateStrs[i] = dateStrs[j];
                    dateStrs[j] = temp;
                }
            }
        }
        // position is below the key count because getItemCount returns the map size.
        String dateStr = dateStrs[position].toString();
        holder.mDate.setText(dateStr);
        // The inner adapter is given the very list stored in the map for this date.
        com.talvevik.damingbai.adapter.AccountTimesListAdapter accountTimesListAdapter = new com.talvevik.damingbai.adapter.AccountTimesListAdapter(accountMap.get(dateStr));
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
            ButterKnife.bind(this,itemView);
        }
    }
}
