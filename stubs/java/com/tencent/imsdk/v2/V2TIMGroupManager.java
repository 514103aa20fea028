// Stand-in for Tencent IM (com.tencent.imsdk:imsdk), whose native code cannot load on this host:
// only the members the app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The groups the signed-in user joined. */
public class V2TIMGroupManager {

    private final Set<String> joinedGroups;

    V2TIMGroupManager(Set<String> joinedGroups) {
        this.joinedGroups = joinedGroups;
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> groups = new ArrayList<>();
        for (String id : joinedGroups) {
            groups.add(new V2TIMGroupInfo(id));
        }
        callback.onSuccess(groups);
    }
}
