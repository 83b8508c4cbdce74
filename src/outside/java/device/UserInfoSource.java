/*
 * Builds a JSON object of user fields from UserInfo, with the currency rounded to two decimals.
 * Any exception discards all fields and returns "{}".
 */
package device;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

import deviceinfo.UserInfo;

import org.json.JSONObject;

public class UserInfoSource implements DeviceDataSource{
    @Override
    public String collect(Context context, JSONObject ev) {
        try{
            final UserInfo userInfo = new UserInfo(context);
            final JSONObject userInfoJson = new JSONObject();
            // Android's JSONObject drops a key when put is given null, so a getter returning null
            // leaves that field absent.
            userInfoJson.put("email", userInfo.getEmail());
            userInfoJson.put("userId", userInfo.getUserId());
            userInfoJson.put("age", userInfo.getAge());
            userInfoJson.put("gender", userInfo.getGender());
            userInfoJson.put("advertisingId", userInfo.getAdvertisingId());
            final float cur = userInfo.getCurrentTotalCurrency();
            // new BigDecimal(float) keeps the exact binary value: 0.1f is 0.100000001490116...,
            // which rounds to 0.10. A NaN or infinite value throws NumberFormatException, so the
            // whole result becomes "{}".
            userInfoJson.put("currentTotalCurrency", new BigDecimal(cur).setScale(2, RoundingMode.HALF_UP));
            return userInfoJson.toString();
        }catch (Exception e){
            JSONObject replicateData = new JSONObject();
            return replicateData.toString();
        }
    }
}
