/*
 * Returns TelephonyInfo as JSON text only on devices with the telephony feature. Otherwise, or on
 * any exception, it returns "{}".
 */
package device;

import android.content.Context;
import android.content.pm.PackageManager;

import deviceinfo.TelephonyInfo;

import org.json.JSONObject;

public class TelephonyInfoSource implements DeviceDataSource{
    @Override
    public String collect(Context context, JSONObject ev) {
        try{
            //电话属性值
            final boolean hasFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            if(hasFeature){
                final TelephonyInfo telephonyInfo = new TelephonyInfo(context);
                return telephonyInfo.toJson();
            }
        }catch (Exception e){}
        // Reached both when the feature is absent and after a caught exception, so callers cannot
        // tell these cases apart.
        JSONObject replicateData = new JSONObject();
        return replicateData.toString();
    }
}
