/*
 * Handles three player events for kit classes. On join, a player with no kit gets a random
 * assignable class. Right-clicking with a reroll token spends one token for a different class. A
 * player kill gives the killer the victim's class as an essence. All state lives in KitManager and
 * EssenceManager, which this listener only reads, updates and reports on to players. Once a
 * killer's essence set is as large as KitType.assignableValues(), the killer becomes APEX.
 */
package com.example.kitclasses.listeners;

import com.example.kitclasses.KitClassesPlugin;
import com.example.kitclasses.KitType;
import com.example.kitclasses.managers.EssenceManager;
import com.example.kitclasses.managers.KitManager;
import com.example.kitclasses.util.ItemBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class KitListener implements Listener {

    private final KitManager kitManager;
    private final EssenceManager essenceManager;

    public KitListener(KitClassesPlugin plugin, KitManager kitManager, EssenceManager essenceManager) {
        this.kitManager = kitManager;
        this.essenceManager = essenceManager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Only a player with no stored kit is given one, so a kit kept from earlier, APEX
        // included, survives later joins.
        if (kitManager.getKit(player) == null) {
            KitType kit = randomKitOtherThan(null);
            kitManager.setKit(player, kit);
            player.sendMessage(ChatColor.GREEN + "You have been given the " + kit.getColoredName()
                    + ChatColor.GREEN + " class!");
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        ItemStack item = event.getItem();
        if ((event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
                || !ItemBuilder.isRerollToken(item)) {
            return;
        }
        Player player = event.getPlayer();
        // The new kit is drawn from the classes other than the current one, so a reroll always
        // changes the class while any other is left.
        KitType kit = randomKitOtherThan(kitManager.getKit(player));
        // Spends one token from the held stack, e.g. a stack of 3 becomes 2.
        item.setAmount(item.getAmount() - 1);
        kitManager.setKit(player, kit);
        player.sendMessage(ChatColor.GREEN + "Your kit has been rerolled to " + kit.getColoredName()
                + ChatColor.GREEN + "!");
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        // Null when no player caused the death, which ends the handler below.
        Player killer = victim.getKiller();
        KitType essence = kitManager.getKit(victim);
        // APEX has no essence of its own.
        if (killer == null || essence == null || essence == KitType.APEX
                || !essenceManager.addEssence(killer, essence)) {
            return;
        }
        killer.sendMessage(ChatColor.LIGHT_PURPLE + "You collected the " + essence.getColoredName()
                + ChatColor.LIGHT_PURPLE + " essence!");
        // Reached only on the kill that adds the last missing essence, since a duplicate returns
        // above. APEX is never added, so equal size means every assignable class is held. The
        // message text assumes that count is 9.
        if (essenceManager.getCollectedEssences(killer).size() == KitType.assignableValues().length) {
            kitManager.setKit(killer, KitType.APEX);
            killer.sendMessage(ChatColor.LIGHT_PURPLE + "All 9 essences collected! You are now "
                    + KitType.APEX.getColoredName() + ChatColor.LIGHT_PURPLE + "!");
        }
    }

    // A null or APEX current kit excludes nothing.
    private static KitType randomKitOtherThan(KitType current) {
        // List.of is immutable, so the values are copied into an ArrayList before remove.
        List<KitType> choices = new ArrayList<>(List.of(KitType.assignableValues()));
        choices.remove(current);
        // Uniform among what is left, e.g. with 9 assignable classes and an assignable current
        // kit, each of the other 8 has chance 1/8.
        return choices.get(ThreadLocalRandom.current().nextInt(choices.size()));
    }
}
