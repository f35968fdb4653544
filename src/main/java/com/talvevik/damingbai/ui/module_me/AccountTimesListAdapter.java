/*
 * The inner list for one day: each row shows a reward record's amount, rounded half-up to two
 * decimals, and its time as HH:mm. The list passed in is used directly, so the row count follows
 * that list's size. The context comes from the application instance and is used only to inflate
 * the cells.
 */
package com.talvevik.damingbai.ui.module_me;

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
        this.context = DMBApplication.getInstance().getApplicationContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.cell_account_times_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // new BigDecimal(double) starts from the double's exact binary value, unlike
        // BigDecimal.valueOf in the activity's total. A reward of 2.675 is stored just below that
        // value, so it shows "2.67" here.
        holder.mMoney.setText(new BigDecimal(accountList.get(position).getReward()).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        holder.mTime.setText(longToString(accountList.get(position).getRewardTime()));
    }
    private String longToString(long time){
        // Uses a 24-hour clock in the device's default time zone, and a new formatter is created
        // for each call.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }
    @Override
    public int getItemCount() {
        // Row count is the size of the day's list that was passed to the constructor.
        return accountList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_money)
        TextView mMoney;
        @Bind(R.id.text_time)
        TextView mTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
