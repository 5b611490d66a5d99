/*
 * Builds Glide's generated app module by reflection, the class Glide looks for at startup, and
 * lets it apply options to a fresh GlideBuilder. It then reads the builder's private disk cache
 * factory and that factory's size field. The factory must be an internal-cache one of 1536 × 1024
 * × 1024 bytes.
 */
package quanolio.defi.wallet.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/** Glide finds the app's module the way it looks it up, and the module gives a 1536 MiB disk cache. */
@RunWith(RobolectricTestRunner.class)
public class QuanolioGlideModuleTest {

    @Test
    public void glideAppliesTheAppDiskCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The generated class's Context constructor is not public, so it is made accessible before
        // use.
        Constructor<?> c = Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl").getDeclaredConstructor(Context.class);
        c.setAccessible(true);
        AppGlideModule module = (AppGlideModule) c.newInstance(context);
        GlideBuilder builder = new GlideBuilder();
        module.applyOptions(context, builder);

        Object factory = field(GlideBuilder.class, "diskCacheFactory").get(builder);
        assertTrue(factory instanceof InternalCacheDiskCacheFactory);
        // 1536 MiB is 1,610,612,736 bytes; the long literal boxes to Long, matching the boxed long
        // field, where an int would box to Integer and not be equal.
        assertEquals(1536L * 1024 * 1024, field(DiskLruCacheFactory.class, "diskCacheSize").get(factory));
    }

    /**
     * getDeclaredField looks only at the given class, so the size field is read from
     * DiskLruCacheFactory, the class that declares it.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
