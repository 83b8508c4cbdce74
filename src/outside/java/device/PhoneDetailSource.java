/*
 * Returns serialized phone details only when the device reports telephony. It returns "{}" when
 * the feature is missing or when any step throws.
 */
package device;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

import deviceinfo.PhoneDetail;

import org.json.JSONObject;

public class PhoneDetailSource implements DeviceDataSource{
    @Override
    public String collect(Context context, JSONObject ev) {
        try{
            // On devices without telephony, PhoneDetail is never built, and the code falls through
            // to the empty result below.
            final boolean hasFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            if(hasFeature){
                final PhoneDetail phoneDetail = new PhoneDetail(context);
                final HashMap<String,String> phoneMap = phoneDetail.readDetails();
                return phoneDetail.serialize(phoneMap);
            }
        }catch(Exception e){}
        JSONObject replicateData = new JSONObject();
        return replicateData.toString();
    }
}
