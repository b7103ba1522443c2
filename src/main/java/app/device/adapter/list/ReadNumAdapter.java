/*
 * Fills the reader grid in the notice header with exactly nine avatar cells. The first eight show
 * reader photos or a default head, and the ninth always shows a fixed placeholder image.
 * setMembers replaces the reader list and refreshes the grid. onBindViewHolder loads each cell
 * through ImageLoadUtils with circular cropping and forwards taps on real readers to
 * ReadNumListener.
 */
package app.device.adapter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeMemberLogsModel;

import app.image.CropType;
import app.image.ImageLoadUtils;

import java.util.List;

public class ReadNumAdapter extends RecyclerView.Adapter<ReadNumAdapter.ReadNumViewHolder> {

    /**
     * Held by reference; may be null or have fewer than eight entries. Cells without a reader fall
     * back to the default head and get no tap handler.
     */
    public List<DeviceNoticeMemberLogsModel> members;
    public Context context;
    public ReadNumListener listener;

    public void setMembers(List<DeviceNoticeMemberLogsModel> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ReadNumViewHolder holder, int i) {
        // Holders are recycled, so the handler is cleared first. Without this, a cell that now
        // shows a default head would keep the handler of the reader it showed before.
        ReadNumViewHolder.getAvatarView(holder).setOnClickListener(null);
        // the last of the nine cells shows the default placeholder
        if (i == 8) {
            ImageLoadUtils.loadImage(ReadNumViewHolder.getAvatarView(holder), R.drawable.device_read_num_head_default, new CropType[]{CropType.CIRCLE_CROP});
        } else {
            if (members != null && i < members.size()) {
                DeviceNoticeMemberLogsModel model = members.get(i);
                // A reader without a photo gets the default head but still reports taps.
                if (TextUtils.isEmpty(model.getPhoto())) {
                    ImageLoadUtils.loadImage(ReadNumViewHolder.getAvatarView(holder), R.drawable.head, new CropType[]{CropType.CENTER_CROP, CropType.CIRCLE_CROP});
                } else {
                    ImageLoadUtils.loadImage(ReadNumViewHolder.getAvatarView(holder), model.getPhoto(), new CropType[]{CropType.CENTER_CROP, CropType.CIRCLE_CROP});
                }
                ReadNumViewHolder.getAvatarView(holder).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onMemberClick(model);
                    }
                });
            } else {
                ImageLoadUtils.loadImage(ReadNumViewHolder.getAvatarView(holder), R.drawable.head, new CropType[]{CropType.CENTER_CROP, CropType.CIRCLE_CROP});
            }
        }
    }

    @NonNull
    @Override
    public ReadNumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        view = View.inflate(context, R.layout.ad_device_read_num, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new ReadNumViewHolder(view);
    }

    public void setListener(ReadNumListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Fixed at nine whatever the member count, matching the nine-column grid set up by the
        // notice header holder.
        return 9;
    }

    public class ReadNumViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView avatarView;

        public ReadNumViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.head);
        }

        public static AppCompatImageView getAvatarView(ReadNumViewHolder holder) {
            return holder.avatarView;
        }
    }

    public interface ReadNumListener {
        /**
         * 阅读成员的点击
         *
         * @param model
         */
        void onMemberClick(DeviceNoticeMemberLogsModel model);
    }
}
