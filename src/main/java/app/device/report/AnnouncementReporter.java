package app.device.report;

public class AnnouncementReporter {
    /**
     * Opens the announcement report page with the given content id and type.
     */
    public static void reportAnnouncement(String contentId, int type) {
        d.a.a.a.d.a_2 card = d.a.a.a.e.a_2
                .b()
                .a("/device/announcement/report/activity");
        // The keys "contentId" and "type" are the names the report page must read them by.
        card.a("contentId", contentId);
        card.a("type", type);
        card.t();
    }
}
