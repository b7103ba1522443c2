/*
 * Date question row: it shows the form's answer over its placeholder hint and forwards taps on the
 * date field to OnDateClickListener. The row never changes the answer itself, so a picked date
 * shows only after the row is bound again.
 */
package app.sf.create.form.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.sf.R;

public class DateTimeFormHolder extends BaseFormHolder {

    public AppCompatTextView dateView;

    public OnDateClickListener dateListener;

    public DateTimeFormHolder(View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.selectDateTime);
        dateView.setOnClickListener(view -> {
            if (dateListener != null) {
                dateListener.onDateClick();
            }
        });
    }

    public void bindContent() {
        dateView.setHint(form.getPlaceholder());
        dateView.setText(form.getAnswer());
    }

    public void setDateClickListener(OnDateClickListener listener) {
        this.dateListener = listener;
    }

    public interface OnDateClickListener {
        void onDateClick();
    }
}
