package app.sf.create.form.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.briverex.tdweilaiapp.sf.R;

/**
 * Upload-image question; only the title and required marker from bindForm are bound.
 */
public class ImageFormHolder extends BaseFormHolder {

    public ImageFormHolder(View itemView) {
        super(itemView);
        AppCompatImageView imageView = itemView.findViewById(R.id.img);
    }

    public void bindContent() {

    }
}
