/*
 * RecyclerView adapter for temperature records. When the list is null or empty it reports one row
 * of view type 1000, which shows a placeholder image and text. Otherwise each record gets the
 * default view type, and binding fills in a colored badge, a detail line, the temperature, the
 * submit time and the note. Clicks pass the record id to the optional listener. The context is
 * taken from the first parent in onCreateViewHolder and reused when binding to build badge
 * drawables.
 */
package hr.nortevo;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DrawableFactory;
import app.common.StringConcat;
import app.ui.ScreenMetrics;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.http.model.tr.HrTemperaureRecordListModel;

import java.util.List;

/**
 * Description: 体温记录
 */
public class TemperatureRecordAdapter extends RecyclerView.Adapter<TemperatureRecordAdapter.RecordViewHolder> {

    /**
     * May be null until setItems is called; every count and type decision treats null like an
     * empty list.
     */
    public List<HrTemperaureRecordListModel> items;
    public OnRecordClickListener listener;
    public Context context;

    /**
     * 查看详情
     */
    public interface OnRecordClickListener {
        void onRecordClick(String id);
    }

    /**
     * Appends only to an existing list; if setItems was never called the new items are dropped and
     * nothing is redrawn.
     */
    public void addItems(List<HrTemperaureRecordListModel> items) {
        if (this.items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<HrTemperaureRecordListModel> getItems() {
        return items;
    }

    public void setItems(List<HrTemperaureRecordListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // The view type decides which holder fields exist, so the branch must match what
        // onCreateViewHolder built for this type.
        int itemViewType = getItemViewType(position);
        // 1000 为空视图类型
        if (itemViewType == 1000) {
            // 空视图处理
            RecordViewHolder.getEmptyImg(holder).setImageResource(R.drawable.no_data);
            RecordViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            // 数据视图处理
            HrTemperaureRecordListModel data = items.get(position);

            // 状态
            GradientDrawable status;
            String statusDesc;
            // 状态详情提示
            String statusSubDesc;

            // type 0:自查上报 1:出入登记
            if (data.getType() == 0) {
                statusDesc = "自查上报";
                status = DrawableFactory.INTERFACE.createDrawable(
                        context,
                        ScreenMetrics.INTERFACE.dpToPx(12f),
                        R.color.color_FFB54C
                );
                statusSubDesc = StringConcat.concat(
                        "有无不适/发热症状：",
                        data.getSymptoms() == 0 ? "无" : "有"       // 症状 0无 1有
                );
            } else {
                statusDesc = "出入登记";
                status = DrawableFactory.INTERFACE.createDrawable(
                        context,
                        ScreenMetrics.INTERFACE.dpToPx(12f),
                        R.color.color_0077E6
                );
                statusSubDesc = StringConcat.concat(
                        "出入详情：",
                        data.getInOut() == 0 ? "出" : "进"       // 出入 0出 1进
                );
            }

            RecordViewHolder.getStatus(holder).setText(statusDesc);
            RecordViewHolder.getStatus(holder).setBackgroundDrawable(status);

            RecordViewHolder.getStatusSubmit(holder).setText(statusSubDesc);
            RecordViewHolder.getTemperature(holder).setText(
                    StringConcat.concat(
                            data.getTemperature(),              // 体温
                            "°C"
                    )
            );
            RecordViewHolder.getSubmitDate(holder).setText(
                    StringConcat.concat(
                            "提交时间：",
                            data.getCreateTime()
                    )
            );
            RecordViewHolder.getDesc(holder).setText(
                    StringConcat.concat(
                            "补充说明：",
                            data.getDescription()
                    )
            );

            // 点击监听
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRecordClick(data.getId());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is captured once here; onBindViewHolder depends on it, and it is always set
        // because holders are created before they are bound.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            // 初始化空视图
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
        } else {
            // 初始化记录视图
            view = View.inflate(context, R.layout.ad_temperature_record, null);
            ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.topMargin = ScreenMetrics.INTERFACE.dpToPx(5f);
            view.setLayoutParams(params);
        }
        return new RecordViewHolder(
                view,
                viewType
        );
    }

    @Override
    public int getItemViewType(int position) {
        // 数据异常时，设置为空 item
        if (items == null || items.size() == 0) {
            return 1000;
        }
        // 否则直接返回数据类型
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // 若数据异常，则返回 1 ，用于占位显示空 item
        if (items == null || items.size() <= 0) {
            return 1;
        }
        return items.size();
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    /**
     * 体温记录 ViewHolder
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView emptyImg;
        public AppCompatTextView emptyText;
        public AppCompatTextView statusSubmit;
        public AppCompatTextView status;
        public AppCompatTextView temperature;
        public AppCompatTextView submitDate;
        public AppCompatTextView desc;

        public RecordViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImg = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                statusSubmit = itemView.findViewById(R.id.statusSubmit);
                status = itemView.findViewById(R.id.status);
                temperature = itemView.findViewById(R.id.tempurature);
                submitDate = itemView.findViewById(R.id.submitDate);
                desc = itemView.findViewById(R.id.desc);
            }
        }

        public static AppCompatImageView getEmptyImg(RecordViewHolder holder) {
            return holder.emptyImg;
        }

        public static AppCompatTextView getEmptyText(RecordViewHolder holder) {
            return holder.emptyText;
        }

        public static AppCompatTextView getStatus(RecordViewHolder holder) {
            return holder.status;
        }

        public static AppCompatTextView getStatusSubmit(RecordViewHolder holder) {
            return holder.statusSubmit;
        }

        public static AppCompatTextView getTemperature(RecordViewHolder holder) {
            return holder.temperature;
        }

        public static AppCompatTextView getSubmitDate(RecordViewHolder holder) {
            return holder.submitDate;
        }

        public static AppCompatTextView getDesc(RecordViewHolder holder) {
            return holder.desc;
        }
    }
}
