/*
 * Drives a home screen list with one header row followed by forum post rows. Position 0 is always
 * the header, built from the head model: the organisation name, a looping banner pager,
 * announcements, a profile prompt, a four-per-page device pager and a grid of shortcut buttons.
 * When the forum list is null, position 1 is an empty placeholder; otherwise positions 1 and up
 * map to forum items at index position minus one. Bind methods read and write shared app-wide
 * state (current user, organisation id and name, announcement expanded flag). Every tap is
 * forwarded to the optional DeviceMainListener, and the owning fragment is asked to scroll to top
 * after header-affecting changes.
 */
package app.device.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.widget.MarqueeTextView;
import com.briverex.tdweilaiapp.base.widget.VpPointView;
import com.briverex.tdweilaiapp.base.widget.viewPager.CustomViewPager;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceListBean;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceHeadMemberModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceOrgModel;
import com.briverex.tdweilaiapp.device.http.model.device.DeviceBannerModel;
import com.briverex.tdweilaiapp.device.http.model.device.DeviceHeadModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeListModel;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceDetailsActivity;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceRealTimeMonitActivity;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.briverex.tdweilaiapp.information.http.model.InfoForumListModel;

import app.data.AppContext;
import app.data.UserStore;
import app.device.adapter.DeviceGroupPagerAdapter;
import app.device.adapter.DeviceListAdapter;
import app.common.DrawableFactory;
import app.common.StringConcat;
import app.image.CropType;
import app.image.ImageLoadUtils;
import app.ui.AvatarLoader;
import app.ui.ScreenMetrics;
import app.ui.TextDrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceMainAdapter extends RecyclerView.Adapter<DeviceMainAdapter.DeviceMainViewHolder> {

    /**
     * View type for the placeholder row shown at position 1 when there are no forum items; the
     * header uses the literal 1003 throughout.
     */
    private static final int EMPTY_VIEW = 1000;

    /**
     * Taken from the first parent in onCreateViewHolder and reused by every bind method and click
     * handler, so it stays null until a holder has been created.
     */
    private Context context;
    /**
     * The same list object passed to setForumList and returned by getForumList; appendForumList
     * adds to it in place.
     */
    private List<InfoForumListModel> forumList;
    /**
     * The header row is only bound when this is non-null; an unset model leaves the header views
     * as inflated.
     */
    private DeviceHeadModel headModel;

    /**
     * Optional; every callback site checks it for null, so taps are silently ignored until
     * setListener is called.
     */
    private DeviceMainListener listener;

    /**
     * Asked to scroll to top after header data changes, a non-refresh list update, an announcement
     * tap and a profile prompt close.
     */
    private final DeviceMainFragment fragment;

    public DeviceMainAdapter(DeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the live list held by the adapter, so changes made by the caller show up on the next
     * bind.
     */
    public List<InfoForumListModel> getForumList() {
        return forumList;
    }

    /**
     * Only stores the model and calls the fragment's scrollToTop; no notify call is made here.
     */
    public void setHeadModel(DeviceHeadModel headModel) {
        this.headModel = headModel;
        fragment.scrollToTop();
    }

    /**
     * With isRefresh the whole adapter is notified; otherwise only the fragment's scrollToTop is
     * called and no notify call is made here.
     */
    public void setForumList(List<InfoForumListModel> forumList, boolean isRefresh) {
        this.forumList = forumList;
        if (isRefresh) {
            notifyDataSetChanged();
        } else {
            fragment.scrollToTop();
        }
    }

    /**
     * Views are inflated without a root, so the root's XML layout params are dropped; explicit
     * match-parent width and wrap-content height are set instead. The view type is handed to the
     * holder so it looks up only that layout's child views.
     */
    @NonNull
    @Override
    public DeviceMainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == EMPTY_VIEW) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (viewType == 1003) {
            view = View.inflate(context, R.layout.ad_device_head, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = View.inflate(context, R.layout.ad_device_content, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new DeviceMainViewHolder(view, viewType);
    }

    /**
     * Does nothing when no list has been set yet, so a page loaded before setForumList is dropped
     * rather than becoming the first list.
     */
    public void appendForumList(List<InfoForumListModel> forumList) {
        if (this.forumList == null) {
            return;
        }
        // Appends into the caller's original list object, then notifies the whole adapter.
        this.forumList.addAll(forumList);
        notifyDataSetChanged();
    }

    /**
     * Order matters: organisation state is settled first because the announcement branch compares
     * the stored organisation name against the placeholder set here, and the user is saved only
     * after both join and profile flags are updated.
     */
    private void bindHeader(@NonNull DeviceMainViewHolder holder) {
        UserModel user = UserStore.INTERFACE.getCurrentUser();
        List<DeviceOrgModel> orgModels = headModel.getOrgList();
        // Having any organisation marks the user as joined; the first organisation becomes current
        // only if no organisation id is stored yet, so an earlier choice survives rebinding.
        if (orgModels != null && orgModels.size() > 0) {
            user.setIsJoinOrg(true);
            if (TextUtils.isEmpty(AppContext.INTERFACE.getOrgId())) {
                AppContext.INTERFACE.setOrgId(orgModels.get(0).getOrgId());
                AppContext.INTERFACE.setOrgName(orgModels.get(0).getOrgname());
            }
            if (listener != null) {
                listener.onOrgJoined();
            }
        } else {
            // With no organisations the stored id is cleared and the name set to the placeholder
            // that the no-notice branch below checks.
            user.setIsJoinOrg(false);
            AppContext.INTERFACE.setOrgId("");
            AppContext.INTERFACE.setOrgName("请先加入组织");
        }
        holder.headOrgName.setText(AppContext.INTERFACE.getOrgName());
        bindBanners(holder, headModel);
        List<DeviceNoticeListModel> notices = headModel.getNotice();
        List<String> titles = new ArrayList<>();
        // The stored expanded flag is read and then inverted, so each header bind flips between
        // the full list (arrow 270) and the scrolling title line (arrow 90). For example, flag
        // true shows the list and stores false, so the next bind shows the titles.
        if (notices != null && notices.size() > 0) {
            boolean isExpanded = AppContext.INTERFACE.isAnnouncementExpanded();
            // The tag marks the announcement row as tappable; the click handler in bindHeadClicks
            // casts it to boolean, so it has to be set in both branches before that handler can
            // run.
            holder.announcementLayout.setTag(true);
            if (isExpanded) {
                AppContext.INTERFACE.setAnnouncementExpanded(false);
                holder.noticeArrow.setRotation(270);
                holder.noticeList.setVisibility(View.VISIBLE);
                holder.noticeContent.setVisibility(View.GONE);
                holder.noticeAdapter.setNotices(notices);
            } else {
                AppContext.INTERFACE.setAnnouncementExpanded(true);
                holder.noticeArrow.setRotation(90);
                holder.noticeList.setVisibility(View.GONE);
                holder.noticeContent.setVisibility(View.VISIBLE);
                titles.clear();
                for (DeviceNoticeListModel notice : notices) {
                    titles.add(notice.getTitle());
                }
                holder.noticeContent.showMessages(titles.toArray(new String[titles.size()]), 1);
            }
        } else {
            // With no notices the row is untappable, one message is shown depending on whether an
            // organisation is joined, and the flag is reset to false so the first bind after
            // notices arrive shows the title line.
            holder.announcementLayout.setTag(false);
            titles.clear();
            if ("请先加入组织".equals(AppContext.INTERFACE.getOrgName())) {
                titles.add("您未加入组织，暂时无法查看公告");
            } else {
                titles.add("当前组织暂无公告");
            }
            AppContext.INTERFACE.setAnnouncementExpanded(false);
            holder.noticeArrow.setRotation(90);
            holder.noticeList.setVisibility(View.GONE);
            holder.noticeContent.setVisibility(View.VISIBLE);
            holder.noticeContent.showMessages(titles.toArray(new String[titles.size()]), titles.size());
        }
        DeviceHeadMemberModel member = headModel.getMember();
        // The profile counts as complete only when the member exists with both a real name and a
        // face path.
        if (member != null && !TextUtils.isEmpty(member.getRealName()) && !TextUtils.isEmpty(member.getFacePath())) {
            user.setIsPerfect(true);
            holder.devicePerfect.setVisibility(View.GONE);
        } else {
            // A selected close button hides the prompt for this one bind and is then cleared, so
            // the following bind shows the prompt again if the profile is still incomplete.
            holder.devicePerfect.setVisibility(holder.devicePerfectClose.isSelected() ? View.GONE : View.VISIBLE);
            if (holder.devicePerfectClose.isSelected()) {
                holder.devicePerfectClose.setSelected(false);
            }
            user.setIsPerfect(false);
        }
        // Persists both flags set above, whether the user has joined an organisation and whether
        // the profile is complete.
        UserStore.INTERFACE.saveUser(user);
        if (listener != null) {
            listener.onHeaderBound();
        }
        ConstraintLayout orgSubmitLayout = holder.orgSubmitLayout;
        // The submit layout is hidden whenever there are no forum items, including when the list
        // is null.
        orgSubmitLayout.setVisibility(forumList == null || forumList.size() == 0 ? View.GONE : View.VISIBLE);
        // Devices and click handlers are bound last, after the user has been saved and
        // onHeaderBound has fired.
        bindDevices(holder, headModel);
        bindHeadClicks(holder, headModel);
    }

    /**
     * Header rows need a non-null head model; content rows shift by one because position 0 is the
     * header.
     */
    @Override
    public void onBindViewHolder(@NonNull DeviceMainViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The placeholder row has nothing to bind.
        if (itemViewType == EMPTY_VIEW) {

        } else if (itemViewType == 1003) {
            if (headModel != null) {
                AppCompatImageView headOrgNameSubmitHover = holder.orgSubmitBg;
                headOrgNameSubmitHover.setImageDrawable(DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(2.0f), R.color.color_0077E6));
                bindHeader(holder);
            }
        } else {
            bindForumItem(holder, position - 1);
        }
    }

    private void bindDevices(@NonNull DeviceMainViewHolder holder, DeviceHeadModel headModel) {
        DeviceGiDeviceModel devices = headModel.getDevices();
        if (devices != null) {
            List<DeviceGiDeviceModel> groups = new ArrayList<>();
            DeviceGiDeviceModel group = null;
            // Splits the flat device list into pages of four. A page is closed when it reaches
            // four items or at the index equal to getTotal() minus one, so with ten devices and a
            // total of 10 the pages hold 4, 4 and 2.
            for (int i = 0; i < devices.getList().size(); i++) {
                if (i % 4 == 0) {
                    group = new DeviceGiDeviceModel();
                }
                group.getList().add(devices.getList().get(i));
                if (group.getList().size() == 4 || i == devices.getTotal() - 1) {
                    groups.add(group);
                }
            }
            // One indicator point per page, and the pager is reset to its first page on every
            // bind.
            holder.devicePoint.addPoints(groups.size(), R.drawable.vp_point_bg);

            holder.deviceAdapter.setDevices(groups);
            holder.devicePager.setCurrentItem(0);
        } else {
            holder.devicePoint.addPoints(0, R.drawable.vp_point_bg);
            holder.deviceAdapter.setDevices(new ArrayList<>());
            holder.devicePager.setCurrentItem(0);
        }

        // The holder is recycled and rebound, so the previous page listener is removed first;
        // otherwise listeners would pile up on the same pager.
        if (holder.devicePageListener != null) {
            holder.devicePager.removeOnPageChangeListener(holder.devicePageListener);
        }
        holder.devicePager.addOnPageChangeListener(holder.devicePageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                holder.devicePoint.setSelectedPoint(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Video and settings taps open screens directly with the cached context; device and switch
        // taps go to the listener.
        holder.deviceAdapter.setDeviceClickListener(new DeviceListAdapter.DeviceListListener() {
            @Override
            public void onVideoClick(DeviceGiDeviceListBean deviceListBean) {
                DeviceRealTimeMonitActivity.start(context, deviceListBean);
            }

            @Override
            public void onSetClick(DeviceGiDeviceListBean deviceListBean) {
                // Passes the organisation id stored in app state at tap time, not at bind time.
                DeviceDetailsActivity.launch(context, AppContext.INTERFACE.getOrgId(), deviceListBean);
            }

            @Override
            public void onDeviceClick(DeviceGiDeviceListBean deviceListBean) {
                if (listener != null) {
                    listener.onDeviceClick(deviceListBean);
                }
            }

            @Override
            public void onSwitchClick(View view, DeviceGiDeviceListBean deviceListBean) {
                if (listener != null) {
                    // Only the device's code is forwarded, along with the tapped view.
                    listener.onDeviceCodeClick(view, deviceListBean.getCode());
                }
            }
        });
    }

    /**
     * Each handler captures this bind's holder and head model; both the organisation name and its
     * submit button report the submit view as the anchor.
     */
    private void bindHeadClicks(@NonNull DeviceMainViewHolder holder, final DeviceHeadModel headModel) {
        holder.headOrgName.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrgClick(holder.headOrgNameSubmit, headModel);
            }
        });
        holder.headOrgNameSubmit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrgClick(holder.headOrgNameSubmit, headModel);
            }
        });
        holder.qrCodeScan.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQrScanClick();
            }
        });
        holder.scheduleAttendance.setOnClickListener(v -> {
            if (listener != null) {
                listener.onScheduleAttendanceClick();
            }
        });
        holder.propertyRepair.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPropertyRepairClick();
            }
        });
        holder.paymentManagement.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPaymentClick();
            }
        });
        holder.push.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPushClick();
            }
        });
        holder.smartForm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSmartFormClick();
            }
        });
        holder.timeAttendance.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeAttendanceClick();
            }
        });
        holder.more.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick();
            }
        });
        holder.billRecord.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBillRecordClick();
            }
        });
        holder.announcementLayout.setOnClickListener(v -> {
            // Reads the tag written in bindHeader: false means there are no notices, so the tap
            // does nothing at all, not even the scroll to top.
            boolean isClickble = (boolean) v.getTag();
            if (!isClickble) {
                return;
            }
            if (listener != null) {
                listener.onAnnouncementClick();
            }
            fragment.scrollToTop();
        });
        // Closing the prompt resets the announcement flag and toggles the button's selected state,
        // which the next bindHeader reads to hide the prompt once.
        holder.devicePerfectClose.setOnClickListener(v -> {
            AppContext.INTERFACE.setAnnouncementExpanded(false);
            v.setSelected(!v.isSelected());
            fragment.scrollToTop();
        });
        holder.devicePerfect.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPerfectClick();
            }
        });
        holder.informationMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInformationMoreClick();
            }
        });
    }

    /**
     * Position 0 is always the header. Position 1 is the placeholder only when the list is null or
     * empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1003;
        }
        if ((forumList == null || forumList.size() == 0) && position == 1) {
            return EMPTY_VIEW;
        }
        // Any other position gets the base adapter's default type, which falls through to the
        // forum content branch in create and bind.
        return position == 0 ? 1003 : super.getItemViewType(position);
    }

    /**
     * The banner adapter and indicator are refreshed first; the indicator gets zero points for a
     * null list.
     */
    private void bindBanners(@NonNull DeviceMainViewHolder holder, DeviceHeadModel headModel) {
        List<DeviceBannerModel> banners = headModel.getBannerList();
        holder.bannerAdapter.setBanners(banners);
        holder.bannerPoint.addPoints(banners == null ? 0 : banners.size(), R.drawable.device_branner_point);
        // A non-null list starts the pager at 20 times the banner count so it can be swiped
        // backwards from the start; with 3 banners it starts at item 60, and 60 mod 3 gives the
        // first point.
        if (banners == null) {
            holder.bannerPager.setCurrentItem(0);
            holder.bannerPager.setAdapter(0);
        } else {
            // 循环滑动
            holder.bannerPager.setCurrentItem(banners.size() * 20);
            holder.bannerPager.setAdapter(banners.size());
        }
        // Same reason as for the device pager: the recycled holder's previous listener is removed
        // before a new one is added.
        if (holder.bannerPageListener != null) {
            holder.bannerPager.removeOnPageChangeListener(holder.bannerPageListener);
        }
        holder.bannerPager.addOnPageChangeListener(holder.bannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Folds the looping page index back onto a banner index, for example page 62 with
                // 3 banners selects point 2.
                holder.bannerPoint.setSelectedPoint(position % banners.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        holder.bannerAdapter.setOnBannerClickListener(bannerModel -> {
            if (listener != null) {
                listener.onBannerClick(bannerModel);
            }
        });
    }

    /**
     * Here position is already the forum list index, one less than the adapter position.
     */
    private void bindForumItem(@NonNull DeviceMainViewHolder holder, int position) {
        final InfoForumListModel forum = forumList.get(position);
        AvatarLoader.loadAvatar(holder.infoHead, forum.getPhoto());
        holder.infoName.setText(forum.getNickname());
        holder.infoDate.setText(forum.getCreateTime());
        // A currentLike of 0 picks the follow label and the default like icon; any other value
        // picks the followed label and the selected icon. The follow view is always hidden.
        int attentionStatus = forum.getCurrentLike();
        holder.infoAttention.setVisibility(View.GONE);
        holder.infoAttention.setText(attentionStatus == 0 ? "关注" : "已关注");
        holder.infoAttention.setBackgroundDrawable(attentionStatus == 0 ? DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(12.5f), R.color.color_1D2B3F) : DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(12.5f), R.color.color_1D2B3F));
        // The title is shown twice, wrapped in title marks on the header line and plain under the
        // cover.
        holder.infoTitle.setText(StringConcat.concat("发表了《", forum.getTitle(), "》"));
        holder.infoCoverUrlTitle.setText(forum.getTitle());
        ImageLoadUtils.loadImage(holder.infoCoverUrl, forum.getCoverUrl(), CropType.CENTER_CROP);
        holder.infoLike.setText(StringConcat.concat(forum.getLikeTotal()));
        // The icon is placed on the left with an 8 dp gap, chosen by the same currentLike value.
        if (forum.getCurrentLike() == 0) {
            TextDrawableUtils.setCompoundDrawable(context, holder.infoLike, R.drawable.info_like_default,
                    ScreenMetrics.INTERFACE.dpToPx(8.0f), "left");
        } else {
            TextDrawableUtils.setCompoundDrawable(context, holder.infoLike, R.drawable.info_like_select,
                    ScreenMetrics.INTERFACE.dpToPx(8.0f), "left");
        }
        holder.infoMsg.setText(StringConcat.concat(forum.getCommentTotal()));
        // The top area goes to the comment callback, while title, cover and comment count all go
        // to the forum click callback.
        holder.topLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onForumCommentClick(forum);
            }
        });
        holder.infoTitle.setOnClickListener(v -> dispatchForumClick(forum));
        holder.infoCoverUrl.setOnClickListener(v -> dispatchForumClick(forum));
        holder.infoMsg.setOnClickListener(v -> dispatchForumClick(forum));
        holder.infoLike.setOnClickListener(v -> {
            if (listener != null) {
                // The like view is made unclickable before the callback to block repeat taps.
                // Setting a click listener makes a view clickable again, so the next bind of this
                // row restores it.
                holder.infoLike.setClickable(false);
                listener.onForumLikeClick(forum);
            }
        });
    }

    /**
     * Shared by three views of one forum row, so they all report the same post.
     */
    private void dispatchForumClick(InfoForumListModel forum) {
        if (listener != null) {
            listener.onForumClick(forum);
        }
    }

    /**
     * A null list gives two rows, header and placeholder. Otherwise it is the header plus one row
     * per item: three posts give four rows, forum indices 0 to 2 at positions 1 to 3.
     */
    @Override
    public int getItemCount() {
        return forumList == null ? 2 : 1 + forumList.size();
    }

    /**
     * May be replaced or cleared at any time; handlers read the field when tapped, not when bound.
     */
    public void setListener(DeviceMainListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the child views for whichever of the three layouts it was created for; the fields for
     * the other layouts stay null, so bind code may only touch fields matching the row's view
     * type.
     */
    public static class DeviceMainViewHolder extends RecyclerView.ViewHolder {

        private DeviceBannerAdapter bannerAdapter;
        private VpPointView bannerPoint;
        private CustomViewPager bannerPager;
        /**
         * Kept on the holder so the next bind can remove the exact listener it added before.
         */
        private ViewPager.OnPageChangeListener bannerPageListener;
        private DeviceGroupPagerAdapter deviceAdapter;
        private ViewPager devicePager;
        private VpPointView devicePoint;
        private ViewPager.OnPageChangeListener devicePageListener;
        private AppCompatImageView infoHead;
        private AppCompatTextView infoName;
        private AppCompatTextView infoDate;
        private AppCompatTextView infoAttention;
        private AppCompatTextView infoTitle;
        private AppCompatImageView infoCoverUrl;
        private AppCompatTextView infoLike;
        private AppCompatTextView infoMsg;
        private AppCompatImageView orgSubmitBg;

        private AppCompatTextView headOrgName;
        private AppCompatTextView headOrgNameSubmit;
        private AppCompatImageView qrCodeScan;
        private AppCompatTextView scheduleAttendance;
        private AppCompatTextView timeAttendance;
        private AppCompatTextView more;
        private AppCompatTextView billRecord;
        private ConstraintLayout announcementLayout;
        private AppCompatImageView noticeArrow;
        private MarqueeTextView noticeContent;
        private RecyclerView noticeList;
        private DeviceNoticeAdapter noticeAdapter;
        private AppCompatTextView propertyRepair;
        private AppCompatTextView paymentManagement;
        private AppCompatImageView devicePerfect;
        private AppCompatImageView devicePerfectClose;
        private AppCompatTextView push;
        private AppCompatTextView smartForm;
        private AppCompatTextView informationMore;

        private ConstraintLayout topLayout;
        private ConstraintLayout orgSubmitLayout;
        private AppCompatTextView infoCoverUrlTitle;

        /**
         * Looks up views only for the given view type; header pagers and the notice list get their
         * adapters here once and keep them across rebinds.
         */
        public DeviceMainViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == EMPTY_VIEW) {
                // 空视图无需绑定控件
            } else if (viewType == 1003) {
                bannerPager = itemView.findViewById(R.id.deviceBannerVp);
                bannerPoint = itemView.findViewById(R.id.vpBannerPointView);
                bannerAdapter = new DeviceBannerAdapter();
                bannerPager.setAdapter(bannerAdapter);
                // Called once when the holder is created, on each of the two pagers.
                bannerPager.requestDisallowInterceptTouchEvent(true);
                headOrgName = itemView.findViewById(R.id.headOrgName);
                headOrgNameSubmit = itemView.findViewById(R.id.headOrgNameSubmit);
                qrCodeScan = itemView.findViewById(R.id.qrCodeScan);
                scheduleAttendance = itemView.findViewById(R.id.scheduleAttendance);
                propertyRepair = itemView.findViewById(R.id.propertyRepair);
                paymentManagement = itemView.findViewById(R.id.paymentManagement);
                push = itemView.findViewById(R.id.push);
                smartForm = itemView.findViewById(R.id.smartForm);
                timeAttendance = itemView.findViewById(R.id.timeAttendance);
                more = itemView.findViewById(R.id.more);
                billRecord = itemView.findViewById(R.id.billRecord);
                announcementLayout = itemView.findViewById(R.id.announcementLayout);
                // The arrow rotated by bindHeader to show expanded or collapsed announcements.
                noticeArrow = itemView.findViewById(R.id.view1);
                noticeContent = itemView.findViewById(R.id.deviceAnnContent);
                noticeList = itemView.findViewById(R.id.deviceAnnList);
                noticeList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                noticeAdapter = new DeviceNoticeAdapter();
                noticeList.setAdapter(noticeAdapter);
                devicePerfect = itemView.findViewById(R.id.devicePerfect);
                devicePerfectClose = itemView.findViewById(R.id.devicePerfectClose);
                devicePager = itemView.findViewById(R.id.deviceVp);
                devicePoint = itemView.findViewById(R.id.vpPointView);
                deviceAdapter = new DeviceGroupPagerAdapter();
                devicePager.setAdapter(deviceAdapter);
                devicePager.requestDisallowInterceptTouchEvent(true);
                orgSubmitBg = itemView.findViewById(R.id.orgSubmitBg);
                informationMore = itemView.findViewById(R.id.informationMore);
                orgSubmitLayout = itemView.findViewById(R.id.orgSubmitLayout);
            } else {
                // The content layout's ids come from the information module's R class, not the
                // device module's.
                topLayout = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.topLayout);
                infoHead = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoHead);
                infoName = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoName);
                infoDate = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoDate);
                infoAttention = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoAttention);
                infoTitle = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoTitle);
                infoCoverUrl = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoCoverUrl);
                infoLike = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoLike);
                infoMsg = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoMsg);
                infoCoverUrlTitle = itemView.findViewById(com.briverex.tdweilaiapp.information.R.id.infoCoverUrlTitle);

            }
        }
    }

    /**
     * Callbacks for every tap and bind event in the list; all are optional from the adapter's side
     * because it skips them when no listener is set.
     */
    public interface DeviceMainListener {
        /**
         * Head信息绑定完成
         */
        void onHeaderBound();

        /**
         * 有设备被点击
         */
        void onDeviceClick(DeviceGiDeviceListBean deviceListBean);

        /**
         * 设备编码被点击
         */
        void onDeviceCodeClick(View v, String code);

        /**
         * 有轮播图被点击
         */
        void onBannerClick(DeviceBannerModel banner);

        /**
         * 组织名称被点击
         */
        void onOrgClick(View orgSubmit, DeviceHeadModel headModel);

        /**
         * Fired by the scan icon in the header.
         */
        void onQrScanClick();

        /**
         * Fired only when the header has notices; the fragment is asked to scroll to top right
         * after.
         */
        void onAnnouncementClick();

        void onPaymentClick();

        void onPushClick();

        void onPropertyRepairClick();

        void onTimeAttendanceClick();

        void onScheduleAttendanceClick();

        void onSmartFormClick();

        /**
         * Fired by the more shortcut in the header grid.
         */
        void onMoreClick();

        /**
         * 组织加入了
         */
        void onOrgJoined();

        /**
         * 帖子被点击
         */
        void onForumClick(InfoForumListModel forum);

        /**
         * Fired by a tap on the top area of a forum row.
         */
        void onForumCommentClick(InfoForumListModel forum);

        /**
         * Fired by the more link of the information section in the header.
         */
        void onInformationMoreClick();

        /**
         * 点赞被点击
         */
        void onForumLikeClick(InfoForumListModel forum);

        /**
         * Fired by the bill record shortcut in the header.
         */
        void onBillRecordClick();

        /**
         * Fired by a tap on the profile prompt, which is visible only while the profile is
         * incomplete and not just closed.
         */
        void onPerfectClick();
    }
}
