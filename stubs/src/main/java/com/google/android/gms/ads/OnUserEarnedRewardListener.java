// Stand-in for the Google Mobile Ads SDK (play-services-ads isn't served here).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem);
}
