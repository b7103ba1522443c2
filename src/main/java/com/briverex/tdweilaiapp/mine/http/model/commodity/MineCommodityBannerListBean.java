/*
 * One carousel image of the points shop, stored as the banner image string exactly as received.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

/**
 * 积分商城轮播图
 */
public class MineCommodityBannerListBean {

    public String bannerImg;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

}
