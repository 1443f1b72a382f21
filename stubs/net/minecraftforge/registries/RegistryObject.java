// Stand-in for Forge's RegistryObject: the entry registered under a name.
package net.minecraftforge.registries;

import java.util.Map;

public record RegistryObject<T>(Map<String, T> registry, String name) {

    public T get() {
        return registry.get(name);
    }
}
