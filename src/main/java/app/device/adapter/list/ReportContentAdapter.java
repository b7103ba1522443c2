/*
 * Shows report reasons as toggleable items and keeps the set of chosen strings for the caller to
 * read. setItems supplies the strings, and onBindViewHolder marks each item selected when its text
 * is in the set. A tap goes through handleClick, which flips that text in the set and redraws
 * every row.
 */
package app.device.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReportContentAdapter extends RecyclerView.Adapter<ReportContentAdapter.ReportContentViewHolder> {

    public List<String> items;
    public Context context;
    /**
     * Keyed by item text, so equal strings in the list select and deselect together. setItems does
     * not clear it, so earlier choices stay in the set. getSelected returns this live set, not a
     * copy.
     */
    public Set<String> selected = new HashSet<>();

    public void setItems(String... items) {
        // Arrays.asList wraps the varargs array in a fixed-size list.
        this.items = Arrays.asList(items);
        notifyDataSetChanged();
    }

    public Set<String> getSelected() {
        return selected;
    }

    @Override
    public void onBindViewHolder(@NonNull ReportContentViewHolder holder, int position) {
        String item = items.get(position);
        ReportContentViewHolder.getContentView(holder).setText(item);
        // The selected flag is set on every bind, so a recycled row never keeps an earlier item's
        // state.
        ReportContentViewHolder.getContentView(holder).setSelected(selected.contains(item));
        holder.itemView.setOnClickListener(v -> handleClick(item));
    }

    @NonNull
    @Override
    public ReportContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View inflate = View.inflate(context, R.layout.ad_device_report_content, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        return new ReportContentViewHolder(inflate);
    }

    /**
     * A selected item is removed and an unselected one is added. notifyDataSetChanged then rebinds
     * all rows, not just the tapped one.
     */
    public final void handleClick(String item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            selected.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ReportContentViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView contentView;

        public ReportContentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.reportContent);
        }

        public static AppCompatTextView getContentView(ReportContentViewHolder holder) {
            return holder.contentView;
        }
    }
}
