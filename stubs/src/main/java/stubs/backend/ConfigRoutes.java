/*
 * Stand-in for the wallet backend's static config (not the real service): api/wallet/staticconfig
 * answers the JSON text kept in BackendState.staticConfigs under "name@NETWORK", or under "name"
 * for every network; a name with nothing kept answers code 404. api/v3/spi/getAccountServices
 * answers the services BackendState.accountServices restricts (service -> enable, show, reason);
 * the app treats every other service as enabled and shown. The common config names the app's site
 * (officialLink, the About page's website row) and the app's download (download_app_link, the update
 * prompt's link: the release's APK) on this host unless the kept config names them.
 */
package stubs.backend;

import java.util.Locale;

import stubs.backend.StubBackend.ApiError;

public class ConfigRoutes {

    static void register(StubBackend b) {
        BackendState s = b.state;
        b.route("GET", "api/wallet/staticconfig", r -> {
            String name = r.q("name") == null ? "" : r.q("name");
            String network = r.q("network");
            String config = network == null ? null : s.staticConfigs.get(name + "@" + network.toUpperCase(Locale.ROOT));
            if (config == null) {
                config = s.staticConfigs.get(name);
            }
            if (config == null) {
                throw new ApiError(404, "no static config " + name);
            }
            if (name.equals("common")) { // the network's common config names the app's site: this host, as the other URLs the stand-in gives
                com.google.gson.JsonObject common = com.google.gson.JsonParser.parseString(config).getAsJsonObject();
                if (!common.has("officialLink")) common.addProperty("officialLink", b.baseUrl());
                if (!common.has("download_app_link")) common.addProperty("download_app_link", b.baseUrl() + BackendState.APK_PATH); // the update prompt's link: the release's APK
                config = common.toString();
            }
            return config;
        });
        b.route("GET", "api/v3/spi/getAccountServices", r -> new java.util.LinkedHashMap<>(s.accountServices));
    }
}
