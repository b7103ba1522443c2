package com.youth.banner.listener;

/** Stand-in for Banner 1.4's click callback (Banner 1.4 isn't served); see Banner. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
