/*
 * Displays a list of strings supplied once through the constructor, one text row per entry. There
 * is no setter, so the rows change only if the caller alters that same list and notifies the
 * adapter.
 */
package device.ta.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;

import java.util.List;

public class TaWeekAdapter extends RecyclerView.Adapter<TaWeekAdapter.WeekViewHolder> {

    private Context context;

    private List<String> weeks;

    /**
     * The list must be non-null, because getItemCount reads its size with no check.
     */
    public TaWeekAdapter(List<String> weeks) {
        this.weeks = weeks;
    }

    @Override
    public void onBindViewHolder(@NonNull WeekViewHolder weekViewHolder, int i) {
        weekViewHolder.weekView.setText(weeks.get(i));
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context comes from the first parent and is reused for later inflations.
        if (null == context)
            context = viewGroup.getContext();

        View inflate = View.inflate(context, R.layout.ad_device_ta_week, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(params);
        return new WeekViewHolder(inflate);
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView weekView;

        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);
            weekView = itemView.findViewById(R.id.weekView);
        }
    }
}
