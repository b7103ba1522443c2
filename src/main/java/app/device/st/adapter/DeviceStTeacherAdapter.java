/*
 * Lists a teacher's class sessions, each with the course name, the time range, the signed-in count
 * over the total student count, and a state label. The label comes from comparing the session's
 * begin and end with the current time. A null or empty list yields a single placeholder row
 * instead. setRecords replaces the list, getItemCount and getItemViewType choose the placeholder
 * for an empty list, and onBindViewHolder fills each row. Taps go to the listener except on
 * sessions that have not started.
 */
package app.device.st.adapter;

import android.content.Context;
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

public class DeviceStTeacherAdapter extends RecyclerView.Adapter<DeviceStTeacherAdapter.TeacherViewHolder> {

    // view type of the placeholder row shown when there is no data
    private static final int            ADAPTER_ITEM_NULL = 1000;

    /**
     * Taken from the RecyclerView in onCreateViewHolder and used during binding to resolve color
     * resources.
     */
    public Context                      context;
    
    public List<DeviceStMsModel>        records;
    
    public TeacherItemClickListener     listener;

    /**
     * Replaces the list and redraws every row; null or empty switches to the placeholder row.
     */
    public void setRecords(List<DeviceStMsModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }
    
    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {

        if (context == null)
            context = viewGroup.getContext();

        View view = null;

        if (itemType == ADAPTER_ITEM_NULL) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } 
        
        else {
            view = View.inflate(context, R.layout.ad_device_st_ma_teacher, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        return new TeacherViewHolder(view, itemType);
    }
    
    @Override
    public void onBindViewHolder(TeacherViewHolder viewHolder, int i) {
        
        int itemType = getItemViewType(i);

        if (itemType == ADAPTER_ITEM_NULL) {
            viewHolder.getEmptyImage().setImageResource(R.drawable.no_data);
            viewHolder.getEmptyText().setText("暂无数据");
        } 
        
        else {
            DeviceStMsModel model = records.get(i);
            
            viewHolder.getClassName().setText(model.getCourseName());
            // Shows the date, then the begin-end range, on one line.
            viewHolder.getClassDate().setText(concat(
                model.getStudyDate(), " ",
                model.getStudyBeginTime(), "-", model.getStudyEndTime()));
            // Signed-in count over total; for example, 18 of 20 students shows as 18/20.
            viewHolder.getClassNum().setText(
                concat(model.getStudentSignCount(), "/", model.getStudentCount()));
            
            DateUtils2 dateUtils2 = DateUtils2.INTERFACE;
            // Parsed with the pattern yyyy-MM-dd HH:mm, so the date must be year-month-day and the
            // times hour:minute without seconds.
            long   studyBeginTime = dateUtils2.parseMillis(concat(
                model.getStudyDate(), " ", model.getStudyBeginTime()), "yyyy-MM-dd HH:mm");
            
            long     studyEndTime = dateUtils2.parseMillis(concat(
                model.getStudyDate(), " ", model.getStudyEndTime()), "yyyy-MM-dd HH:mm");
            
            long      currentTime = dateUtils2.toMillis(new Date());
            
            // The label defaults to class over (已下课), and the branches below replace it for not
            // started and in progress.
            String            status = "（已下课）";
            int            textColor;
            
            // A begin later than now means not started (未开始), and an end earlier than now means
            // over; anything else counts as in progress (上课中), including the exact begin and end
            // instants.
            if (studyBeginTime > currentTime) {
                status = "（未开始）";
                textColor = R.color.color_0077E6;
            }
            
            else if (studyEndTime < currentTime)
                textColor = R.color.color_FFCC01;
            
            else if (currentTime < studyBeginTime && currentTime > studyEndTime)
                textColor = R.color.color_FFCC01;
            
            else {
                status = "（上课中）";
                textColor = R.color.color_73C914;
            }
            
            viewHolder.getClassStatus().setText(status);
            // textColor holds a color resource id, which is resolved through the Context taken at
            // view creation.
            viewHolder.getClassStatus().setTextColor(context.getResources().getColor(textColor));
            
            // Copied into a local that is never reassigned, because the lambda can capture only
            // effectively final variables and status is reassigned above.
            String finalStatus = status;
            viewHolder.itemView.setOnClickListener(clickView -> {
                // Taps on sessions that have not started are ignored, detected by comparing the
                // label text.
                if (listener != null && !finalStatus.equals("（未开始）"))
                    listener.onItemClick(model);
            });
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        
        // Only position 0 is special, and only when there are no records.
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
     * Replaces the listener; rows already bound read the field when tapped.
     */
    public void setOnItemClickListener(TeacherItemClickListener listener) {
        this.listener = listener;
    }
    
    /**
     * Holds the views of either layout; only the fields for its own item type are looked up.
     */
    public class TeacherViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView   emptyImage;

        public AppCompatTextView    emptyText;
        
        public AppCompatTextView    className;
        
        public AppCompatTextView    classDate;
        
        public AppCompatTextView    classStatus;
        
        public AppCompatTextView    classNum;

        public TeacherViewHolder(View view, int itemType) {
            super(view);

            if (itemType == ADAPTER_ITEM_NULL) {
                emptyImage = view.findViewById(R.id.emptyImg);
                emptyText  = view.findViewById(R.id.emptyText);
            }
            
            else {
                className   = view.findViewById(R.id.className);
                classDate   = view.findViewById(R.id.classDate);
                classStatus = view.findViewById(R.id.classStatus);
                classNum    = view.findViewById(R.id.classNum);
            }
        }

        AppCompatImageView getEmptyImage() {
            return emptyImage;
        }

        AppCompatTextView getEmptyText() {
            return emptyText;
        }

        AppCompatTextView getClassName() {
            return className;
        }

        AppCompatTextView getClassDate() {
            return classDate;
        }

        AppCompatTextView getClassNum() {
            return classNum;
        }
        
        AppCompatTextView getClassStatus() {
            return classStatus;
        }
    }
    
    public interface TeacherItemClickListener {
        
        void onItemClick(DeviceStMsModel model);

    }
}
