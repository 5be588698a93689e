package app.promo;

/**
 * One promoted app of the gift list (read from the promotion XML): its package, icon and banner
 * images (remote address and local file name), title, description and summary.
 */
public final class GiftItem {
    public String packageName;
    public String id;
    public String key;
    public String icon;
    public String iconUrl;
    public String banner;
    public String bannerUrl;
    public String secondBanner;
    public String secondBannerUrl;
    public String title;
    public String desc;
    public String descKey;
    public String summary;
}
