package tv.fun.orange.mediavip.pay.ui.activities;

/**
 * Platform VIP purchase: the buy screen opened without a media, or from a single-package
 * subscribe button; it lists the same commodities as MediaBuyActivity.
 */
public class VipBuyActivity extends MediaBuyActivity {
}
