package com.cyvolor.directchatwatool.ApiAds;

import c.f.e.a0;
import c.f.e.c0.o;
import c.f.e.c_2;
import c.f.e.j;
import c.f.e.x;

import g.d0;
import g.p0.a;
import g.z;

import i.c0;
import i.e_2;
import i.g_2;
import i.i_2;
import i.t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Holds one shared client built from BASE_URL. Only the first getClient call builds it; later
 * calls return the cached object.
 */
public class ApiAdsClient {

    /**
     * Must end in "/". getClient throws IllegalArgumentException if the last path segment is not
     * empty.
     */
    public static final String BASE_URL = "https://api.example/admin-app/";
    private static c0 retrofit = null;
    public static d0.a httpClient = new d0.a();
    public static j gson;

    static {
        // Gson with the default settings and lenient parsing
        o excluder = o.d;
        x longSerializationPolicy = x.DEFAULT;
        c_2 fieldNamingPolicy = c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<a0> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        // With both lists empty this is 0 + 0 + 3 = 3.
        int capacity = hierarchyFactories.size() + factories.size() + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // The order is fixed: factories reversed, then the reversed hierarchy factories appended.
        // Both lists are empty here, so allFactories stays empty.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        gson = new j(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
    }

    public static c0 getClient() {
        a logging = new a();
        logging.b_3 = a.a_2.BODY;
        httpClient.c.add(logging);
        // The instance is built once and never rebuilt, so BASE_URL and the converter set are
        // fixed after the first call.
        if (retrofit == null) {
            i.x platform = i.x.c;
            List converterFactories = new ArrayList<>();
            boolean validateEagerly = false;
            List<e_2.a> callAdapterFactories = new ArrayList<>();
            z.a urlBuilder = new z.a();
            urlBuilder.d(null, BASE_URL);
            z baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.g_4;
            // A URL ending in "/" yields an empty last segment. For example, ".../admin-app/" ends
            // in "".
            if (!Objects.equals("", pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            } else {
                Objects.requireNonNull(gson, "gson == null");
                converterFactories.add(new i.h0.a.a(gson));
                d0 callFactory = new d0(httpClient);
                Executor callbackExecutor = platform.a();
                List<e_2.a> callAdapterFactoriesCopy = new ArrayList<>(callAdapterFactories);
                i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
                callAdapterFactoriesCopy.addAll(platform.a
                        ? Arrays.<e_2.a>asList(g_2.a, defaultCallAdapterFactory)
                        : Collections.<e_2.a>singletonList(defaultCallAdapterFactory));
                List<e_2.a> callAdapterFactoriesUnmodifiable = Collections.unmodifiableList(callAdapterFactoriesCopy);
                // Sized for the gson converter, the leading i.c_2 and t.a when platform.a is set:
                // 1 + 1 + 1 = 3.
                List converterFactoriesCopy = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
                // Keeps the order i.c_2 first, then the gson converter, then t.a only when
                // platform.a is set.
                converterFactoriesCopy.add(new i.c_2());
                converterFactoriesCopy.addAll(converterFactories);
                converterFactoriesCopy.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
                List converterFactoriesUnmodifiable = Collections.unmodifiableList(converterFactoriesCopy);
                retrofit = new c0(callFactory, baseUrl, converterFactoriesUnmodifiable, callAdapterFactoriesUnmodifiable, callbackExecutor, validateEagerly);

            }
        }
        return retrofit;

    }

}
