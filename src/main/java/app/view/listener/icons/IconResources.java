package app.view.listener.icons;

import com.briverex.tdweilaiapp.base.R;

/**
 * Fields are implicitly public static final drawable resource ids.
 */
public interface IconResources {

    // 返回图标，黑色
    int returnBlack = R.drawable.return_black;
    // 返回图标，白色
    int returnWhite = R.drawable.return_white;
}
