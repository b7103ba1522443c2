/*
 * Lists household members in a RecyclerView. Each row is a swipe layout, and both its front
 * content and the delete view revealed by swiping report the row's model to one listener. A null
 * or empty list appears as a single placeholder row of type 1000, which binding leaves as its
 * layout defines it. A ViewBinderHelper keyed by each member's id remembers which rows are swiped
 * open across recycling and allows only one open row at a time. setItems must supply a list before
 * appendItems can add to it.
 */
package app.mine.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHousePeopleListModel;

import app.ui.AvatarLoader;

import java.util.List;

public class HousePeopleAdapter extends RecyclerView.Adapter<HousePeopleAdapter.HousePeopleViewHolder> {

    /**
     * Kept by reference; appendItems adds into this same list, so the caller's list changes too.
     */
    public List<MineSmHousePeopleListModel> items;
    public Context context;
    public HousePeopleActionListener listener;
    /**
     * One helper per adapter, so the swipe states it records by id outlast holder recycling for as
     * long as the adapter lives.
     */
    public ViewBinderHelper viewBinder = new ViewBinderHelper();

    /**
     * Ignored while no list has been set; otherwise appends the items and redraws every row.
     */
    public void appendItems(List<MineSmHousePeopleListModel> items) {
        if (this.items == null) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<MineSmHousePeopleListModel> getItems() {
        return items;
    }

    public void setItems(List<MineSmHousePeopleListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HousePeopleViewHolder holder, int position) {
        // Placeholder holders have no views looked up, so nothing is bound for them.
        if (getItemViewType(position) != 1000) {
            final MineSmHousePeopleListModel model = items.get(position);
            // Closes the recycled layout first, then the binder applies whatever state it recorded
            // for this member's id.
            HousePeopleViewHolder.getSwipeLayout(holder).close(true);
            viewBinder.bind(HousePeopleViewHolder.getSwipeLayout(holder), model.getId());
            // Applied on every bind; while it is set, opening one row closes any other open row.
            viewBinder.setOpenOnlyOne(true);
            HousePeopleViewHolder.getNameText(holder).setText(model.getRealName());
            HousePeopleViewHolder.getRelationText(holder).setText(model.getRelation());
            AvatarLoader.loadAvatar(HousePeopleViewHolder.getPortraitImage(holder), model.getPhoto());
            // Both click handlers capture this bind's model and replace the handlers a recycled
            // holder still carried.
            HousePeopleViewHolder.getContentLayout(holder).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(model);
                }
            });
            HousePeopleViewHolder.getDeleteText(holder).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClick(model);
                }
            });
        }
    }

    @Override
    public HousePeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View v;
        // Inflated without a parent, so layout params are set here: the placeholder fills the
        // list, and member rows wrap their height.
        if (viewType == 1000) {
            v = View.inflate(context, R.layout.ad_empty, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            v = View.inflate(context, R.layout.ad_mine_sm_housepeople_list, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new HousePeopleViewHolder(v, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // 1000 marks the placeholder row for an empty list
        if (items == null || items.size() == 0) {
            return 1000;
        } else {
            // Member rows use the default type 0, which keeps them distinct from the placeholder's
            // 1000.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows a single placeholder row.
        return items != null && items.size() > 0 ? items.size() : 1;
    }

    public void setListener(HousePeopleActionListener listener) {
        this.listener = listener;
    }

    /**
     * Views are looked up only for member rows. On a placeholder holder every field stays null, so
     * the static getters return null there.
     */
    public class HousePeopleViewHolder extends RecyclerView.ViewHolder {
        public SwipeRevealLayout swipeLayout;
        public LinearLayout contentLayout;
        public TextView nameText;
        public TextView relationText;
        public ImageView portraitImage;
        public TextView deleteText;

        public HousePeopleViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != 1000) {
                swipeLayout = itemView.findViewById(R.id.swipeRevealLayout);
                contentLayout = itemView.findViewById(R.id.contentLayout);
                nameText = itemView.findViewById(R.id.housePeopleName);
                relationText = itemView.findViewById(R.id.housePeopleRelation);
                portraitImage = itemView.findViewById(R.id.housePeoplePortrait);
                deleteText = itemView.findViewById(R.id.delete);
            }
        }

        public static SwipeRevealLayout getSwipeLayout(HousePeopleViewHolder viewHolder) {
            return viewHolder.swipeLayout;
        }

        public static TextView getNameText(HousePeopleViewHolder viewHolder) {
            return viewHolder.nameText;
        }

        public static TextView getRelationText(HousePeopleViewHolder viewHolder) {
            return viewHolder.relationText;
        }

        public static ImageView getPortraitImage(HousePeopleViewHolder viewHolder) {
            return viewHolder.portraitImage;
        }

        public static LinearLayout getContentLayout(HousePeopleViewHolder viewHolder) {
            return viewHolder.contentLayout;
        }

        public static TextView getDeleteText(HousePeopleViewHolder viewHolder) {
            return viewHolder.deleteText;
        }
    }

    /**
     * onDeleteClick fires from the view revealed by swiping, and onItemClick fires from the front
     * content.
     */
    public interface HousePeopleActionListener {
        void onDeleteClick(MineSmHousePeopleListModel model);

        void onItemClick(MineSmHousePeopleListModel model);
    }
}
