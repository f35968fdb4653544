/*
 * Nested RecyclerView adapter that lists the account feeds of a single date in list order, one row
 * each, showing the reward amount and the hour and minute of the reward time.
 * AccountDailyListAdapter creates one of these for each date row.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AccountTimesListAdapter extends RecyclerView.Adapter<AccountTimesListAdapter.ViewHolder> {

    private List<AccountFeed> accountList;

    private Context context;

    public AccountTimesListAdapter(List<AccountFeed> accountList) {
        this.accountList = accountList;
        context = DMBApplication.getInstance().getApplicationContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cell_account_times_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AccountTimesListAdapter.ViewHolder holder, int position) {
        // The reward is taken as a double and rounded half-up to two decimal places; for example,
        // 12.5 shows as 12.50 and 3 shows as 3.00.
        holder.mMoney.setText(""+new BigDecimal(accountList.get(position).getReward().doubleValue()).setScale(2,BigDecimal.ROUND_HALF_UP));
        holder.mTime.setText(longToString(accountList.get(position).getRewardTime().longValue()));
    }

    /**
     * Formats epoch milliseconds as 24-hour HH:mm in the device's default time zone and drops the
     * date; a new formatter is made on each call.
     */
    private String longToString(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_money)
        TextView mMoney;
        @Bind(R.id.text_time)
        TextView mTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
