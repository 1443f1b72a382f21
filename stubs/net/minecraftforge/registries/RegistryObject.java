// Stand-in for Forge's RegistryObject: the entry registered under a name.
package net.minecraftforge.registries;

import java.util.Map;

public class RegistryObject<T> {
    private final Map<String, T> registry;
    private final String name;

    RegistryObject(Map<String, T> registry, String name) {
        this.registry = registry;
        this.name = name;
    }

    public T get() {
        return registry.get(name);
    }
}
