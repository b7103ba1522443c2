package app.sf.create.form.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.briverex.tdweilaiapp.sf.R;

public class NumberFormHolder extends BaseFormHolder {
    public AppCompatEditText numberInput;

    public NumberFormHolder(View itemView) {
        super(itemView);
        numberInput = itemView.findViewById(R.id.number);
    }

    /**
     * Binds the placeholder and the stored answer, so a reused row shows no earlier row's text.
     */
    public void bindContent() {
        numberInput.setHint(form.getPlaceholder());
        numberInput.setText(form.getAnswer());
    }
}
