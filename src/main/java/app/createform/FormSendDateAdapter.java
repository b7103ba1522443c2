/*
 * Shows a row of send dates, each with its date text and selected state read from its model, and
 * reports taps by position to a DateSelectListener only while selection is enabled. The adapter
 * never changes a model's selected flag itself, so a tap changes the look only after the models
 * change and the rows are rebound.
 */
package app.createform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.create.SfFormSendDateModel;

import app.ui.ScreenMetrics;

import java.util.List;

public class FormSendDateAdapter extends RecyclerView.Adapter<FormSendDateAdapter.DateViewHolder> {

    /**
     * Kept by reference from the constructor; must not be null, since getItemCount reads its size.
     */
    public List<SfFormSendDateModel> dates;
    public Context context;
    public boolean selectable;
    public DateSelectListener listener;

    public FormSendDateAdapter(List<SfFormSendDateModel> dates) {
        this.dates = dates;
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        final SfFormSendDateModel model = dates.get(position);
        holder.dateView.setText(model.getDate());
        holder.dateView.setSelected(model.isSelect());
        holder.itemView.setOnClickListener(v -> {
            // selectable is read at click time, so setSelectable takes effect without rebinding;
            // the position passed is the one captured at bind.
            if (listener != null && selectable) listener.onDateSelected(position);
        });
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        View v = View.inflate(context, R.layout.ad_sf_form_send_date_select, null);
        // Rows wrap their content and get 5 dp on each side, converted to pixels.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-2, -2);
        lp.leftMargin = ScreenMetrics.INTERFACE.dpToPx(5.0F);
        lp.rightMargin = ScreenMetrics.INTERFACE.dpToPx(5.0F);
        v.setLayoutParams(lp);
        return new DateViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView dateView;

        public DateViewHolder(@NonNull View v) {
            super(v);
            dateView = v.findViewById(R.id.content);
        }
    }

    public interface DateSelectListener {

        void onDateSelected(int position);

    }

}
