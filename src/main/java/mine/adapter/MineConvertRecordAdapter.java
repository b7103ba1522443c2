/*
 * Shows a list of redemption records in a RecyclerView, one row per record with its goods image,
 * title, a points-and-count line and the creation time. The whole list is replaced through
 * setConvertRecords or extended through addConvertRecords, and both redraw every row with
 * notifyDataSetChanged. RecordViewHolder looks up each row's views once, and onBindViewHolder
 * fills them from the record at that position.
 */
package mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineConvertRecordListBean;

import app.common.StringConcat;
import app.image.ImageLoadUtils;

import java.util.List;

/**
 * 兑换记录：商品图、名称、所用积分与数量、兑换时间
 */
public class MineConvertRecordAdapter extends RecyclerView.Adapter<MineConvertRecordAdapter.RecordViewHolder> {
    /**
     * Held by reference, and addConvertRecords appends to this same list, so the list that is set
     * must accept addAll.
     */
    public List<MineConvertRecordListBean> convertRecords;

    public List<MineConvertRecordListBean> getConvertRecords() {
        return convertRecords;
    }

    public void setConvertRecords(List<MineConvertRecordListBean> convertRecords) {
        this.convertRecords = convertRecords;
        notifyDataSetChanged();
    }

    public void addConvertRecords(List<MineConvertRecordListBean> records) {
        // Appending is ignored until a list has been set, so the first page has to come through
        // setConvertRecords.
        if (convertRecords == null) return;
        convertRecords.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.ad_mine_convert_record, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; inflating with a null parent
        // drops the layout root's own params, so they are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        MineConvertRecordListBean bean = convertRecords.get(position);
        ImageLoadUtils.loadImage(holder.goodsImg, bean.getImgUrl());
        holder.titleText.setText(bean.getGoodsTitle());
        // Shows the order's score followed by 积分 x and the count, or the record's price in place
        // of the score when the record has no shop order.
        holder.scoreText.setText(StringConcat.concat(bean.getShopOrder() == null ? bean.getPrice() : bean.getShopOrder().getScore(), "积分 x", bean.getCount()));
        holder.timeText.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be drawn before any data arrives.
        return convertRecords == null ? 0 : convertRecords.size();
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView goodsImg;
        public AppCompatTextView titleText, scoreText, timeText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.recordImg);
            titleText = itemView.findViewById(R.id.recordTitle);
            scoreText = itemView.findViewById(R.id.recordScore);
            timeText = itemView.findViewById(R.id.recordTime);
        }
    }
}
