/*
 * Draws a vertical timeline of DeviceStMsModel courses, each row giving the study begin and end
 * times and the course name, and passes a tapped course to an OnCourseClickListener. setCourses
 * swaps in a new list and rebinds all rows. A null or empty list becomes one full-height
 * placeholder row of type EMPTY_VIEW. getItemViewType, onCreateViewHolder, the holder constructor
 * and onBindViewHolder all branch on that type in the same way.
 */
package device.adapter.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsModel;

import app.common.StringConcat;

import java.util.List;

public class ScheduleCourseAdapter extends RecyclerView.Adapter<ScheduleCourseAdapter.ScheduleCourseViewHolder> {
    // View type of the placeholder item shown while the list is empty
    private static final int EMPTY_VIEW = 1000;

    public Context context;

    public List<DeviceStMsModel> courses;

    public void setCourses(List<DeviceStMsModel> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleCourseViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW)
        {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据");
        }
        else
        {
            // The timeline lines are hidden above the first and below the last course
            holder.topLine.setVisibility(position == 0 ? View.GONE: View.VISIBLE);
            // For example, with three courses the first row hides its top line, the last hides its
            // bottom line and the middle row shows both; a single course hides both. Both
            // visibilities are set on every bind because recycled holders keep the previous row's
            // state.
            holder.bottomLine.setVisibility(position == courses.size() - 1 ? View.GONE: View.VISIBLE);

            DeviceStMsModel model = courses.get(position);

            // The three parts are passed in order to StringConcat.concat: begin time, a dash, then
            // end time.
            holder.dateText.setText(StringConcat.concat(
                    model.getStudyBeginTime(),
                    "—",
                    model.getStudyEndTime()
            ));
            holder.contentText.setText(model.getCourseName());

            // The listener field is looked up when the row is tapped, so registering it after
            // binding still works; the lambda keeps this row's model.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onCourseClick(model);
            });
        }
    }

    @NonNull
    @Override
    public ScheduleCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();

        View view;
        if (viewType == EMPTY_VIEW)
        {
            view = View.inflate(context, R.layout.ad_empty,null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            ));
        }
        else
        {
            // The row layout is inflated with no parent, so full width and wrap height are
            // supplied here.
            view = View.inflate(context, R.layout.ad_device_st_my_scedule_course,null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
        return new ScheduleCourseViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 of an empty list maps to 1000, and all data rows use the superclass default
        // of 0, so the two kinds never share holders.
        if ((courses == null || courses.size() == 0) && position == 0)
            return EMPTY_VIEW;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One placeholder item when there is no data
        return courses == null || courses.size() == 0 ? 1: courses.size();
    }

    public class ScheduleCourseViewHolder extends RecyclerView.ViewHolder {
        public View topLine;
        public View bottomLine;
        public AppCompatTextView dateText;
        public AppCompatTextView contentText;
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        /**
         * Only the fields for this view type are found; the rest remain null, and onBindViewHolder
         * never touches them for that type.
         */
        public ScheduleCourseViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == EMPTY_VIEW)
            {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            }
            else
            {
                topLine = itemView.findViewById(R.id.topLine);
                bottomLine = itemView.findViewById(R.id.bottomLine);
                dateText = itemView.findViewById(R.id.date);
                contentText = itemView.findViewById(R.id.content);
            }
        }
    }

    public interface OnCourseClickListener {
        void onCourseClick(DeviceStMsModel model);
    }

    public OnCourseClickListener listener;
    public void setOnCourseClickListener(OnCourseClickListener listener) {
        this.listener = listener;
    }
}
