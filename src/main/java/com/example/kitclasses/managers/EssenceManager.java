/*
 * Keeps, per player UUID, the set of kit classes whose essence that player has collected. It reads
 * essences.yml once in the constructor and writes the whole map back in saveEssences. The file
 * maps each UUID string to a list of KitType names. The other methods touch only the in-memory
 * map, so changes are lost unless saveEssences runs.
 */
package com.example.kitclasses.managers;

import com.example.kitclasses.KitClassesPlugin;
import com.example.kitclasses.KitType;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds each player's collected essences by UUID, kept in essences.yml.
 */
public class EssenceManager {

    private final KitClassesPlugin plugin;
    private final File file;
    private final Map<UUID, Set<KitType>> essences = new HashMap<>();

    public EssenceManager(KitClassesPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "essences.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        for (String uuid : config.getKeys(false)) {
            Set<KitType> collected = EnumSet.noneOf(KitType.class);
            for (String name : config.getStringList(uuid)) {
                // valueOf throws on a name that is not a KitType constant, and UUID.fromString
                // throws on a malformed key; either aborts construction.
                collected.add(KitType.valueOf(name));
            }
            essences.put(UUID.fromString(uuid), collected);
        }
    }

    /**
     * Never null: a player who has collected nothing gets an empty set.
     */
    public Set<KitType> getCollectedEssences(Player player) {
        // The default empty set is not stored, so adding to it records nothing; use addEssence to
        // collect.
        return essences.getOrDefault(player.getUniqueId(), EnumSet.noneOf(KitType.class));
    }

    /**
     * Returns false when the player already held this essence.
     */
    public boolean addEssence(Player player, KitType type) {
        // computeIfAbsent stores a new empty set on first use, and Set.add returns false for a
        // duplicate.
        return essences.computeIfAbsent(player.getUniqueId(), uuid -> EnumSet.noneOf(KitType.class)).add(type);
    }

    public void saveEssences() {
        YamlConfiguration config = new YamlConfiguration();
        essences.forEach((uuid, collected) -> config.set(uuid.toString(),
                collected.stream().map(KitType::name).toList()));
        try {
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save essences.yml: " + e.getMessage());
        }
    }
}
