// Stand-in for EaseUI's com.hyphenate.easeui.domain.EaseUser (chat UI kit not servable here).
package com.hyphenate.easeui.domain;

public class EaseUser {
    /**
     * The username is dropped here; EaseUI's EaseUser keeps it.
     */
    public EaseUser(String username) {
    }
}
