/*
 * Lists DeviceStMcTeacherDetailListModel rows with id, name, sex and mobile columns, and can
 * append more rows to the current list. setTeachers installs a list and addTeachers extends it in
 * place, and both rebind everything; getTeachers hands back the same list object. A null or empty
 * list is shown as one EMPTY_VIEW placeholder. getItemViewType chooses that type, and
 * onCreateViewHolder, the holder constructor and onBindViewHolder all match it.
 */
package device.adapter.classes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcTeacherDetailListModel;

import java.util.List;

public class TeacherDetailAdapter extends RecyclerView.Adapter<TeacherDetailAdapter.TeacherDetailViewHolder> {
    // View type of the placeholder item shown while the list is empty
    private static final int EMPTY_VIEW = 1000;

    public List<DeviceStMcTeacherDetailListModel> teachers;
    public Context context;

    /**
     * Appends to the list last given to setTeachers, so the caller's list object grows too. If no
     * list was set, the new rows are dropped, and a null argument makes addAll throw.
     */
    public void addTeachers(List<DeviceStMcTeacherDetailListModel> teachers) {
        if (this.teachers == null)
            return;

        this.teachers.addAll(teachers);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the adapter binds.
     */
    public List<DeviceStMcTeacherDetailListModel> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<DeviceStMcTeacherDetailListModel> teachers) {
        this.teachers = teachers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherDetailViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW)
        {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据");
        }
        else
        {
            DeviceStMcTeacherDetailListModel model = teachers.get(position);

            holder.idText.setText(model.getId());
            holder.nameText.setText(model.getName());
            // Sex code 1 shows 男, 2 shows 女, and any other value shows a dash.
            holder.sexText.setText(model.getSex() == 1 ? "男": model.getSex() == 2 ? "女": "-");
            holder.mobileText.setText(model.getMobile());
        }
    }

    @NonNull
    @Override
    public TeacherDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();

        View view;
        if (viewType == EMPTY_VIEW)
        {
            view = View.inflate(context, R.layout.ad_empty,null);
            // The placeholder takes the full height of the list, while data rows wrap their
            // content; the parameters are set here because inflating with no parent drops them.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            ));
        }
        else
        {
            view = View.inflate(context, R.layout.ad_device_st_mc_teacher_detail,null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
        return new TeacherDetailViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, after setTeachers(null), getItemCount is 1 and position 0 gets type 1000;
        // with three rows, every position gets the default type 0.
        if ((teachers == null || teachers.size() == 0) && position == 0)
            return EMPTY_VIEW;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One placeholder item when there is no data
        return teachers == null || teachers.size() == 0 ? 1: teachers.size();
    }

    public class TeacherDetailViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView idText;
        public AppCompatTextView nameText;
        public AppCompatTextView sexText;
        public AppCompatTextView mobileText;

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        public TeacherDetailViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            // Only the views for this holder's type are looked up; the other fields stay null.
            if (viewType == EMPTY_VIEW)
            {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            }
            else
            {
                idText = itemView.findViewById(R.id.title1);
                nameText = itemView.findViewById(R.id.title2);
                sexText = itemView.findViewById(R.id.title3);
                mobileText = itemView.findViewById(R.id.title4);
            }
        }
    }
}
