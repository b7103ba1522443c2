/*
 * Shows bill records in a RecyclerView, or one placeholder row when there are none. setRecords
 * replaces the list and addRecords appends a page to it, and both rebind everything.
 * getItemViewType returns 1000 for the placeholder. onCreateViewHolder, the view holder and
 * onBindViewHolder all branch on that value to pick the layout, the views looked up and the data
 * bound. Each record row shows title, amount as a negative two-decimal figure, bill code, time and
 * remark.
 */
package app.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.StringConcat;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.billRecord.DeviceBillRecordListModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 账单记录列表Adapter
 */
public class BillRecordAdapter extends RecyclerView.Adapter<BillRecordAdapter.BillRecordViewHolder> {

    /**
     * Taken from the first parent seen in onCreateViewHolder if not set before, then used for all
     * later inflation.
     */
    public Context context;
    public List<DeviceBillRecordListModel> records;

    public BillRecordAdapter() {

    }

    /**
     * Does nothing until setRecords has supplied a list. Otherwise the items are appended into
     * that same list object, so the caller's list grows too and must accept addAll.
     */
    public void addRecords(List<DeviceBillRecordListModel> records) {
        if (this.records == null) {
            return;
        }
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public List<DeviceBillRecordListModel> getRecords() {
        return records;
    }

    public void setRecords(List<DeviceBillRecordListModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BillRecordViewHolder holder, int position) {
        // Only position 0 reaches this branch, since a null or empty list gives a count of exactly
        // one.
        if (getItemViewType(position) == 1000) {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据～");
        } else {
            DeviceBillRecordListModel item = records.get(position);
            holder.titleText.setText(item.getTitle());
            // "0.00" forces two decimals and at least one integer digit: 12.5 shows "-12.50" and 0.5 shows
            // "-0.50". A null or non-numeric amount makes parseDouble throw.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // 保留小数点后两位
            holder.priceText.setText(StringConcat.concat("-", decimalFormat.format(Double.parseDouble(item.getAmount()))));
            holder.codeText.setText(StringConcat.concat("账单号：", item.getCode()));
            holder.timeText.setText(StringConcat.concat("账单时间：", item.getCreateTime()));
            holder.remarkText.setText(StringConcat.concat("备注：", item.getRemark()));
        }
    }

    @Override
    public BillRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        // Inflating with a null root drops the layout's own root parameters, so they are set
        // explicitly. The placeholder fills the list height while record rows wrap their content.
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_device_bill_record, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new BillRecordViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // When records exist, super returns the default type 0, so 1000 is the only other type in
        // use.
        if (records == null || records.size() == 0) {
            return 1000;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for null or empty so the placeholder is drawn; an empty list gives 1 and
        // three records give 3.
        return (records == null || records.size() <= 0) ? 1 : records.size();
    }

    public class BillRecordViewHolder extends RecyclerView.ViewHolder {

        // 空白UI
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        // 内容UI
        public AppCompatTextView titleText;
        public AppCompatTextView priceText;
        public AppCompatTextView codeText;
        public AppCompatTextView timeText;
        public AppCompatTextView remarkText;

        /**
         * Looks up only the views of the layout inflated for this type. The other group of fields
         * stays null, so binding must check the same type first.
         */
        public BillRecordViewHolder(View view, int viewType) {
            super(view);
            if (viewType == 1000) {
                emptyImage = view.findViewById(R.id.emptyImg);
                emptyText = view.findViewById(R.id.emptyText);
            } else {
                titleText = view.findViewById(R.id.brTitle);
                priceText = view.findViewById(R.id.brPrice);
                codeText = view.findViewById(R.id.brCode);
                timeText = view.findViewById(R.id.brTime);
                remarkText = view.findViewById(R.id.brRemark);
            }
        }
    }
}
