// Stand-in for Bukkit's PersistentDataType.
package org.bukkit.persistence;

public final class PersistentDataType {
    public static final PersistentDataType BYTE = new PersistentDataType();
}
