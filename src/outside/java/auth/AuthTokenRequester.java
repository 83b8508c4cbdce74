/*
 * Requests through ApiClient with a Bearer header built from the session token, which is empty
 * when no token exists.
 */
package auth;

import mt.c_2;

import naverlogin.AppSession;

public final class AuthTokenRequester {

    public final Object fetchWithAuth(c_2 continuation) {
        String str = AppSession.getToken();
        if (str == null) {
            str = "";
        }
        return ApiClient.instance.get().request("Bearer " + str, continuation);
    }
}
