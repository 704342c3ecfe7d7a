// Stand-in for the NetEase IM SDK team service.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;

public interface TeamService {
    InvocationFuture<Void> quitTeam(String teamId);
}
