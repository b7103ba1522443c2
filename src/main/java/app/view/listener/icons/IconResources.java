/*
 * Drawable ids for black and white back icons. The other constants are aliases, and BACK and
 * DEFAULT both give the black icon.
 */
package app.view.listener.icons;

import com.briverex.tdweilaiapp.base.R;

public interface IconResources {

    // 返回图标，黑色
    int returnBlack = R.drawable.return_black;
    // 返回图标，白色
    int returnWhite = R.drawable.return_white;
    int RETURN_BLACK = returnBlack;
    int RETURN_WHITE = returnWhite;
    // 默认的返回图标
    int BACK = returnBlack;
    int DEFAULT = returnBlack;
}
