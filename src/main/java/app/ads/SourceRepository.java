/*
 * Resolves which news sources the app shows, preferring the list and filter sets of a loaded Conf
 * and falling back to NewsSources defaults when conf is null or lacks them; it also labels sources
 * and reads string preferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import app.newssources.NewsSources;

import daltania.App;
import daltania.R;
import daltania.model.Conf;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SourceRepository {
    public Conf conf;
    public float ratio;
    public List<String> sources;
    public String currentSource;
    public String defaultSource;

    /**
     * Keeps getSources order and drops every entry in set; an empty set returns the getSources
     * list itself, not a copy.
     */
    public final List<String> filterSources(Set set) {
        if (set.isEmpty()) {
            return getSources();
        }
        Iterable sources = getSources();
        Collection arrayList = new ArrayList();
        for (Object obj : sources) {
            if (!set.contains((String) obj)) {
                arrayList.add(obj);
            }
        }
        return (List) arrayList;
    }

    public final String getSourceLabel(Context context, String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Map<String, Set<String>> map;
        Conf conf = this.conf;
        Set set2;
        // The NewsSources.domainFilters entry is used when conf is null, has no default map, or
        // has no set for currentSource.
        if (conf == null || (map = conf.getDefault()) == null || (set2 = map.get(this.currentSource)) == null) {
            set2 = (Set) NewsSources.domainFilters.get(this.currentSource);
        }
        // A source in the current set is labelled with the languageCodes value for
        // R.string.locale; checkNotNull throws if that locale has no entry.
        if (set2 != null && set2.contains(source)) {
            String string = context.getString(R.string.locale);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Object obj = NewsSources.languageCodes.get(string);
            Intrinsics.checkNotNull(obj);
            return (String) obj;
        }
        return this.currentSource;
    }

    public final List<String> getSources() {
        Conf conf = this.conf;
        List<String> sources = conf != null ? conf.getSources() : null;
        // An empty conf list counts as missing, so NewsSources.domains is returned.
        if (sources != null && !sources.isEmpty()) {
            return sources;
        }
        List defaults = NewsSources.domains;
        return defaults;
    }

    public static String getStringPreference(App app, int i) {
        SharedPreferences sharedPreferences = App.preferences;
        // The resource string is the preference key; null comes back when the key is unset.
        String string = app.getString(i);
        return sharedPreferences.getString(string, null);
    }
}
