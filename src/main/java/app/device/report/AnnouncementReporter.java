package app.device.report;

public class AnnouncementReporter {
    /**
     * Opens the announcement report page with the given content id and type.
     */
    public static void reportAnnouncement(String contentId, int type) {
        com.alibaba.android.arouter.facade.Postcard card = com.alibaba.android.arouter.launcher.ARouter
                .getInstance()
                .build("/device/announcement/report/activity");
        // The keys "contentId" and "type" are the names the report page must read them by.
        card.withString("contentId", contentId);
        card.withInt("type", type);
        card.navigation();
    }
}
