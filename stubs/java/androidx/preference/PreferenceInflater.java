// Stand-in for the preference library's PreferenceInflater: builds preferences from a preferences XML (PreferenceScreen, PreferenceCategory, Preference, SwitchPreference, ListPreference; android:key, title, summary, defaultValue, entries, entryValues, dependency).
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class PreferenceInflater {
    // obtainStyledAttributes needs the attributes in ascending order.
    private static final int[] ATTRS = sorted(android.R.attr.key, android.R.attr.title, android.R.attr.summary,
            android.R.attr.defaultValue, android.R.attr.entries, android.R.attr.entryValues, android.R.attr.dependency);

    public final Context context;
    public final PreferenceManager manager;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    private static int[] sorted(int... attrs) {
        Arrays.sort(attrs);
        return attrs;
    }

    private static int at(int attr) {
        return Arrays.binarySearch(ATTRS, attr);
    }

    // Inflates the whole file; its root element must be a group (PreferenceScreen).
    public PreferenceGroup inflate(XmlPullParser parser) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        ArrayList<Preference> open = new ArrayList<>();
        Preference root = null;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    Preference preference = create(parser.getName(), attrs);
                    if (open.isEmpty()) {
                        root = preference;
                    } else if (open.get(open.size() - 1) instanceof PreferenceGroup) {
                        ((PreferenceGroup) open.get(open.size() - 1)).add(preference);
                    }
                    open.add(preference);
                } else if (type == XmlPullParser.END_TAG) {
                    open.remove(open.size() - 1);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(e.getMessage(), e);
        }
        if (!(root instanceof PreferenceGroup)) {
            throw new InflateException("The root of the preferences must be a PreferenceScreen");
        }
        return (PreferenceGroup) root;
    }

    private Preference create(String name, AttributeSet attrs) {
        Preference preference;
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "PreferenceScreen":
                preference = new PreferenceScreen(context);
                break;
            case "PreferenceCategory":
                preference = new PreferenceGroup(context);
                break;
            case "SwitchPreference":
                preference = new SwitchPreference(context);
                break;
            case "ListPreference":
                preference = new ListPreference(context);
                break;
            // An unknown tag gives a plain Preference here; the library looks the class up by name
            // and throws InflateException when it is not found.
            default:
                preference = new Preference(context);
        }
        TypedArray values = context.obtainStyledAttributes(attrs, ATTRS);
        preference.key = values.getString(at(android.R.attr.key));
        preference.title = values.getText(at(android.R.attr.title));
        preference.summary = values.getText(at(android.R.attr.summary));
        preference.defaultValue = values.getString(at(android.R.attr.defaultValue));
        preference.dependency = values.getString(at(android.R.attr.dependency));
        if (preference instanceof ListPreference) {
            ((ListPreference) preference).mEntries = values.getTextArray(at(android.R.attr.entries));
            ((ListPreference) preference).mEntryValues = values.getTextArray(at(android.R.attr.entryValues));
        }
        values.recycle();
        return preference;
    }
}
