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
     * Only the placeholder is bound; a stored answer is not written into the input.
     */
    public void bindContent() {
        numberInput.setHint(form.getPlaceholder());
    }
}
