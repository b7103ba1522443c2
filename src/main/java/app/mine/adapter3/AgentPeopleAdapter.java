/*
 * Shows a fixed strip of six round avatar slots for agent-created people, filled from agentList by
 * setAgentList. Slots 0 to 4 show the photo of the list entry at that position, or the gray head
 * placeholder when the list is null or too short. Slot 5 always shows the "more" drawable. The row
 * count never depends on the list, so binding is the only place the list is read.
 */
package app.mine.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.CropType;
import app.image.ImageLoadUtils;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmAgentPeopleModel;

import java.util.List;

/**
 * @Description: 代创建人头像，固定显示6项，最后一项为“更多”
 */
public class AgentPeopleAdapter extends RecyclerView.Adapter<AgentPeopleAdapter.AgentPeopleViewHolder> {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 列表
     */
    public List<MineSmAgentPeopleModel> agentList;


    /**
     * Stores the caller's list reference without copying it, then rebinds all six slots.
     */
    public void setAgentList(List<MineSmAgentPeopleModel> agentList) {
        this.agentList = agentList;
        notifyDataSetChanged();
    }

    @Override
    public AgentPeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Inflating with a null parent drops the layout's root params, so wrap-content
        // RecyclerView params are set here by hand.
        View view = View.inflate(context, R.layout.ad_mine_sm_agentpeople_list, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new AgentPeopleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AgentPeopleViewHolder holder, int position) {
        // Index 5 is the sixth and last slot, matching the count of 6 below; it shows the more
        // icon even when the list has fewer than five people.
        if (position == 5) {
            holder.photoView.setImageResource(R.drawable.group_face_more);
        } else if (agentList != null && position < agentList.size()) {
            final MineSmAgentPeopleModel model
                    = agentList.get(position);
            ImageLoadUtils.loadImage(holder.photoView, model.getPhoto(),
                    R.drawable.circle_gray_head, new CropType[]{CropType.CIRCLE_CROP, CropType.CENTER_CROP});
        } else {
            // Positions past the list end, and every photo slot while the list is null, still go
            // through the loader with an empty address, the gray head placeholder and the same
            // crop settings.
            ImageLoadUtils.loadImage(holder.photoView, "",
                    R.drawable.circle_gray_head, new CropType[]{CropType.CIRCLE_CROP, CropType.CENTER_CROP});
        }
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    /**
     * @Description: ViewHolder
     */
    public class AgentPeopleViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;

        public AgentPeopleViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_agentpeople_portrait);
        }
    }

}
