/*
 * Handles a successful review reply by showing the returned text and reloading the review screen's
 * data. Errors are ignored, so a failed call gives neither a toast nor a refresh.
 */
package app.mine.org.member;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgMemberReviewActivity;

/**
 * 审核成功的回调
 */
public class ReviewSuccessCallback implements INetworkHelper<String> {

    public final MineOrgMemberReviewActivity activity;

    public ReviewSuccessCallback(MineOrgMemberReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String string) {
        activity.showToast(string);
        MineOrgMemberReviewActivity.loadData(activity);
    }

    @Override
    public void error(int code, String msg) {
        // do nothing
    }

}
