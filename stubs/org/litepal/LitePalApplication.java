// Replacement for the LitePal library (not served here): only the Application base App extends.
package org.litepal;

import android.app.Application;

/**
 * This is empty here, whereas the library's class hands LitePal the application context.
 */
public class LitePalApplication extends Application {
}
