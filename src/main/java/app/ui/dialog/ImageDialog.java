/*
 * Shows an image fetched by URL in a plain dialog, loaded through Glide into a single ImageView;
 * tapping the image closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.briverex.tdweilaiapp.base.R;

public class ImageDialog extends Dialog {

    public Context context;
    public ImageView imageView;

    public ImageDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_image);
        imageView = findViewById(R.id.iv_dialog_show);
        // Tapping the image dismisses the dialog, and the same instance can be shown again by
        // another loadImage call.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Hands url and imageView to Glide, then shows the dialog straight away. Each call reuses
     * the same dialog and ImageView.
     */
    public void loadImage(String url) {
        // Glide loads asynchronously, so the dialog may appear before the image has arrived.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .into(imageView);
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
