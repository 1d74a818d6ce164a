package h.a.c;

import android.app.Application;

/**
 * Stand-in for Flutter's Application base.
 */
public class a extends Application {
}
