/*
 * Shows the history of guest invitations, one row per entry with name, mobile, temporary password,
 * visit address, visit start time, creation time, remaining validity and a status button. It shows
 * a single placeholder row instead when the list is null or empty. onBindViewHolder compares the
 * current time with each entry's begin and end times to decide whether the invitation has expired.
 * Only unexpired rows get a clickable cancel action, which passes the entry id to the registered
 * CancelInviteListener. setItems has to supply a list before addItems can append, because addItems
 * does nothing while the list is null.
 */
package app.mine.adapter.invite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiHistoryListBean;

import app.common.model.DateUtils2;

import java.util.Date;
import java.util.List;

public class GuestInvitationAdapter extends RecyclerView.Adapter<GuestInvitationAdapter.InvitationViewHolder> {

    /**
     * Holds either the placeholder views or the invitation views depending on the view type; the
     * group that is not looked up stays null.
     */
    public class InvitationViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public TextView surplusText;
        public TextView statusText;
        public TextView nameText;
        public TextView mobileText;
        public TextView passwordText;
        public TextView addressText;
        public TextView startTimeText;
        public TextView timeText;

        public static AppCompatImageView getEmptyImage(InvitationViewHolder holder) {
            return holder.emptyImage;
        }
        public static AppCompatTextView getEmptyText(InvitationViewHolder holder) {
            return holder.emptyText;
        }
        public InvitationViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                surplusText = itemView.findViewById(R.id.tv_invitelog_surplus);
                TextView minText = itemView.findViewById(R.id.tv_invitelog_min);
                statusText = itemView.findViewById(R.id.tv_invitelog_status);
                nameText = itemView.findViewById(R.id.tv_invitelog_name);
                mobileText = itemView.findViewById(R.id.tv_invitelog_mobile);
                passwordText = itemView.findViewById(R.id.tv_invitelog_pwd);
                addressText = itemView.findViewById(R.id.tv_invitelog_address);
                startTimeText = itemView.findViewById(R.id.tv_invitelog_starttime);
                timeText = itemView.findViewById(R.id.tv_invitelog_time);
            }
        }

    }

    /**
     * Starts null, so the adapter shows the placeholder row until setItems is called.
     */
    public List<MineGiHistoryListBean> items;

    public Context context;

    public GuestInvitationAdapter() {
    }

    /**
     * Appends in place to the list held from setItems, so the caller's own list object grows as
     * well, and then rebinds all rows.
     */
    public void addItems(List<MineGiHistoryListBean> list ) {
        if (items == null) { return; }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<MineGiHistoryListBean> getItems() {
        return items;
    }

    public void setItems(List<MineGiHistoryListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        } else {
            view = View.inflate(context, R.layout.ad_mine_gi, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        return new InvitationViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(InvitationViewHolder holder, int position) {
        if (getItemViewType(position) == 1000) {
            InvitationViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            InvitationViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            MineGiHistoryListBean bean = items.get(position);
            // Begin and end times are parsed to milliseconds so they can be compared with the
            // current time.
            long startTime = DateUtils2.INTERFACE.parseMillis(bean.getBeginTime());
            long endTime = DateUtils2.INTERFACE.parseMillis(bean.getEndTime());
            long nowTime = DateUtils2.INTERFACE.dateToMillis(new Date());

            // Stays 0 for an expired invitation, because only the unexpired branches overwrite it.
            String surplus = "0";

            boolean isPast;
            if (nowTime > endTime) { // 已过期

                isPast = true;

            } else { // 未过期
                if (nowTime < startTime) {
                    // Before the visit window opens, the remaining time shown is the full window
                    // length. For example, a begin of 10:00, an end of 12:00 and a current time of
                    // 09:00 give a duration of two hours.
                    surplus = DateUtils2.INTERFACE.formatDuration(endTime - startTime);
                    isPast = false;
                } else if (nowTime >= startTime && nowTime <= endTime) {
                    // Inside the window, the remaining time counts down from now to the end; in
                    // the example above, a current time of 11:00 gives one hour.
                    surplus = DateUtils2.INTERFACE.formatDuration(endTime - nowTime);
                    isPast = false;

                } else {
                    isPast = true;
                }

            }

            holder.surplusText.setText(surplus);
            if (isPast) {
                // Disabling the button and clearing its listener are needed because holders are
                // recycled and may still carry a cancel handler from an unexpired row.
                holder.statusText.setEnabled(false);
                holder.statusText.setText("已过期");
                holder.statusText.setOnClickListener(null);
            } else {
                holder.statusText.setEnabled(true);
                holder.statusText.setText("取消邀请");
                // The listener field is read at click time, so a listener set after binding is
                // still used. The id is passed as text and isDel is always true.
                holder.statusText.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCancelInvite(v, true, bean.getId() + "");
                    }
                });
            }
            holder.nameText.setText(bean.getName());
            holder.mobileText.setText(bean.getMobile());
            String pwd = String.format("临时密码：%s",bean.getTemporaryPassword());
            holder.passwordText.setText(pwd);
            String address = String.format("到访地址：%s", bean.getAddress());
            holder.addressText.setText(address);
            // Cuts the text at the last colon, so a time such as 10:30:45 becomes 10:30; empty
            // values and values without a colon show as empty.
            String startTimeStr = TextUtils.isEmpty(bean.getBeginTime()) || !bean.getBeginTime().contains(":") ? "" : bean.getBeginTime().substring(0, bean.getBeginTime().lastIndexOf(":"));
            String starvTime = String.format("到访时间：%s", startTimeStr);
            holder.startTimeText.setText(starvTime);
            // Applies the same trimming at the last colon to the creation time.
            String timeStr = TextUtils.isEmpty(bean.getCreateTime()) || !bean.getCreateTime().contains(":") ? "" : bean.getCreateTime().substring(0, bean.getCreateTime().lastIndexOf(":"));
            holder.timeText.setText(timeStr);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty or null list provides the single position that is bound as the
        // placeholder.
        if (items == null || items.size() <= 0) {

            return 1;
        }
        return items.size();
    }

    public CancelInviteListener listener;

    /**
     * Callback for the cancel action; view is the clicked status text and id is the entry id
     * converted to a string.
     */
    public interface CancelInviteListener {
        void onCancelInvite(View view, boolean isDel, String id);
    }

    public void setListener(CancelInviteListener listener) {
        this.listener = listener;
    }
}
