package api;

import text.AppEnvironment;
import naverlogin.AppSession;

public final class ApiRequests {
    /**
     * Null session fields are sent as empty strings, so the request never carries null for
     * country, language, instance id or nickname.
     */
    public final Object fetchUserInfo(mt.c_2 continuation) {
        final String country = AppSession.getCountry();
        final String countryCode = (country == null) ? "" : country;
        final String language = AppSession.getLanguage();
        final String languageCode = (language == null) ? "" : language;
        final AppSession session = AppSession.INSTANCE;
        final String nid = session.getInstanceId();
        final String nidInstanceId = (nid == null) ? "" : nid;
        final String nck = session.getNickname();
        final String nickname = (nck == null) ? "" : nck;
        return AuthService.DefaultImpls.requestUserInfo(AuthService.Companion.create(), countryCode, languageCode, null, nidInstanceId, nickname, null, "android-5.10.0", AppEnvironment.INSTANCE.getValue(), continuation, 36, null);
    }

    /**
     * Uses the same empty-string fallback as fetchUserInfo, so a missing access token is sent as
     * "" rather than null.
     */
    public final Object fetchTokenInfo(mt.c_2 continuation) {
        final String country = AppSession.getCountry();
        final String countryCode = (country == null) ? "" : country;
        final String language = AppSession.getLanguage();
        final String languageCode = (language == null) ? "" : language;
        final String at = AppSession.getAccessToken();
        final String accessToken = (at == null) ? "" : at;
        return AuthService.DefaultImpls.requestTokenInfo(AuthService.Companion.create(), countryCode, languageCode, null, accessToken, null, "android-5.10.0", AppEnvironment.INSTANCE.getValue(), continuation, 20, null);
    }
}
