package com.eltetec.offerwall.core;

import android.content.Context;

/**
 * Unit codes are matched as exact strings against the unit stored in PrefsStore. Every check
 * calls equals on the stored value, so a null stored unit makes any check throw
 * NullPointerException.
 */
public class OfferwallTypes {
    public static final String offerUnitA = "910889";//전체
    public static final String offerUnitB = "911088";//cpc 전용
    public static final String offerUnitC = "910620";//바닥 uk 제거
    public static final String offerUnitD = "911232";//프리미엄 Box
    public static final String offerUnitE = "910304";//바닥 Slide up
    public static final String offerUnitF = "910676";//바닥 bar
    public static final String offerUnitG = "911504";//바닥 toast
    public static final String offerUnitH = "910289";//바닥 bar uk 제거
    public static final String offerUnitI = "911033";//참여기록 bar
    public static final String offerUnitJ = "910693";//참여기록 toast
    public static final String offerUnitK = "910913";//바닥 상태바 위로 설치 배너
    public static final String offerUnitL = "911151";//포터블(큰것)
    public static final String offerUnitM = "911168";//포터블(작은것)
    public static final String offerUnitN = "911506";//바닥 Action
    public static final String offerUnitO = "911608";//배너(큰것)
    public static final String offerUnitP = "911566";//버튼(그라데이션)
    public static final String offerUnitQ = "911610";//Floating(작은것)
    public static final String offerUnitR = "911626";//Floating(큰것)
    public static final String offerUnitS = "911585";//포인트 텍스트
    public static final String offerUnitT = "911606";//포인트(C)
    public static final String offerUnitU = "910816";//전체(A형)
    public static final String offerUnitV = "910479";//소재영역삽입
    public static final String offerUnitW = "910645";//(Tracking Only) Pub App 에 product 만 추가하여 사용
    public static final String offerUnitX = "910542";//단가보장

    /**
     * True only for the bottom bar unit (F) and the bottom toast unit (G).
     */
    public static boolean isOfferTypeA(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitF) || PrefsStore.getInstance().getPubKey(context).equals(offerUnitG);
    }
    /**
     * True only for the large and small portable units (L, M).
     */
    public static boolean isOfferTypeB(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitL) || PrefsStore.getInstance().getPubKey(context).equals(offerUnitM);
    }
    /**
     * True only for the point text unit (S) and the point C unit (T).
     */
    public static boolean isOfferTypeC(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitS) || PrefsStore.getInstance().getPubKey(context).equals(offerUnitT);
    }
    /**
     * True for the large banner (O), the gradient button (P) and the small floating unit (Q); the
     * large floating unit R does not match here.
     */
    public static boolean isOfferTypeD(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitO) || PrefsStore.getInstance().getPubKey(context).equals(offerUnitP) || PrefsStore.getInstance().getPubKey(context).equals(offerUnitQ);
    }
    /**
     * Types E through J each match exactly one code, in order K, I, B, N, J and E; no type letter
     * matches the unit of the same letter.
     */
    public static boolean isOfferTypeE(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitK);
    }
    public static boolean isOfferTypeF(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitI);
    }
    public static boolean isOfferTypeG(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitB);
    }
    public static boolean isOfferTypeH(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitN);
    }
    public static boolean isOfferTypeI(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitJ);
    }
    public static boolean isOfferTypeJ(Context context) {
        return PrefsStore.getInstance().getPubKey(context).equals(offerUnitE);
    }
}
