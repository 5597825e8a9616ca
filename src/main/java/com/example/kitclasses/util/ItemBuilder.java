/*
 * Builds and recognises reroll tokens: nether stars tagged with a byte under the plugin's
 * reroll_token key. init must run before either method, since both use the static key it sets.
 */
package com.example.kitclasses.util;

import com.example.kitclasses.KitClassesPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public final class ItemBuilder {

    private static NamespacedKey rerollTokenKey;

    public static void init(KitClassesPlugin plugin) {
        rerollTokenKey = new NamespacedKey(plugin, "reroll_token");
    }

    public static ItemStack createRerollToken() {
        ItemStack token = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = token.getItemMeta();
        meta.setDisplayName(ChatColor.LIGHT_PURPLE + "Reroll Token");
        // The tag, not the name, marks the token: any item can be renamed in an anvil.
        meta.getPersistentDataContainer().set(rerollTokenKey, PersistentDataType.BYTE, (byte) 1);
        token.setItemMeta(meta);
        return token;
    }

    public static boolean isRerollToken(ItemStack item) {
        // False for null or meta-less items. Otherwise only the BYTE tag counts, not the material
        // or display name.
        return item != null && item.hasItemMeta()
                && item.getItemMeta().getPersistentDataContainer().has(rerollTokenKey, PersistentDataType.BYTE);
    }
}
