/*
 * Lists the form field types to choose from, showing each type's name, icon and description text,
 * and hands the tapped type's model to a FormTypeListener. setItems replaces the list and redraws
 * all rows; the listener may be null, in which case taps do nothing.
 */
package app.createform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.create.SfDialogFormTypeModel;

import java.util.List;

public class FormTypeAdapter extends RecyclerView.Adapter<FormTypeAdapter.FormTypeViewHolder> {

    public Context context;
    /**
     * Starts null, so setItems must run before the list is shown, because getItemCount reads its
     * size.
     */
    public List<SfDialogFormTypeModel> items;
    public FormTypeListener listener;

    public void setItems(List<SfDialogFormTypeModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FormTypeViewHolder holder, int position) {
        final SfDialogFormTypeModel model = items.get(position);
        holder.nameView.setText(model.getName());
        // getDrawableId must return a drawable resource id, since it goes straight to
        // setImageResource.
        holder.iconView.setImageResource(model.getDrawableId());
        holder.submitView.setText(model.getSubmit());
        holder.itemView.setOnClickListener(v -> {
            // Passes the model captured at bind time, so the listener receives the type object
            // itself, not a position.
            if (listener != null) listener.onTypeSelected(model);
        });
    }

    @NonNull
    @Override
    public FormTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        View v = View.inflate(context, R.layout.ad_sf_dialog_form_type, null);
        // Inflated without a parent, so width match-parent (-1) and height wrap-content (-2) are
        // set by hand.
        v.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new FormTypeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(FormTypeListener listener) {
        this.listener = listener;
    }

    public class FormTypeViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameView;
        public AppCompatImageView iconView;
        public AppCompatTextView submitView;

        public FormTypeViewHolder(@NonNull View v) {
            super(v);
            nameView = v.findViewById(R.id.name);
            iconView = v.findViewById(R.id.drawableId);
            submitView = v.findViewById(R.id.submit);
        }
    }

    public interface FormTypeListener {

        void onTypeSelected(SfDialogFormTypeModel model);

    }

}
