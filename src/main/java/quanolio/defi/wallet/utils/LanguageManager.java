/*
 * Loads the app's own translations of its UI strings and keeps them up to date. It keeps a fixed
 * list of locales and stores the chosen one, a debug flag and a config in the "string_local_data"
 * preferences. It parses the locale's XML file from a folder named after getVersion into a
 * name-to-text map and hands that map to Restring, LocaleManager and LocaleHelper. checkUpdate
 * fetches a remote config.json and compares the current locale's version with the stored config.
 * When the remote version is newer, it downloads the file, checks that it has a resources root,
 * renames it to <local>.xml, saves the config, reapplies the locale and posts LOCAL_UPDATED. The
 * constructor sets the folder, but init must run before any call that reads prefs, locals or
 * currentLocal.
 */
package quanolio.defi.wallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.Restring;
import com.walletconnect.FileTreeDeleter;
import com.walletconnect.MemoryStringRepository;
import com.walletconnect.ViewPump;
import com.walletconnect.BackgroundDownloader;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.RewordInterceptor;
import com.walletconnect.JsonConverter;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.model.StrLocal;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.KeepModel;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import com.walletconnect.IoScheduler;
import com.walletconnect.LocaleHelper;
import com.walletconnect.LocaleManager;
import com.walletconnect.SchedulerProvider;

public class LanguageManager {

    /**
     * The JSON shape of both the remote config.json and the copy kept under "config" in prefs. Its
     * version ties the config to getVersion, and locals lists one entry per locale.
     */
    public static class LocalConfig implements KeepModel {

        public String version;

        public List<LocalsData> locals;

        /**
         * A case-insensitive linear search that returns the first match or null. It expects locals
         * to be non-null; newConfig gives an empty list.
         */
        public LocalsData findLocalsDataByLocal(String local) {
            for (LocalsData data : locals) {
                if (data.local.equalsIgnoreCase(local)) {
                    return data;
                }
            }
            return null;
        }

        /**
         * The result carries the current version, so loadConfig accepts it as a match on its next
         * read.
         */
        public static LocalConfig newConfig() {
            LocalConfig config = new LocalConfig();
            config.version = getVersion();
            config.locals = new ArrayList<>();
            return config;
        }

        /**
         * file is appended to getFileUrl to build the download URL, and version is compared with <
         * in onConfigFetched to decide whether to download.
         */
        public static class LocalsData implements KeepModel {
            public String local;
            public String file;
            public long version;
        }
    }

    public static String getVersion() {
        return "3.7.8.296";
    }

    public static String getConfigUrl() {
        // Produces <language base>/Language/Android/<getVersion>/config.json, so each app version
        // reads its own config.
        return QuanolioApiConfig.getLanguageUrl() + "/Language/Android/" + getVersion() + "/config.json";
    }

    public static String getFileUrl(String file) {
        return QuanolioApiConfig.getLanguageUrl() + "/Language/Android/" + getVersion() + "/" + file;
    }

    public static LanguageManager instance;

    /**
     * A lazy singleton: only the context passed on the first call is kept, and later contexts are
     * ignored.
     */
    public static LanguageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager(context);
                }
            }
        }
        return instance;
    }

    public Context appContext;
    /**
     * Replaced by a new map on every loadStrings call; it maps a string name to its text.
     */
    public Map<String, String> strings;
    /**
     * The versioned folder set by getLocalDir. It stays null only when neither the external nor
     * the internal files directory is available.
     */
    public File cacheDir;

    public SharedPreferences prefs;
    /**
     * Set by init and setLocal, and null before init.
     */
    public StrLocal currentLocal;
    public List<StrLocal> locals;

    public StrLocal getCurrentLocal() {
        return currentLocal;
    }

    public List<StrLocal> getLocals() {
        return locals;
    }

    /**
     * Only the zh-TW constant, "pt", "fr" and "spa" have their own codes. Every other locale, such
     * as "tr" or English, falls back to "eng". Needs init to have set currentLocal.
     */
    public String getLangCode() {
        String lang = "eng";

        if (StrLocal.LOCAL_ZH_TW.equalsIgnoreCase(currentLocal.local)) {
            lang = "zho-tw";
        } else if ("pt".equalsIgnoreCase(currentLocal.local)) {
            lang = "por";
        } else if ("fr".equalsIgnoreCase(currentLocal.local)) {
            lang = "fra";
        } else if ("spa".equalsIgnoreCase(currentLocal.local)) {
            lang = "spa";
        }
        return lang;
    }

    public LanguageManager(Context context) {
        appContext = context;
        // Sets cacheDir and removes folders of other versions at once, so hasLocalFile and
        // getLocalFile can work before init. prefs is still null at this point.
        getLocalDir();
    }


    public static void onLoadError(Throwable e) {
    }

    // Skipped while debug strings are active
    public void checkUpdate() {
        if (isDebug()) {
            return;
        }
        String cfg = getConfigUrl();
        // The two lambdas send the fetched text to onConfigFetched and a Throwable to onLoadError.
        DexClient.getStaticFile(cfg).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(strings -> onConfigFetched(strings), t -> onLoadError(t));
    }

    public final void onConfigFetched(String configStr) {
        // Nothing happens if the text fails TextChecks.isNotEmpty, does not parse, or has no entry for the current
        // language.
        if (TextChecks.isNotEmpty(configStr)) {
            LocalConfig config = JsonConverter.fromJson(configStr, LocalConfig.class);
            if (config != null) {
                LocalConfig.LocalsData localsData = config.findLocalsDataByLocal(currentLocal.local);
                if (localsData != null) {
                    LocalConfig currentConfig = loadConfig();
                    LocalConfig.LocalsData currentLocalsData = currentConfig.findLocalsDataByLocal(currentLocal.local);
                    // A download happens only when no entry is stored or the stored version is
                    // lower. For example, stored 4 and remote 5 triggers a download, while 5 and 5
                    // does nothing. The changed config lives only in memory here and is saved
                    // after the file is in place, so a failed download leaves the old version
                    // stored and a later check tries again.
                    if (currentLocalsData == null || currentLocalsData.version < localsData.version) {
                        if (currentLocalsData != null) {
                            // Removing the old entry before adding the new one keeps a single
                            // entry per locale, since lookups return the first match.
                            currentConfig.locals.remove(currentLocalsData);
                        }
                        currentConfig.locals.add(localsData);
                        downloadLocal(currentLocal, currentConfig, localsData);
                    }
                }
            }
        }
    }

    public final void downloadLocal(StrLocal local, LocalConfig config, LocalConfig.LocalsData localsData) {
        // A timestamped temporary name keeps the live <local>.xml untouched until the new file has
        // passed isResourcesFile.
        String fileName = System.currentTimeMillis() + ".xml";
        BackgroundDownloader.b().a(getFileUrl(localsData.file), getLocalDir().getAbsolutePath(), fileName, new BackgroundDownloader.b() {
            @Override
            public void a(int progress) {
            }

            @Override
            public void b(Exception e) {
            }

            @Override
            public void c(File file) {
                // A file whose first tag is not resources is thrown away, and the config is left
                // unsaved.
                if (!isResourcesFile(file)) {
                    file.delete();
                    return;
                }
                // The old file is deleted first so the rename does not meet an existing file. The
                // return value of renameTo is not checked; hasLocalFile below decides whether the
                // config is saved.
                File target = new File(getLocalDir().getAbsolutePath(), local.local + ".xml");
                if (target.exists()) {
                    target.delete();
                }
                file.renameTo(target);
                if (hasLocalFile(local.local)) {
                    saveConfig(config);
                    // This reapplies the manager's currentLocal as it is at this moment, which can
                    // differ from the local being downloaded.
                    applyLocale(LanguageManager.this.currentLocal.local);
                    EventBus.getDefault().post(new EventBusBase(EventBusType.LOCAL_UPDATED));
                }
            }
        });
    }

    public LocalConfig loadConfig() {
        // Reads the stored config. It returns a fresh config, and saves it, when the stored one is
        // missing, does not parse or carries another version. A version change therefore drops the
        // old per-locale versions, just as getLocalDir drops the old folders. Needs prefs from
        // init.
        String data = prefs.getString("config", null);
        LocalConfig config = null;
        if (TextChecks.isNotEmpty(data)) {
            config = JsonConverter.fromJson(data, LocalConfig.class);
        }
        if (config == null || !getVersion().equals(config.version)) {
            config = LocalConfig.newConfig();
            saveConfig(config);
        }
        return config;
    }

    public void saveConfig(LocalConfig config) {
        // commit writes synchronously before returning.
        prefs.edit().putString("config", JsonConverter.toJson(config)).commit();
    }

    // Creates the folder for this version and removes folders of other versions
    public File getLocalDir() {
        // The folder is cached after the first success. If both directories are null, the method
        // returns null without caching, so the next call tries again. Example path: <files
        // dir>/string_local/<getVersion>. Every other entry under string_local is deleted
        // recursively.
        if (cacheDir == null) {
            File cacheDir = appContext.getExternalFilesDir(null);
            if (cacheDir == null) {
                cacheDir = appContext.getFilesDir();
                if (cacheDir == null) {
                    return null;
                }
            }
            File versionCacheDir = new File(cacheDir.getAbsolutePath() + File.separator + "string_local" + File.separator + getVersion());
            if (!versionCacheDir.exists()) {
                versionCacheDir.mkdirs();
            }
            File parentDir = versionCacheDir.getParentFile();
            if (parentDir != null) {
                File[] subs = parentDir.listFiles();
                if (subs != null) {
                    for (File file : subs) {
                        if (!file.equals(versionCacheDir)) {
                            FileTreeDeleter.delete(file);
                        }
                    }
                }
            }
            this.cacheDir = versionCacheDir;
        }
        return cacheDir;
    }

    public boolean hasLocalFile(String local) {
        // Reads the field rather than calling getLocalDir, so it returns false while cacheDir is
        // null.
        if (cacheDir == null) {
            return false;
        }
        File file = new File(cacheDir, local + ".xml");
        return file.exists();
    }

    /**
     * Returns null when the file is missing, and loadStrings then ends with an empty map.
     */
    public File getLocalFile(String local) {
        if (cacheDir == null) {
            return null;
        }
        File file = new File(cacheDir, local + ".xml");
        return file.exists() ? file : null;
    }

    /**
     * An exact, case-sensitive match, unlike findLocalsDataByLocal; returns null when nothing
     * matches.
     */
    public StrLocal findLocal(String local) {
        for (StrLocal c : locals) {
            if (c.local.equals(local)) {
                return c;
            }
        }
        return null;
    }

    public void init() {
        // The string repository and ViewPump are set up before the first applyLocale below.
        LocaleManager.setStringRepository(new MemoryStringRepository());
        ViewPump.init(RewordInterceptor.a);
        locals = new ArrayList<>();
        // The order of this list matters, because entry 0 (English) is the fallback for an unknown
        // locale.
        locals.add(new StrLocal(StrLocal.LOCAL_EN, "English"));
        locals.add(new StrLocal(StrLocal.LOCAL_ZH_TW, "繁体中文"));
        locals.add(new StrLocal("pt", "Português"));
        locals.add(new StrLocal("tr", "Türkçe"));
        locals.add(new StrLocal("fr", "Français"));
        locals.add(new StrLocal("spa", "Español"));
        prefs = appContext.getApplicationContext().getSharedPreferences("string_local_data", Context.MODE_PRIVATE);
        String cur = prefs.getString("local", null);
        // On first run the locale comes from R.string.default_local and is saved below. A stored
        // code that matches no locale falls back to English, but the stored value is not
        // rewritten.
        if (TextChecks.isEmpty(cur)) {
            currentLocal = findLocal(AppResources.getString(R.string.default_local));
        } else {
            currentLocal = findLocal(cur);
        }
        if (currentLocal == null) {
            currentLocal = locals.get(0);
        }
        if (TextChecks.isEmpty(cur)) {
            prefs.edit().putString("local", currentLocal.local).commit();
        }
        applyLocale(currentLocal.local);
    }

    public boolean isDebug() {
        // Defaults to false. It reads prefs, so it throws before init.
        return prefs.getBoolean("debug", false);
    }

    public void setDebug(boolean debug) {
        prefs.edit().putBoolean("debug", debug).commit();
    }


    public void applyLocale(String lan) {
        // In debug mode the strings come from debug.xml, but the Locale is still built from lan.
        if (isDebug()) {
            loadStrings("debug");
        } else {
            loadStrings(lan);
        }
        Locale locale;
        // A code such as "xx-YY" becomes language xx and country YY, while a code without a hyphen
        // gives a language-only Locale. Only the first two parts of the split are used.
        if (lan.contains("-")) {
            String[] arr = lan.split("-");
            locale = new Locale(arr[0], arr[1]);
        } else {
            locale = new Locale(lan);
        }
        // The freshly loaded map is registered for this Locale before LocaleManager and
        // LocaleHelper switch to it.
        Restring.putStrings(locale, strings);
        LocaleManager.setLocale(locale);
        LocaleHelper.updateLocale(APP.getInstance(), locale);
    }

    public void setLocal(StrLocal local) {
        if ("debug".equals(local)) {
        } else {
            // Picking the current locale again returns early, with no save and no reload; the
            // check relies on StrLocal.equals.
            if (local.equals(currentLocal)) {
                return;
            }
        }
        this.currentLocal = local;
        prefs.edit().putString("local", currentLocal.local).commit();
        applyLocale(currentLocal.local);
    }

    // Reads the <string name="..."> entries of the downloaded file
    public final void loadStrings(String local) {
        // The map is reset first, so a missing file leaves it empty and a parse error leaves it
        // partly filled.
        strings = new ArrayMap<>();
        FileReader reader = null;
        try {
            LanguageManager manager = LanguageManager.getInstance(appContext);
            File resourceFile = manager.getLocalFile(local);
            if (resourceFile != null && resourceFile.exists()) {
                XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
                reader = new FileReader(resourceFile);
                xmlPullParser.setInput(reader);

                String itemName = null;

                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // The name is remembered until the next text event, and only text that
                            // follows a string start tag with a name is stored. A later entry with
                            // the same name overwrites the earlier one.
                            if ("string".equals(xmlPullParser.getName())) {
                                itemName = xmlPullParser.getAttributeValue(null, "name");
                            }
                            break;
                        case XmlPullParser.TEXT:
                            if (TextChecks.isNotEmpty(itemName)) {
                                String txt = xmlPullParser.getText();
                                if (txt != null) {
                                    // Java escapes are unescaped, so a two-character backslash-n
                                    // in the file becomes a real newline.
                                    txt = StringEscapeUtils.unescapeJava(txt);
                                    strings.put(itemName, txt);
                                    itemName = null;
                                }
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Checks that the first tag of the file is <resources>
    public static boolean isResourcesFile(File file) {
        FileReader reader = null;
        try {
            XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            reader = new FileReader(file);
            xmlPullParser.setInput(reader);

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Only the first start tag is looked at. A parse error or a file with no
                        // tags gives false, and the reader is closed in finally either way.
                        return "resources".equals(xmlPullParser.getName());
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    // The names the web and captcha screens use.

    public StrLocal getCurrentLanguage() {
        return getCurrentLocal();
    }

    /** The captcha's language code of the current locale (getLangCode). */
    public String getLanguage() {
        return getLangCode();
    }
}
