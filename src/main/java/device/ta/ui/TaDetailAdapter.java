/*
 * Shows a list of detail rows, one per DeviceTaDetailModel, or a single placeholder row when the
 * list is null or empty. getItemCount, getItemViewType and onCreateViewHolder agree on the
 * placeholder through view type 1000: the count becomes 1, position 0 gets that type, and the
 * holder looks up only the placeholder's image and text views. Each detail row trims its time
 * strings to a date or time part before showing them.
 */
package device.ta.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaDetailModel;

import app.ui.ScreenMetrics;
import app.common.StringConcat;

import java.util.List;

public class TaDetailAdapter extends RecyclerView.Adapter<TaDetailAdapter.DetailViewHolder> {
    private Context context;
    private List<DeviceTaDetailModel> items;

    public void setData(List<DeviceTaDetailModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder detailViewHolder, int position) {
        // The type is checked first because a placeholder holder has null detail views, and items
        // may be null in this state.
        int viewType = getItemViewType(position);
        if (viewType == 1000) {
            detailViewHolder.emptyImage.setImageResource(R.drawable.no_data);
            detailViewHolder.emptyText.setText("\u6682\u65e0\u6570\u636e");
            return;
        }
        DeviceTaDetailModel item = items.get(position);

        // Keeps the text before the first space, e.g. "d 08:31:05" gives "d". The view is cleared
        // when the field is empty or has no space, as are the work and finish times below.
        if (!TextUtils.isEmpty(item.getCreateTime()) && item.getCreateTime().contains(" ")) {
            detailViewHolder.createTimeView.setText(item.getCreateTime().split(" ")[0]);
        } else {
            detailViewHolder.createTimeView.setText("");
        }

        // Keeps the text after the first space, e.g. "d 08:31:05" gives "08:31:05" after a fixed
        // label. An empty field, or one without a space, shows that label followed by a fixed
        // placeholder.
        if (!TextUtils.isEmpty(item.getFirstTime()) && item.getFirstTime().contains(" ")) {
            detailViewHolder.firstTimeView.setText(StringConcat.concat("打卡时间 ", item.getFirstTime().split(" ")[1]));
        } else {
            detailViewHolder.firstTimeView.setText(StringConcat.concat("打卡时间 ", "--\uff1a--\uff1a--"));
        }

        // Drops everything from the last colon on, e.g. "09:00:00" gives "09:00", so only two
        // parts follow the label.
        if (!TextUtils.isEmpty(item.getWorkTime()) && item.getWorkTime().contains(":")) {
            detailViewHolder.workTimeView.setText(StringConcat.concat("上班时间 ", item.getWorkTime().substring(0, item.getWorkTime().lastIndexOf(":"))));
        } else {
            detailViewHolder.workTimeView.setText("");
        }

        // Uses the same rule as the first time above, applied to the last time.
        if (!TextUtils.isEmpty(item.getLastTime()) && item.getLastTime().contains(" ")) {
            detailViewHolder.lastTimeView.setText(StringConcat.concat("打卡时间 ", item.getLastTime().split(" ")[1]));
        } else {
            detailViewHolder.lastTimeView.setText(StringConcat.concat("打卡时间 ", "--\uff1a--\uff1a--"));
        }

        // Uses the same trimming as the work time, e.g. "18:00:00" gives "18:00".
        if (!TextUtils.isEmpty(item.getFinishWorkTime()) && item.getFinishWorkTime().contains(":")) {
            detailViewHolder.finishWorkTimeView.setText(StringConcat.concat("下班时间 ", item.getFinishWorkTime().substring(0, item.getFinishWorkTime().lastIndexOf(":"))));
        } else {
            detailViewHolder.finishWorkTimeView.setText("");
        }
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (null == context)
            context = viewGroup.getContext();

        View inflate;
        // The placeholder fills the parent in both directions, while detail rows wrap their height
        // and are spaced by a 10 dp top margin.
        if (i == 1000) {
            inflate = View.inflate(context, R.layout.ad_empty, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
            inflate.setLayoutParams(params);
        } else {
            inflate = View.inflate(context, R.layout.ad_device_ta_detail, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            params.topMargin = ScreenMetrics.INTERFACE.dpToPx(10.0F);
            inflate.setLayoutParams(params);
        }
        return new DetailViewHolder(inflate, i);
    }

    // an empty list shows a single placeholder item of view type 1000
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the placeholder, and getItemCount returns 1 in this state, so no
        // other position is requested. Non-empty lists fall through to the default type 0, which
        // never equals 1000.
        if (null == items || items.size() == 0) {
            if (position == 0)
                return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (null == items || items.size() == 0) {
            return 1;
        }
        return items.size();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView emptyImage;
        private AppCompatTextView emptyText;

        private AppCompatTextView createTimeView;
        private AppCompatTextView firstTimeView;
        private AppCompatTextView workTimeView;
        private AppCompatTextView lastTimeView;
        private AppCompatTextView finishWorkTimeView;

        public DetailViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            // Fields for the other view type stay null, so a holder must only be bound as the type
            // it was built for.
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                createTimeView = itemView.findViewById(R.id.taCreateTime);
                firstTimeView = itemView.findViewById(R.id.taFirstTime);
                workTimeView = itemView.findViewById(R.id.taWorkTime);
                lastTimeView = itemView.findViewById(R.id.taLastTime);
                finishWorkTimeView = itemView.findViewById(R.id.taFinishWorkTime);
            }
        }
    }
}
