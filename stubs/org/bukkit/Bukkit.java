// Stand-in for Bukkit's static server access.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static final Map<String, Player> players = new LinkedHashMap<>();
    static final List<ShapedRecipe> recipes = new ArrayList<>();
    static PluginManager pluginManager;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void addRecipe(ShapedRecipe recipe) {
        recipes.add(recipe);
    }

    /**
     * Picks the first joined player whose name starts with the text, where CraftBukkit picks the
     * closest-length match.
     */
    public static Player getPlayer(String name) {
        Player exact = players.get(name.toLowerCase());
        return exact != null ? exact : players.values().stream()
                .filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase()))
                .findFirst().orElse(null);
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }
}
