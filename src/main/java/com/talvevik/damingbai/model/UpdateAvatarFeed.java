/*
 * Parses an avatar update response whose data object carries the avatar and a user id.
 */
package com.talvevik.damingbai.model;

import com.google.gson.annotations.SerializedName;

/**
 * 修改头像返回数据
 */

public class UpdateAvatarFeed extends BaseFeed {

    @SerializedName("data")
    private AvatarFeed feed;

    public AvatarFeed getFeed() {
        return feed;
    }


    /**
     * Only avatar has a getter; getFeed returns null when the data key is missing.
     */
    public class AvatarFeed {

        private String avatar;
        private String userId;

        public String getAvatar() {
            return avatar;
        }
    }
}
