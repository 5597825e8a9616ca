/*
 * Keeps each player's current kit class in a UUID-keyed map, filled from kits.yml in the
 * constructor and written back whole by shutdown. The file maps UUID strings to KitType constant
 * names. setKit only changes memory, so shutdown must run for changes to persist.
 */
package com.example.kitclasses.managers;

import com.example.kitclasses.KitClassesPlugin;
import com.example.kitclasses.KitType;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds each player's kit by UUID, so a renamed player keeps it, kept in kits.yml.
 */
public class KitManager {

    private final KitClassesPlugin plugin;
    private final File file;
    private final Map<UUID, KitType> kits = new HashMap<>();

    public KitManager(KitClassesPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "kits.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        for (String uuid : config.getKeys(false)) {
            // A name that is not a KitType constant makes valueOf throw, and a malformed key makes
            // UUID.fromString throw; either aborts the constructor.
            kits.put(UUID.fromString(uuid), KitType.valueOf(config.getString(uuid)));
        }
    }

    /**
     * Returns null for a player who has never been given a kit.
     */
    public KitType getKit(Player player) {
        return kits.get(player.getUniqueId());
    }

    public void setKit(Player player, KitType type) {
        // Overwrites any earlier kit with no check on the type, so APEX can be set here.
        kits.put(player.getUniqueId(), type);
    }

    public void shutdown() {
        YamlConfiguration config = new YamlConfiguration();
        kits.forEach((uuid, type) -> config.set(uuid.toString(), type.name()));
        try {
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save kits.yml: " + e.getMessage());
        }
    }
}
