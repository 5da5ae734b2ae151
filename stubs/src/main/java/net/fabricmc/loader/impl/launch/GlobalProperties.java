// Stand-in for Fabric Loader's mixin global property service: a plain map.
package net.fabricmc.loader.impl.launch;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

@SuppressWarnings("unchecked")
public class GlobalProperties implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {}

    private final Map<IPropertyKey, Object> values = Collections.synchronizedMap(new HashMap<>());

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }
    @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) values.getOrDefault(key, fallback); }
    @Override public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }

    @Override
    public String getPropertyString(IPropertyKey key, String fallback) {
        Object value = values.get(key);
        return value != null ? value.toString() : fallback;
    }
}
