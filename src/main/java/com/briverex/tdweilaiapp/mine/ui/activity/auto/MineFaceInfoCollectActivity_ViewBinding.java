package com.briverex.tdweilaiapp.mine.ui.activity.auto;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineFaceInfoCollectActivity_ViewBinding implements Unbinder {
    public MineFaceInfoCollectActivity target;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type.
     */
    public MineFaceInfoCollectActivity_ViewBinding(MineFaceInfoCollectActivity target, View source) {
        this.target = target;

        target.texture_faceinfo = Utils.findRequiredViewAsType(source, R.id.texture_faceinfo, "field 'texture_faceinfo'", TextureView.class);
        target.iv_faceinfo_found = Utils.findRequiredViewAsType(source, R.id.iv_faceinfo_found, "field 'iv_faceinfo_found'", ImageView.class);
    }

    @Override
    public void unbind() {
        MineFaceInfoCollectActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.texture_faceinfo = null;
        target.iv_faceinfo_found = null;
    }
}
