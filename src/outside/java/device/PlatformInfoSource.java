/*
 * Returns PlatformInfo as JSON text, or "{}" if building or serializing it throws.
 */
package device;

import android.content.Context;

import deviceinfo.PlatformInfo;

import org.json.JSONObject;

public class PlatformInfoSource implements DeviceDataSource{
    @Override
    public String collect(Context context, JSONObject ev) {
        try{
            final PlatformInfo platformInfo = new PlatformInfo(context);
            return platformInfo.toJson();
        }catch (Exception e){
            // Any exception, from the constructor or from toJson, gives an empty object instead.
            JSONObject replicateData = new JSONObject();
            return replicateData.toString();
        }
    }
}
