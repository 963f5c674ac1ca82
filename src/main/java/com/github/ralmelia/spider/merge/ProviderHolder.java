package com.github.ralmelia.spider.merge;

public abstract class ProviderHolder {
    public static final PlatformProvider provider;

    // Falls back to the default implementation when the named class cannot be loaded
    static {
        PlatformProvider instance;
        try {
            instance = (PlatformProvider) Class.forName(StringDecoder2.d("")).newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            instance = null;
        }
        if (instance == null) {
            instance = new PlatformProvider();
        }
        provider = instance;
    }
}
