/*
 * Feeds a list of strings to a RecyclerView as tappable text rows, and shows a single placeholder
 * row from the ad_empty layout when the list is null or empty. getItemCount and getItemViewType
 * agree on that case by reporting one item of type emptyType, and the holder and the binder skip
 * the text views for it. Row taps report the row's position to the registered listener.
 */
package app.ui.dialog.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.R;

import java.util.List;

public class PopupListAdapter extends RecyclerView.Adapter<PopupListAdapter.ItemViewHolder> {
    public List<String> items;
    /**
     * Any value other than 0 works here, since ordinary rows use the base adapter's default view
     * type 0.
     */
    public int emptyType = 100;
    public Context context;
    public OnItemClickListener listener;

    public void setItems(List<String> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent and kept for later inflations.
        if (context == null) context = parent.getContext();
        View rootView = null;
        if (viewType == emptyType) {
            rootView = View.inflate(context, R.layout.ad_empty, null);
            rootView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            rootView = View.inflate(context, R.layout.ad_pop_default, null);
            rootView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ItemViewHolder(rootView, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final int currPosition = position;
        if (getItemViewType(position) == emptyType) {
            return;
        } else {
            //只有一条时不显示line
            holder.lineView.setVisibility(items.size() == 1? View.GONE : View.VISIBLE);
            holder.textView.setText(items.get(position));
            // The position is fixed at bind time, but the listener is read at click time, so it
            // can be set after the items.
            holder.itemView.setOnClickListener((view) -> {
                if (listener != null) listener.onItemClick(currPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list counts as 1 row, and three items count as 3.
        return (items == null || items.size() == 0) ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0)
            return emptyType;
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textView;
        public View lineView;

        public ItemViewHolder(View itemView, int viewType) {
            super(itemView);
            // Placeholder holders keep textView and lineView null; onBindViewHolder returns before
            // using them.
            if (viewType == emptyType) return;
            textView = itemView.findViewById(R.id.textView);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
