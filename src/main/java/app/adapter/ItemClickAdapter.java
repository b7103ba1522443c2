/*
 * RecyclerView adapter base that wires each bound row's click to an optional item-click listener
 * and holds a second listener for check-state changes. Subclasses that override onBindViewHolder
 * must call super to keep the click wiring.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemClickAdapter extends RecyclerView.Adapter{
    public OnItemClickListener clickListener;
    public OnItemStateListener stateListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks. The position reported is the one passed at bind time.
        holder.itemView.setOnClickListener(v -> {
            OnItemClickListener listener = clickListener;
            if (listener != null) listener.onItemClick(position);
        });
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setStateListener(OnItemStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemStateListener {
        void onStateChanged(View view, boolean isChecked, int position);
    }
}
