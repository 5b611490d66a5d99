/*
 * Class loader that returns a fixed set of JSON-related classes from a static name-to-class map,
 * bypassing the usual parent lookup, and delegates every other name to its parent. Its default
 * parent is the thread context loader if that loader can see JsonUtil, and otherwise JsonUtil's
 * own loader. Classes defined from bytes through this loader get this class's protection domain.
 * isForeignClass reports whether a class came from a loader outside this loader's parent chain.
 */
package com.walletconnect;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.Map;

public class RegistryClassLoader extends ClassLoader {

    /**
     * Keyed by Class.getName(), the same binary name that loadClass receives, so lookups match
     * exactly.
     */
    public static Map<String, Class<?>> classRegistry = new HashMap<>();

    public static ProtectionDomain protectionDomain;

    static {
        // Reads the protection domain inside doPrivileged, so the lookup is performed with this
        // class's own permissions when a security manager is installed.
        protectionDomain = AccessController.doPrivileged(new PrivilegedAction<ProtectionDomain>() {
            @Override
            public ProtectionDomain run() {
                return RegistryClassLoader.class.getProtectionDomain();
            }
        });
    }

    // Classes returned directly by name instead of being resolved through the parent loader
    static {
        Class<?>[] registeredClasses = new Class[] {
                JsonUtil.class,
                JsonObjectModel.class,
                JsonArrayModel.class,
                JsonPathQuery.class,
                JsonAwareModel.class,
                JsonFailure.class,
                JsonPaddedModel.class,
                JsonStreamAwareModel.class,
                JsonStreamWriter.class,
                JsonTypeReference.class,
                JsonFieldDescriptor.class,
                JsonTypeHelper.class,
                JsonIoHelper.class,
                JsonIdentityTable.class,
                JsonGenericType.class,
                JsonBeanDescriptor.class,
                JsonValueWriter.class,
                JsonBeanWriter.class,
                JsonFilterableWriter.class,
                JsonWriterBeanDescriptor.class,
                JsonSerializationHost.class,
                JsonOutputBuffer.class,
                JsonWriteFilter.class,
                JsonLabelSet.class,
                JsonLabelWriteFilter.class,
                JsonContextValueWriteFilter.class,
                JsonTrailingWriteFilter.class,
                JsonLeadingWriteFilter.class,
                JsonNameWriteFilter.class,
                JsonPropertyWriteFilter.class,
                JsonPropertyPreWriteFilter.class,
                JsonValueWriteFilter.class,
                JsonWriteFeature.class,
                JsonContextualValueWriter.class,
                JsonWriteContext.class,
                JsonWriteConfig.class,
                JsonBeanReader.class,
                JsonReadConfig.class,
                JsonDocumentParser.class,
                JsonTokenizer.class,
                JsonTokenizerBase.class,
                JsonReadContext.class,
                JsonTokenKind.class,
                JsonValueReader.class,
                JsonReadFeature.class,
                JsonTextScanner.class,
                JsonStreamScanner.class,
                JsonInjectedValueReader.class,
                JsonFieldReaderSupport.class,
                JsonFieldReader.class,
                JsonMapReader.class,
                JsonListFieldReader.class,
                JsonErrorReader.class,
                JsonCollectionReader.class,
                JsonTypeResolver.class,
                JsonDateFormatter.class
        };
        // Registers each class under its name, so that name always resolves to this exact Class
        // object.
        for (Class<?> clazz : registeredClasses) {
            classRegistry.put(clazz.getName(), clazz);
        }
    }

    public RegistryClassLoader() {
        this(resolveClassLoader());
    }


    /**
     * The probe for JsonUtil makes sure the chosen loader can see the registered library. A
     * context loader that cannot see it is replaced by the loader that defined JsonUtil.
     */
    public static ClassLoader resolveClassLoader() {

        ClassLoader classLoader = null;

        if (classLoader == null) {

            classLoader = Thread.currentThread().getContextClassLoader();

            if (classLoader != null) {
                try {
                    // Loading JsonUtil by name is only a test. A ClassNotFoundException means this
                    // context loader cannot be used.
                    classLoader.loadClass(JsonUtil.class.getName());
                } catch (ClassNotFoundException e) {
                    classLoader = null;
                }
            }
        }

        if (classLoader == null) {
            classLoader = JsonUtil.class.getClassLoader();
        }

        return classLoader;
    }

    /**
     * Every class defined here shares the protection domain captured by the static initializer.
     */
    public Class<?> defineClassFromBytes(String name, byte[] bytes, int offset, int length) throws ClassFormatError {
        return defineClass(name, bytes, offset, length, protectionDomain);
    }

    /**
     * Returns false for bootstrap classes, whose loader is null, and for classes whose loader is
     * this loader or one of its ancestors. Returns true only for a class from an unrelated loader.
     */
    public boolean isForeignClass(Class<?> classObject) {
        ClassLoader classLoader = classObject.getClassLoader();
        if (classLoader == null) {
            return false;
        }

        ClassLoader current = this;
        while (current != null) {
            if (current == classLoader) {
                return false;
            }
            current = current.getParent();
        }
        return true;
    }


    /**
     * A registry hit is returned before parent delegation and before findLoadedClass, and the
     * resolve flag is ignored for it. Any other name goes through ClassLoader's normal
     * parent-first lookup.
     */
    @Override
    public Class<?> loadClass(String name, boolean resolve)
            throws ClassNotFoundException
    {
        Class<?> c = classRegistry.get(name);

        if (c != null) {
            return c;
        }

        return super.loadClass(name, resolve);
    }

    public RegistryClassLoader(ClassLoader delegateLoader) {
        super(delegateLoader);
    }
}
