package app.sf.create.form.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.briverex.tdweilaiapp.sf.R;

import app.image.ImageLoadUtils;

/**
 * Upload-image question: the title and required marker from bindForm, and the uploaded image once
 * the question has one as its answer.
 */
public class ImageFormHolder extends BaseFormHolder {
    public AppCompatImageView imageView;

    public ImageFormHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img);
    }

    public void bindContent() {
        if (TextUtils.isEmpty(form.getAnswer())) imageView.setImageResource(R.drawable.sf_create_form_input);
        else ImageLoadUtils.loadImage(imageView, form.getAnswer());
    }
}
