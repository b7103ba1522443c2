/*
 * Binds each SchoolClassTeachersBean from a DeviceStMcInfoModel to one row that shows its teacher
 * name and mobile number behind fixed labels, both written through TextDrawableUtils.setHtmlText.
 * setTeachers stores the list and rebinds every row. There is no placeholder row, so a null or
 * empty list shows nothing.
 */
package device.adapter.classes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcInfoModel;

import app.common.StringConcat;
import app.ui.TextDrawableUtils;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {
    public Context context;

    public List<DeviceStMcInfoModel.SchoolClassTeachersBean> teachers;
    /**
     * The list is kept as given, not copied, and getItemCount treats null as zero rows.
     */
    public void setTeachers(List<DeviceStMcInfoModel.SchoolClassTeachersBean> teachers) {
        this.teachers = teachers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder holder, int position) {
        DeviceStMcInfoModel.SchoolClassTeachersBean bean = teachers.get(position);

        // Each value goes through StringConcat.concat before being set, with the label as the
        // first argument and the target view last.
        TextDrawableUtils.setHtmlText(
                "班级负责人：",
                StringConcat.concat(bean.getTeacherName()),
                holder.teacherName
        );
        TextDrawableUtils.setHtmlText(
                "负责人电话：",
                StringConcat.concat(bean.getMobile()),
                holder.teacherPhone
        );
    }

    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();

        // The row is inflated without a parent, so full-width, wrap-height parameters are set
        // explicitly.
        View view = View.inflate(context, R.layout.ad_device_st_mc_teacher,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        ));

        return new TeacherViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, so onBindViewHolder is never asked for a row before setTeachers
        // supplies one.
        if (teachers == null)
            return 0;
        else
            return teachers.size();
    }

    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView teacherName;
        public AppCompatTextView teacherPhone;

        public TeacherViewHolder(@NonNull View itemView) {
            super(itemView);

            teacherName = itemView.findViewById(R.id.classTeacher);
            teacherPhone = itemView.findViewById(R.id.classTeacherPhone);
        }
    }
}
