/*
 * Shows a list of DeviceStMcListModel items in a RecyclerView, marks the one whose id equals
 * selectedId, and reports taps to an OnClassClickListener. setData replaces the list and the
 * selection together and rebinds every row. When the list is null or empty, getItemCount reports
 * one item and getItemViewType marks position 0 as EMPTY_VIEW. onCreateViewHolder then inflates
 * the placeholder layout, and the holder looks up only the placeholder views. Each branch keys off
 * that same view type, so the two sets of holder fields are never mixed.
 */
package device.adapter.classes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcListModel;

import java.util.List;

public class MyClassAdapter extends RecyclerView.Adapter<MyClassAdapter.MyClassViewHolder> {
    // View type of the placeholder item shown while the list is empty
    private static final int EMPTY_VIEW = 1000;

    /**
     * Taken from the first parent passed to onCreateViewHolder and kept for every later inflation.
     */
    public Context context;

    public List<DeviceStMcListModel> classes;
    public String selectedId;

    /**
     * The list is stored as given, not copied, and every item is rebound; a null list is allowed
     * and yields the single placeholder row.
     */
    public void setData(List<DeviceStMcListModel> classes, String selectedId) {
        this.classes = classes;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();

        View view;
        if (viewType == EMPTY_VIEW)
        {
            view = View.inflate(context, R.layout.ad_empty,null);
            // Inflating without a parent drops the root layout parameters, so they are set here;
            // the placeholder fills the list, while data rows below wrap their height.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            ));
        }
        else
        {
            view = View.inflate(context, R.layout.ad_device_st_my_class,null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
        return new MyClassViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MyClassViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW)
        {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据");
        }
        else
        {
            DeviceStMcListModel model = classes.get(position);

            holder.nameText.setText(model.getName());
            holder.statusImage.setVisibility(model.getTodayCourse() == 0 ? View.GONE: View.VISIBLE);
            // A null selectedId matches no row; getId() must not return null.
            holder.selectImage.setVisibility(model.getId().equals(selectedId) ? View.VISIBLE: View.GONE);

            // The listener is read when the tap happens, so one registered after binding still
            // receives clicks.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClassClick(model);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with an empty list position 0 gets 1000, and any real row gets the
        // superclass default type 0.
        if ((classes == null || classes.size() == 0) && position == 0)
            return EMPTY_VIEW;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One placeholder item when there is no data
        return classes == null || classes.size() == 0 ? 1: classes.size();
    }

    public class MyClassViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView selectImage;
        public AppCompatImageView statusImage;
        public AppCompatTextView nameText;
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        public MyClassViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == EMPTY_VIEW)
            {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            }
            else
            {
                selectImage = itemView.findViewById(R.id.myClassSelect);
                statusImage = itemView.findViewById(R.id.myClassStatus);
                nameText = itemView.findViewById(R.id.myClassName);
            }
        }
    }

    public interface OnClassClickListener {
        void onClassClick(DeviceStMcListModel model);
    }

    public OnClassClickListener listener;
    public void setOnClassClickListener(OnClassClickListener listener) {
        this.listener = listener;
    }
}
