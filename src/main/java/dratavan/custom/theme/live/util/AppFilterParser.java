/*
 * Reads the raw appfilter resource with a pull parser and turns the component attribute of every
 * item element into a "package/activity" string. Each string goes into the static componentList,
 * which getComponents returns as the same list object. LauncherAppLoader reads that list to skip
 * apps already in the filter, so loadAppFilter has to run first for that skipping to happen. Each
 * call appends to the list and nothing here clears it, so a second call adds every entry again.
 */
package dratavan.custom.theme.live.util;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import dratavan.custom.theme.live.R;

public final class AppFilterParser {

    public static ArrayList componentList = new ArrayList<>();

    public static void loadAppFilter (Context context) {
        // Use a parser to go through the appfilter.xml
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance ();
            XmlPullParser parser = factory.newPullParser ();
            parser.setInput (context.getResources().openRawResource(R.raw.appfilter), null);
            int eventType = parser.getEventType ();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName ();
                switch (eventType) {
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.START_TAG:
                        if (tagName.equals ("item")) {
                            // Get the last component of the value of the 'component'
                            // attribute. It will contain the main activity of the application being
                            // processed.
                            try {
                                // The part after the first slash loses its last character and the
                                // part before it loses its first 14 characters, and then the two
                                // are joined with a slash.
                                String stripedActivityName = parser.getAttributeValue(null, "component")
                                        .split("/")[1];
                                stripedActivityName = stripedActivityName.substring (0, stripedActivityName.length () - 1);
                                String fullyQualifiedActivityName = parser.getAttributeValue (null, "component")
                                        .split("/")[0];
                                fullyQualifiedActivityName = fullyQualifiedActivityName.substring (14, fullyQualifiedActivityName.length());
                                componentList.add(fullyQualifiedActivityName + "/" + stripedActivityName);
                            } catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                                Crashlytics.getInstance().core.logException (e);
                                String componentName = parser.getAttributeValue(null, "component");
                            }
                        }
                }
                eventType = parser.next ();
            }

        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace ();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    public static ArrayList getComponents () {
        return componentList;
    }
}
