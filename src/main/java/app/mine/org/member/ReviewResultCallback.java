/*
 * Handles the server reply to a review decision. Success shows the returned text and reloads the
 * review screen's data; failure shows the error message.
 */
package app.mine.org.member;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgMemberReviewActivity;

/**
 * 审核结果的回调
 */
public class ReviewResultCallback implements INetworkHelper<String> {

    public final MineOrgMemberReviewActivity activity;

    public ReviewResultCallback(MineOrgMemberReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String string) {
        activity.showToast(string);
        MineOrgMemberReviewActivity.loadData(activity);
    }

    @Override
    public void error(int code, String msg) {
        activity.showToast(msg);
    }

}
