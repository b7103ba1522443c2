/*
 * Feeds a RecyclerView with one row per attendance record, or with a single placeholder row when
 * the list is null or empty. setRecords swaps the list and refreshes the view. getItemCount and
 * getItemViewType together decide when the placeholder type is used, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then fills in the course, the times
 * and a status badge, which it works out from the record's status code and the current clock. The
 * Context is taken from the parent on first view creation and reused for colors when binding, and
 * row taps go to the listener field if one is set.
 */
package app.device.st.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import static app.common.StringConcat.concat;
import app.common.model.DateUtils2;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsModel;

import java.util.Date;
import java.util.List;

public class DeviceStAttendanceAdapter extends RecyclerView.Adapter<DeviceStAttendanceAdapter.AttendanceViewHolder> {

    // view type of the placeholder row shown when there is no data
    private static final int                    ADAPTER_ITEM_NULL = 1000;

    /**
     * Taken from the RecyclerView in onCreateViewHolder and read by onBindViewHolder for colors,
     * which works because a holder is always created before it is bound.
     */
    public Context                              context;
    
    /**
     * Held by reference, not copied; both null and an empty list produce the one placeholder row.
     */
    public List<DeviceStMsModel>                records;
    
    /**
     * There is no setter in this class, so it is assigned directly; the tap handler reads it when
     * the tap happens, so assigning it later still applies to rows already bound.
     */
    public AttendanceItemClickListener          listener;
    
    /**
     * Replaces the list and redraws every row; passing null or an empty list switches to the
     * placeholder row.
     */
    public void setRecords(List<DeviceStMsModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }
    
    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {

        if (context == null)
            context = viewGroup.getContext();

        View view = null;

        // The placeholder fills the whole list area, while record rows wrap their content height.
        if (itemType == ADAPTER_ITEM_NULL) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } 
        
        else {
            view = View.inflate(context, R.layout.ad_device_st_my_attendance, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        return new AttendanceViewHolder(view, itemType);
    }
    
    @Override
    public void onBindViewHolder(AttendanceViewHolder viewHolder, int i) {
        
        // The type is worked out again from the position to know which group of holder fields was
        // looked up; the other group is null.
        int itemType = getItemViewType(i);

        if (itemType == ADAPTER_ITEM_NULL) {
            viewHolder.getEmptyImage().setImageResource(R.drawable.no_data);
            viewHolder.getEmptyText().setText("暂无数据");
        } 
        
        else {
            DeviceStMsModel model = records.get(i);
            
            viewHolder.getCourseName().setText(model.getCourseName());
            // The date goes on the first line, and the begin-end range goes on the second, such as
            // 08:00-09:30.
            viewHolder.getStudyTime().setText(concat(
                model.getStudyDate(), "\n",
                model.getStudyBeginTime(), "-", model.getStudyEndTime()));
            
            // The first sign-in is shown as hour:minute only when the text has both a space and a
            // colon; otherwise a dash is shown.
            if (TextUtils.isEmpty(model.getFirstTime()) || 
                !model.getFirstTime().contains(" ") ||
                !model.getFirstTime().contains(":")) 
                viewHolder.getFirstTime().setText("-");
            
            else {
                // Takes the part after the first space and keeps its first two colon-separated
                // fields, so D 08:05:30 shows as 08:05.
                String[] times = model.getFirstTime().split(" ")[1].split(":");
                viewHolder.getFirstTime().setText(concat(times[0], ":", times[1]));
            }
            
            int            status = model.getStatus();
            DateUtils2 dateUtils2 = DateUtils2.INTERFACE;
            // Begin and end get ":00" appended before conversion, so the model's times are
            // expected as hour:minute without seconds.
            long    studyBeginTime = dateUtils2.toMillis(concat(
                model.getStudyDate(), " ", model.getStudyBeginTime(), ":00"));
            
            long      studyEndTime = dateUtils2.toMillis(concat(
                model.getStudyDate(), " ", model.getStudyEndTime(), ":00"));
            
            // Converted for every record, though only the late branch uses it.
            long         firstTime = dateUtils2.toMillis(model.getFirstTime());
            
            long       currentTime = dateUtils2.toMillis(new Date());
            
            // Every branch sets text, background and text color, because holders are recycled and
            // would otherwise keep an earlier row's look; status 0 shows absent (旷课) only once the
            // class end has passed, and a neutral dash before that.
            if (status == 0) {
                if (currentTime > studyEndTime) {
                    viewHolder.getStatus().setText("旷课");
                    viewHolder.getStatus().setBackgroundResource(R.color.color_FE4D4D);
                    viewHolder.getStatus().setTextColor(context.getResources().getColor(R.color.white));
                }
                
                else {
                    viewHolder.getStatus().setText("-");
                    viewHolder.getStatus().setBackgroundResource(R.color.white);
                    viewHolder.getStatus().setTextColor(context.getResources().getColor(R.color.color_212121));
                }
            } 
            
            else if (status == 1) {
                // Status 1 (normal) and status 2 (make-up sign-in succeeded, 补签成功) share the
                // neutral styling and differ only in the label.
                viewHolder.getStatus().setText("正常");
                viewHolder.getStatus().setBackgroundResource(R.color.white);
                viewHolder.getStatus().setTextColor(context.getResources().getColor(R.color.color_212121));
            } 
            
            else if (status == 2) {
                viewHolder.getStatus().setText("补签成功");
                viewHolder.getStatus().setBackgroundResource(R.color.white);
                viewHolder.getStatus().setTextColor(context.getResources().getColor(R.color.color_212121));
            } 
            
            else if (status == 3) {
                // Minutes late are first sign-in minus class begin; for example, begin 08:00 and
                // first sign-in 08:05 give 300000 ms, which formatMinutes turns into the number
                // shown before 分钟.
                viewHolder.getStatus().setText(concat("迟到\n", dateUtils2.formatMinutes(firstTime - studyBeginTime), "分钟"));
                viewHolder.getStatus().setBackgroundResource(R.color.color_FFCC01);
                viewHolder.getStatus().setTextColor(context.getResources().getColor(R.color.white));
            }
            
            else {
                // Any other code falls back to the normal label.
                viewHolder.getStatus().setText("正常");
                viewHolder.getStatus().setBackgroundResource(R.color.white);
                viewHolder.getStatus().setTextColor(context.getResources().getColor(R.color.color_212121));
            }
            
            // A tap with no listener set is ignored; the placeholder row never gets a click
            // handler.
            viewHolder.itemView.setOnClickListener(clickView -> {
                if (listener != null)
                    listener.onItemClick(model);
            });
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        
        // Only position 0 is special, and only when there are no records; every other case uses
        // the default view type.
        if (records == null || records.size() == 0) {
            if (position == 0)
                return ADAPTER_ITEM_NULL;
        }

        return super.getItemViewType(position);
    }
    
    @Override
    public int getItemCount() {
        // Reports one row for the placeholder when there is nothing to show.
        return records == null || records.size() == 0 ? 1 : records.size();
    }
    
    /**
     * Holds the views of either layout; only the fields for its own item type are looked up, and
     * the rest stay null.
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView   emptyImage;

        public AppCompatTextView    emptyText;
        
        public AppCompatTextView    courseName;
        
        public AppCompatTextView    studyTime;
        
        public AppCompatTextView    firstTime;
        
        public AppCompatTextView    status;

        public AttendanceViewHolder(View view, int itemType) {
            super(view);

            if (itemType == ADAPTER_ITEM_NULL) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText  = itemView.findViewById(R.id.emptyText);
            }
            
            else {
                courseName = itemView.findViewById(R.id.title1);
                studyTime  = itemView.findViewById(R.id.title2);
                firstTime  = itemView.findViewById(R.id.title3);
                status     = itemView.findViewById(R.id.title4);
            }
        }

        AppCompatImageView getEmptyImage() {
            return emptyImage;
        }

        AppCompatTextView getEmptyText() {
            return emptyText;
        }

        AppCompatTextView getCourseName() {
            return courseName;
        }

        AppCompatTextView getStudyTime() {
            return studyTime;
        }

        AppCompatTextView getFirstTime() {
            return firstTime;
        }

        AppCompatTextView  getStatus() {
            return status;
        }
    }
    
    /**
     * Receives the record behind a tapped data row.
     */
    public interface AttendanceItemClickListener {
        
        void onItemClick(DeviceStMsModel model);

    }
}
