/*
 * Single-choice question row: bindContent hands the form, a background, a text colour and editMode
 * to SfFormFirstView. It then forwards that view's checked-change events, with group and checked
 * id, to OnFormSelectListener.
 */
package app.sf.create.form.holder;

import android.view.View;
import android.widget.RadioGroup;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.weight.form.SfFormFirstView;

public class FirstFormHolder extends BaseFormHolder {
    public SfFormFirstView firstFormView;
    public OnFormSelectListener selectListener;

    public FirstFormHolder(View itemView) {
        super(itemView);
        firstFormView = itemView.findViewById(R.id.formSelectView);
    }

    public void bindContent() {
        firstFormView.setFormData(form, R.drawable.sf_form_select_bg, R.color.color_212121, editMode);

        // Set again on every bind, replacing the previous listener; selectListener is read only
        // when an event fires, so it may be set later.
        firstFormView.setOnCheckedChangeListener((group, checkedId) -> {
            if (selectListener != null) {
                selectListener.onCheckedChange(group, checkedId);
            }
        });
    }

    public void setSelectListener(OnFormSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnFormSelectListener {
        void onCheckedChange(RadioGroup group, int checkedId);
    }
}
