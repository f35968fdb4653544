/*
 * Holds one account entry: a reward amount and the time it was added, both boxed types, so either
 * stays null when the source omits it.
 */
package com.talvevik.damingbai.model;

public class AccountFeed extends BaseFeed {
    private Double reward;

    private Long addTime;

    public AccountFeed(Double reward, Long addTime) {
        this.reward = reward;
        this.addTime = addTime;
    }

    public Double getReward() {
        return reward;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

    /**
     * Reads the addTime field; the accessor name differs from the field, so a Gson mapping by
     * field name uses addTime, not rewardTime.
     */
    public Long getRewardTime() {
        return addTime;
    }

    public void setRewardTime(Long addTime) {
        this.addTime = addTime;
    }
}
