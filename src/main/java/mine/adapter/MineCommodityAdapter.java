/*
 * Position 0 is always a header view, and every later position maps to the commodity at position
 * minus 1. The count is therefore the list size plus one, even when the list is null. The header
 * shows the integral text and loads banners into its pager adapter. It forwards title, integral
 * background, exchange record and sort taps to the CommodityClickListener, and commodity rows
 * report their taps the same way. setCommodities replaces the list, addCommodities appends to it,
 * and setHeaderData refreshes only row 0.
 */
package mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityBannerListBean;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityListBean;

import app.common.StringConcat;
import app.image.ImageLoadUtils;
import app.mine.adapter.BannerPagerAdapter;
import app.view.listener.icons.IconResources;

import java.util.List;

/**
 * 积分商城：第 0 行是头部（返回、我的积分、兑换记录、轮播图、排序），其后每行一件商品
 */
public class MineCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * addCommodities appends to this list in place, so the list passed to setCommodities must be
     * mutable.
     */
    public List<MineCommodityListBean> commodities;
    public String integral;
    public List<MineCommodityBannerListBean> banners;
    public CommodityClickListener listener;

    public interface CommodityClickListener {
        void onCommodityClick(MineCommodityListBean listBean);

        void onTitleClick();

        void onIntegralBgClick(View view);

        void onAllCommodityClick(AppCompatTextView tv1, AppCompatTextView tv2);

        void onConvertRecordClick(View tv);

        void onIntegralSortClick(AppCompatTextView tv1, AppCompatTextView tv2);
    }

    public void setOnCommodityClickListener(CommodityClickListener listener) {
        this.listener = listener;
    }

    public List<MineCommodityListBean> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<MineCommodityListBean> commodities) {
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    public void addCommodities(List<MineCommodityListBean> list) {
        // Items added before any list is set are dropped.
        if (commodities == null) return;
        commodities.addAll(list);
        // The whole list is redrawn rather than only the appended range.
        notifyDataSetChanged();
    }

    /** 我的积分与轮播图 */
    public void setHeaderData(String integral, List<MineCommodityBannerListBean> banners) {
        this.integral = integral;
        this.banners = banners;
        // Only row 0 is rebound; commodity rows are left untouched.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header and type 1 is every commodity row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return (commodities == null ? 0 : commodities.size()) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root params, so both layouts get
        // MATCH_PARENT width and WRAP_CONTENT height on the next line.
        View view = View.inflate(parent.getContext(), viewType == 0 ? R.layout.ad_mine_point_mall_header : R.layout.ad_mine_commodity, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return viewType == 0 ? new HeaderViewHolder(view) : new CommodityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.integralText.setText(StringConcat.concat(integral == null ? "" : integral));
            // Banners are handed over only while the pager adapter is empty. A later setHeaderData
            // call with new banners does not replace banners already shown by this holder.
            if (banners != null && holder.bannerAdapter.getCount() == 0) holder.bannerAdapter.setBanners(banners);
            return;
        }
        CommodityViewHolder holder = (CommodityViewHolder) viewHolder;
        // Subtracting 1 skips the header, so position 1 shows the first commodity.
        MineCommodityListBean bean = commodities.get(position - 1);
        // A null or empty picture list loads an empty URL instead of indexing into the list.
        ImageLoadUtils.loadImage(holder.commodityImg, bean.getPics() == null || bean.getPics().isEmpty() ? "" : bean.getPics().get(0).getPicUrl());
        holder.titleText.setText(bean.getTitle());
        // A missing score center shows 0 followed by the points label.
        holder.scoreText.setText(StringConcat.concat(bean.getScoreCenter() == null ? 0 : bean.getScoreCenter().getScore(), "积分"));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCommodityClick(bean);
        });
    }

    /**
     * This holder is an inner class because its click lambdas read the adapter's listener field.
     * That field is read at tap time without a null check, so a listener must be set before any
     * header tap.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView integralText, sortAll, sortIntegral;
        /**
         * Each header holder owns its own pager adapter, which starts empty.
         */
        public BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();

        public HeaderViewHolder(View itemView) {
            super(itemView);
            TD_TitleView titleBar = itemView.findViewById(R.id.titleBar);
            titleBar.setLeftIcon(IconResources.returnBlack);
            titleBar.setCenterText("积分商城");
            titleBar.setClick(v -> listener.onTitleClick());
            integralText = itemView.findViewById(R.id.mallIntegral);
            sortAll = itemView.findViewById(R.id.sortAll);
            sortIntegral = itemView.findViewById(R.id.sortIntegral);
            ((ViewPager) itemView.findViewById(R.id.mallBanner)).setAdapter(bannerAdapter);
            itemView.findViewById(R.id.mallIntegralBg).setOnClickListener(v -> listener.onIntegralBgClick(v));
            itemView.findViewById(R.id.convertRecord).setOnClickListener(v -> listener.onConvertRecordClick(v));
            // Both sort views are passed to each sort callback, so the callback can change either
            // one.
            sortAll.setOnClickListener(v -> listener.onAllCommodityClick(sortAll, sortIntegral));
            sortIntegral.setOnClickListener(v -> listener.onIntegralSortClick(sortAll, sortIntegral));
        }
    }

    public static class CommodityViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView commodityImg;
        public AppCompatTextView titleText, scoreText;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            commodityImg = itemView.findViewById(R.id.commodityPic);
            titleText = itemView.findViewById(R.id.commodityTitle);
            scoreText = itemView.findViewById(R.id.commodityScore);
        }
    }
}
