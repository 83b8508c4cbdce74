/*
 * Contract for collectors that turn a Context into a string.
 */
package device;

import android.content.Context;

import org.json.JSONObject;

public interface DeviceDataSource {
    String collect(Context context, JSONObject ev);

}
