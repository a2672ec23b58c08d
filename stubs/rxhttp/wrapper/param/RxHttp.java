// Stand-in for RxHttp (not served): hands its settings to RxHttpPlugins, where requests would read them.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

public class RxHttp {

    public static void init(OkHttpClient okHttpClient) {
        RxHttpPlugins.init(okHttpClient);
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttpPlugins.setDebug(debug, segmentPrint);
    }
}
