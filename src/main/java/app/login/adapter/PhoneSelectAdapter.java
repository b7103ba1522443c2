/*
 * Shows a list of stored user accounts, one row per UserModel, with the username as the row text.
 * Tapping a row calls onSelect and tapping its delete icon calls onDelete, each with that row's
 * user. The list is replaced as a whole through setUsers. Removing a user is left to the listener,
 * which has to supply a new list.
 */
package app.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.login.R;

import java.util.List;

public class PhoneSelectAdapter extends RecyclerView.Adapter<PhoneSelectAdapter.PhoneViewHolder> {
    /**
     * Filled in from the first parent in onCreateViewHolder when not already set.
     */
    public Context context;
    public List<UserModel> users;
    public PhoneSelectListener listener;

    /**
     * The list is stored, not copied, and notifyDataSetChanged redraws every row.
     */
    public void setUsers(List<UserModel> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PhoneViewHolder holder, final int position) {
        final UserModel user = users.get(position);
        holder.phoneText.setText(user.getUsername());
        // Both click listeners are set again on each bind because holders are reused for other
        // positions. The listener field is read at click time, so a later setListener still takes
        // effect.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(user);
            }
        });
        holder.deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(user);
            }
        });
    }

    @Override
    public PhoneViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Inflating with a null parent drops the layout's root params, so the next line sets full
        // width explicitly.
        View view = android.view.View.inflate(context, R.layout.ad_phone_select, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PhoneViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setUsers is
        // called.
        return users == null ? 0 : users.size();
    }

    public void setListener(PhoneSelectListener listener) {
        this.listener = listener;
    }

    public class PhoneViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView phoneText;
        public AppCompatImageView deleteButton;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            this.phoneText = itemView.findViewById(R.id.phone);
            this.deleteButton = itemView.findViewById(R.id.deletePhone);
        }
    }

    public interface PhoneSelectListener {
        public void onSelect(UserModel user);

        public void onDelete(UserModel user);
    }
}
