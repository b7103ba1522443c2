/*
 * Multiple-choice question row: bindContent passes the form, a background, a text colour and
 * editMode to SfFormMoreView, and setMoreListener hands its listener straight to that view.
 */
package app.sf.create.form.holder;

import android.view.View;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.weight.form.SfFormMoreView;

public class MoreFormHolder extends BaseFormHolder {
    public SfFormMoreView moreFormView;

    public MoreFormHolder(View itemView) {
        super(itemView);
        moreFormView = itemView.findViewById(R.id.formSelectView);
    }

    public void bindContent() {
        moreFormView.setFormData(form, R.drawable.sf_form_select_bg, R.color.color_212121, editMode);
    }

    public void setMoreListener(SfFormMoreView.OnMoreListener listener) {
        moreFormView.setOnMoreListener(listener);
    }
}
