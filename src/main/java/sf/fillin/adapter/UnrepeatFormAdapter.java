/*
 * Shows a form's header row followed by one cell per entry of the model's form data list; each
 * cell gives the entry's day and week and appears selected when its status is 1. The header reuses
 * CreateFormAdapter.bindHead, and tapping a cell passes that entry to the listener. setData
 * replaces the model and redraws every row.
 */
package sf.fillin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.fillin.SfRepeatFillInModel;

import app.common.StringConcat;

/**
 * 重复填写的表单：第一行是表单的封面、标题和说明，其后每次填写一格（日期和星期，已填的显示为选中）
 */
public class UnrepeatFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SfRepeatFillInModel model;
    public UnrepeatFormListener listener;

    public void setData(SfRepeatFillInModel model) {
        this.model = model;
        notifyDataSetChanged();
    }

    public void setListener(UnrepeatFormListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // -1005 matches the header type used by CreateFormAdapter, and all cells share type 0.
        return position == 0 ? -1005 : 0;
    }

    @Override
    public int getItemCount() {
        // A null model gives no rows, while a null list still shows the header.
        return model == null ? 0 : 1 + (model.getFormDataList() == null ? 0 : model.getFormDataList().size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), viewType == -1005 ? R.layout.ad_sf_create_form_start : R.layout.ad_sf_form_send_date_select, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            CreateFormAdapter.bindHead(view, model.getTitle(), model.getContent(), model.getCoverUrl());
            return;
        }
        SfRepeatFillInModel.FormDataListBean bean = model.getFormDataList().get(position - 1);
        AppCompatTextView date = view.findViewById(R.id.content);
        // createTime 为 yyyy-MM-dd HH:mm，格子里显示 MM-dd 和星期
        String day = bean.getCreateTime() == null ? "" : bean.getCreateTime().split(" ")[0];
        // A day longer than five characters drops its first five, so a ten-character day keeps its
        // last five; shorter days are shown whole. The week goes on a second line.
        date.setText(StringConcat.concat(day.length() > 5 ? day.substring(5) : day, "\n", bean.getWeek()));
        // Only status 1 shows the cell as selected.
        date.setSelected(bean.getStatus() == 1);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(bean);
        });
    }

    public interface UnrepeatFormListener {
        void onItemClick(SfRepeatFillInModel.FormDataListBean bean);

        void onAddClick(int pos);
    }
}
