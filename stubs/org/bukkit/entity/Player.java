// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    public ItemStack itemInHand;
    public Player killer;

    public Player(String name, boolean op) {
        super(name, op);
    }

    /**
     * Always the offline-mode name UUID; online-mode servers use account UUIDs.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes());
    }

    public Player getKiller() {
        return killer;
    }
}
