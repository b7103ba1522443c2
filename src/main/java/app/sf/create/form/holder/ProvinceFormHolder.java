/*
 * Province, city and district question row: it shows the stored answer and forwards taps to
 * OnProvinceClickListener, which does the choosing; the row shows a new answer only after it is
 * bound again.
 */
package app.sf.create.form.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.sf.R;

public class ProvinceFormHolder extends BaseFormHolder {

    public AppCompatTextView provinceView;

    public OnProvinceClickListener provinceListener;

    public ProvinceFormHolder(View itemView) {
        super(itemView);
        provinceView = itemView.findViewById(R.id.province);
        provinceView.setOnClickListener(view -> {
            if (provinceListener != null) {
                provinceListener.onProvinceClick();
            }
        });
    }

    public void bindContent() {
        // With no answer yet, the field reads "选择".
        provinceView.setText(TextUtils.isEmpty(form.getAnswer()) ? "选择" : form.getAnswer());
    }

    public void setProvinceClickListener(OnProvinceClickListener listener) {
        this.provinceListener = listener;
    }

    public interface OnProvinceClickListener {
        void onProvinceClick();
    }
}
