package f.g.a;

import android.app.Application;

import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageConfig;

/**
 * Stand-in for the helper that starts WebEngage for the application with the given config.
 */
public class f_2 {

    public static void a(Application application, WebEngageConfig config) {
        WebEngage.get().context = application;
        WebEngage.get().config = config;
    }
}
