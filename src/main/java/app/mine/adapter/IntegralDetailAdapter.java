/*
 * Lists score history entries, each with its source type name, creation time and signed score, and
 * shows a single placeholder row with an image and text when the list is null or empty. In that
 * case getItemCount reports 1 so that one position exists, and getItemViewType marks it as 1000.
 * onCreateViewHolder, the holder constructor and onBindViewHolder all branch on that same 1000 to
 * pick the layout, the views and the content. setData swaps the list and rebinds everything.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.integral.TdCircleScoreDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<IntegralDetailAdapter.DetailViewHolder> {



    /**
     * Looks up either the placeholder views or the entry views depending on the view type, and
     * leaves the other group null, so binding must use the group that matches the type.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public AppCompatTextView typeText;
        public AppCompatTextView dateText;
        public AppCompatTextView numText;
        public static AppCompatImageView getEmptyImage(DetailViewHolder viewHolder) {
            return viewHolder.emptyImage;
        }
        public static AppCompatTextView getEmptyText(DetailViewHolder viewHolder) {
            return viewHolder.emptyText;
        }
        public static AppCompatTextView getTypeText(DetailViewHolder viewHolder) {
            return viewHolder.typeText;
        }
        public static AppCompatTextView getDateText(DetailViewHolder viewHolder) {
            return viewHolder.dateText;
        }
        public static AppCompatTextView getNumText(DetailViewHolder viewHolder) {
            return viewHolder.numText;
        }
        public DetailViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                typeText = itemView.findViewById(R.id.integralType);
                dateText = itemView.findViewById(R.id.integralDate);
                numText = itemView.findViewById(R.id.integralNum);
            }
        }
    }

    public List<TdCircleScoreDetailsBean> items = new ArrayList<>();

    public Context context;
    public IntegralDetailAdapter() {}

    /**
     * Keeps the given list reference; passing null or an empty list switches the adapter to its
     * single placeholder row.
     */
    public void setData(List<TdCircleScoreDetailsBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured once from the first parent and reused for all later inflations.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        } else {
            view = View.inflate(context, R.layout.ad_mine_tp_integral_detail, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        return new DetailViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        if (getItemViewType(position) == 1000) {
            DetailViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            DetailViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            TdCircleScoreDetailsBean bean = items.get(position);
            DetailViewHolder.getTypeText(holder).setText(bean.getScoreSrcTypeName());
            DetailViewHolder.getDateText(holder).setText(bean.getCreateTime());
            // A score type of 1 gets a plus sign and any other value gets a minus, and the score
            // is printed as returned. For example, type 1 with score 10 shows +10, and type 2 with
            // score 5 shows -5.
            DetailViewHolder.getNumText(holder).setText(String.format("%s%s", (bean.getScoreType() == 1 ? "+" : "-"), bean.getScore()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1000 for the placeholder and otherwise the base adapter's default type, which is
        // 0, so regular rows never share the placeholder's type.
        if (items == null || items.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty or null list creates the one position that getItemViewType
        // turns into the placeholder.
        if (items == null || items.size() <= 0) {

            return 1;
        }
        return items.size();
    }

}
