/*
 * Lists door-opening records in a RecyclerView, one row per PushUserDoorRecordListModel. Each row
 * shows the opener's name, organization, device, time and thumbnail, plus a label for how the door
 * was opened. A null or empty list is shown as one placeholder row of type 1000, whose image and
 * text say there are no records. The view holder finds only the views of its own layout, and
 * onBindViewHolder reaches them through static getters on the holder. The adapter keeps the
 * caller's list reference and sets no click handling.
 */
package app.push.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.http.model.PushUserDoorRecordListModel;

import app.ui.AvatarLoader;

import java.util.List;

public class PushUserDoorRecordAdapter extends RecyclerView.Adapter<PushUserDoorRecordAdapter.DoorRecordViewHolder> {
    /**
     * Taken from the parent on the first onCreateViewHolder call when not already set, then reused
     * for every later inflation.
     */
    public Context context;
    public List<PushUserDoorRecordListModel> items;

    /**
     * Adds to the existing list and redraws everything. Before any setItems the list is null, so
     * the new models are dropped.
     */
    public void addItems(List<PushUserDoorRecordListModel> models) {
        if (items == null) {
            return;
        }
        items.addAll(models);
        notifyDataSetChanged();
    }

    public List<PushUserDoorRecordListModel> getItems() {
        return items;
    }

    /**
     * Passing null or an empty list switches the view to the single placeholder row.
     */
    public void setItems(List<PushUserDoorRecordListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull DoorRecordViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The type depends on the list state, not the position: every position is type 1000 while
        // the list is empty.
        if (getItemViewType(position) == 1000)//代表无更新
        {
            DoorRecordViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_push_user_open_door_record);
            DoorRecordViewHolder.getEmptyText(holder).setText("暂无开门记录～");
        } else {
            PushUserDoorRecordListModel model = items.get(position);
            DoorRecordViewHolder.getOpenDoorName(holder).setText(model.getOpendoorMemberName());
            DoorRecordViewHolder.getOpenDoorCompany(holder).setText(model.getOrgName());
            // Maps openType 1 to face-recognition opening and 3 to remote opening. Every other
            // value, such as 0 or 2, is labelled as IC-card opening.
            DoorRecordViewHolder.getOpenDoorMode(holder).setText(model.getOpenType() == 1 ? "人脸识别开门" : (model.getOpenType() == 3 ? "远程开门" : "IC卡开门"));
            DoorRecordViewHolder.getOpenDoorDepartment(holder).setText(model.getDeviceName());
            DoorRecordViewHolder.getOpenDoorDate(holder).setText(model.getCreateTime());
            AvatarLoader.loadAvatarWithPlaceholder(DoorRecordViewHolder.getOpenDoorImg(holder), model.getThumbnail(), 6);
        }

    }

    @NonNull
    @Override
    public DoorRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        View view;
        if (viewType == 1000)//代表无更新时候
        {
            view = View.inflate(context, R.layout.ad_empty, null);
            // The empty view fills the whole RecyclerView in both directions, so the placeholder
            // takes a full page rather than a row.
            RecyclerView.LayoutParams paramsMe =
                    new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(paramsMe);

        } else {
            view = View.inflate(context, R.layout.ad_push_user_open_door_record, null);
            RecyclerView.LayoutParams paramsMe =
                    new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Record rows match the parent's width and wrap their height, with no extra margin
            // between rows.
            view.setLayoutParams(paramsMe);

        }
        PushUserDoorRecordAdapter.DoorRecordViewHolder holder = new PushUserDoorRecordAdapter.DoorRecordViewHolder(view, viewType);
        return holder;

    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return 1000;
        } else {
            // Non-empty lists fall back to the default type 0 for every row.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Gives one row (the placeholder) for a null or empty list; otherwise there is exactly one
        // row per record.
        return items != null && items.size() > 0 ? items.size() : 1;
    }


    public class DoorRecordViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        public AppCompatTextView openDoorName;//名称
        public AppCompatTextView openDoorCompany;//公司

        public AppCompatTextView openDoorMode;//方式

        public AppCompatTextView openDoorDepartment;//部门
        public AppCompatImageView openDoorImg;//图片
        public AppCompatTextView openDoorDate;//日期


        public static AppCompatImageView getEmptyImage(DoorRecordViewHolder viewHolder) {
            return viewHolder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(DoorRecordViewHolder viewHolder) {
            return viewHolder.emptyText;
        }

        public static AppCompatTextView getOpenDoorName(DoorRecordViewHolder holder) {
            return holder.openDoorName;
        }

        public static AppCompatTextView getOpenDoorCompany(DoorRecordViewHolder holder) {
            return holder.openDoorCompany;
        }

        public static AppCompatTextView getOpenDoorMode(DoorRecordViewHolder holder) {
            return holder.openDoorMode;
        }

        public static AppCompatTextView getOpenDoorDepartment(DoorRecordViewHolder holder) {
            return holder.openDoorDepartment;
        }

        public static AppCompatTextView getOpenDoorDate(DoorRecordViewHolder holder) {
            return holder.openDoorDate;
        }

        public static AppCompatImageView getOpenDoorImg(DoorRecordViewHolder holder) {
            return holder.openDoorImg;
        }

        /**
         * Only the views of the inflated layout are looked up. Type 1000 fills the two empty-state
         * fields and any other type fills the six record fields, leaving the rest null.
         */
        public DoorRecordViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = (AppCompatImageView) itemView.findViewById(R.id.emptyImg);
                emptyText = (AppCompatTextView) itemView.findViewById(R.id.emptyText);
            } else {
                openDoorName = (AppCompatTextView) itemView.findViewById(R.id.openDoorName);
                openDoorCompany = (AppCompatTextView) itemView.findViewById(R.id.openDoorCompany);
                openDoorMode = (AppCompatTextView) itemView.findViewById(R.id.openDoorMode);
                openDoorDepartment = (AppCompatTextView) itemView.findViewById(R.id.openDoorDepartment);
                openDoorDate = (AppCompatTextView) itemView.findViewById(R.id.openDoorDate);
                openDoorImg = (AppCompatImageView) itemView.findViewById(R.id.openDoorImg);
            }
        }
    }
}
