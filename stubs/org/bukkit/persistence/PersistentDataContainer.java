// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, PersistentDataType> types = new HashMap<>();

    /**
     * Drops the value, keeping only the type.
     */
    public void set(NamespacedKey key, PersistentDataType type, Object value) {
        types.put(key, type);
    }

    public boolean has(NamespacedKey key, PersistentDataType type) {
        return types.get(key) == type;
    }
}
