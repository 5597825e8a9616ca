/*
 * Handles two chat commands through one executor and tab completer. adminkit, gated by the
 * kitclasses.admin permission, assigns any kit to an online player through KitManager.setKit and
 * notifies both sides; kit, for players only, prints the caller's current kit, any kit's
 * description, the assignable class list, or the caller's essence progress from EssenceManager.
 * Branching is by the registered command name, so aliases route the same way, and onCommand
 * returns true on every path, sending its own usage and error messages.
 */
package com.example.kitclasses.commands;

import com.example.kitclasses.KitClassesPlugin;
import com.example.kitclasses.KitType;
import com.example.kitclasses.managers.EssenceManager;
import com.example.kitclasses.managers.KitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class KitCommand implements CommandExecutor, TabCompleter {

    private final KitClassesPlugin plugin;
    private final KitManager kitManager;
    private final EssenceManager essenceManager;

    public KitCommand(KitClassesPlugin plugin, KitManager kitManager,
                      EssenceManager essenceManager) {
        this.plugin = plugin;
        this.kitManager = kitManager;
        this.essenceManager = essenceManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Admin command: /adminkit <player> <kitname>
        if (command.getName().equalsIgnoreCase("adminkit")) {
            if (!sender.hasPermission("kitclasses.admin")) {
                sender.sendMessage(ChatColor.RED + "No permission.");
                return true;
            }
            // Arguments beyond the second are ignored.
            if (args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /adminkit <player> <kit>");
                return true;
            }
            // Bukkit.getPlayer searches online players only, so an offline name ends at the
            // not-found message.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage(ChatColor.RED + "Player not found.");
                return true;
            }
            try {
                // Upper-casing makes the match case-insensitive, so apex or Apex resolve to APEX,
                // which admins can assign here even though it is not listed. valueOf throws
                // IllegalArgumentException for any unknown name, caught below.
                KitType type = KitType.valueOf(args[1].toUpperCase());
                kitManager.setKit(target, type);
                sender.sendMessage(ChatColor.GREEN + "Set " + target.getName()
                        + "'s kit to " + type.getColoredName());
                target.sendMessage(ChatColor.GREEN + "Your kit has been set to "
                        + type.getColoredName() + ChatColor.GREEN + " by an admin.");
            } catch (IllegalArgumentException e) {
                sender.sendMessage(ChatColor.RED + "Invalid kit name. Use: /kit list");
            }
            return true;
        }

        // Player command: /kit [info|list|essences]
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can use this command.");
            return true;
        }
        Player player = (Player) sender;

        // A bare /kit behaves like /kit info with no name.
        if (args.length == 0) {
            showKitInfo(player);
            return true;
        }

        // Lower-casing lets INFO, Info and info select the same case.
        String sub = args[0].toLowerCase();
        switch (sub) {
            case "info":
                if (args.length < 2) {
                    showKitInfo(player);
                } else {
                    try {
                        // Any constant resolves, APEX included, so players can read the Apex
                        // description though it is not in the list.
                        KitType type = KitType.valueOf(args[1].toUpperCase());
                        showKitDescription(player, type);
                    } catch (IllegalArgumentException e) {
                        player.sendMessage(ChatColor.RED + "Unknown kit. Use /kit list to see available kits.");
                    }
                }
                break;
            case "list":
                showKitList(player);
                break;
            case "essences":
                showEssences(player);
                break;
            default:
                player.sendMessage(ChatColor.RED + "Usage: /kit [info <name>|list|essences]");
                break;
        }
        return true;
    }

    private void showKitInfo(Player player) {
        KitType kit = kitManager.getKit(player);
        // A null from getKit is treated as no kit assigned.
        if (kit == null) {
            player.sendMessage(ChatColor.RED + "You don't have a kit yet!");
            return;
        }
        // A row of struck-through spaces renders as a horizontal rule; the same rule opens and
        // closes each display.
        player.sendMessage(ChatColor.STRIKETHROUGH + "                                        ");
        player.sendMessage(kit.getColoredName() + ChatColor.WHITE + " Class");
        player.sendMessage("");
        player.sendMessage(ChatColor.GREEN + "\u2726 Buff: " + ChatColor.WHITE + kit.getBuffDescription());
        player.sendMessage(ChatColor.RED + "\u2726 Debuff: " + ChatColor.WHITE + kit.getDebuffDescription());
        player.sendMessage(ChatColor.STRIKETHROUGH + "                                        ");
    }

    /**
     * Same layout as showKitInfo but for an arbitrary type, with no lookup of the player's own
     * kit.
     */
    private void showKitDescription(Player player, KitType type) {
        player.sendMessage(ChatColor.STRIKETHROUGH + "                                        ");
        player.sendMessage(type.getColoredName() + ChatColor.WHITE + " Class");
        player.sendMessage("");
        player.sendMessage(ChatColor.GREEN + "\u2726 Buff: " + ChatColor.WHITE + type.getBuffDescription());
        player.sendMessage(ChatColor.RED + "\u2726 Debuff: " + ChatColor.WHITE + type.getDebuffDescription());
        player.sendMessage(ChatColor.STRIKETHROUGH + "                                        ");
    }

    private void showKitList(Player player) {
        player.sendMessage(ChatColor.STRIKETHROUGH + "                                        ");
        player.sendMessage(ChatColor.LIGHT_PURPLE + "Available Classes:");
        player.sendMessage("");
        // assignableValues leaves out APEX, which gets its own fixed line below.
        for (KitType type : KitType.assignableValues()) {
            player.sendMessage(" " + type.getColoredName() + ChatColor.GRAY
                    + " - " + type.getBuffDescription());
        }
        player.sendMessage("");
        // The 9 here is written literally; it equals assignableValues().length for the current
        // constants.
        player.sendMessage(ChatColor.LIGHT_PURPLE + "\u2727 Apex" + ChatColor.GRAY
                + " - Collect all 9 essences to unlock!");
        player.sendMessage(ChatColor.STRIKETHROUGH + "                                        ");
    }

    private void showEssences(Player player) {
        Set<KitType> collected = essenceManager.getCollectedEssences(player);
        player.sendMessage(ChatColor.STRIKETHROUGH + "                                        ");
        // collected.size() counts the whole set, while the denominator is the literal 9, the
        // number of assignable classes.
        player.sendMessage(ChatColor.LIGHT_PURPLE + "Essence Collection "
                + ChatColor.GRAY + "(" + collected.size() + "/9)");
        player.sendMessage("");
        // Iterating assignable classes rather than the set gives every class a row in declaration
        // order: collected ones in green with their own color, missing ones in dark gray with the
        // plain name, since getColoredName would override the gray.
        for (KitType type : KitType.assignableValues()) {
            if (collected.contains(type)) {
                player.sendMessage(ChatColor.GREEN + " \u2714 " + type.getColoredName());
            } else {
                player.sendMessage(ChatColor.DARK_GRAY + " \u2718 " + type.getDisplayName());
            }
        }
        player.sendMessage(ChatColor.STRIKETHROUGH + "                                        ");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command,
                                       String alias, String[] args) {
        // Returned as is when no branch matches, so further arguments get no suggestions.
        List<String> completions = new ArrayList<>();
        if (command.getName().equalsIgnoreCase("adminkit")) {
            if (args.length == 1) {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    // The prefix match ignores case, and an empty argument matches every name, so
                    // all online players are offered.
                    if (p.getName().toLowerCase().startsWith(args[0].toLowerCase())) {
                        completions.add(p.getName());
                    }
                }
            } else if (args.length == 2) {
                // Offers every constant, APEX included, in lower case; onCommand accepts them
                // because it upper-cases before valueOf.
                for (KitType kt : KitType.values()) {
                    if (kt.name().toLowerCase().startsWith(args[1].toLowerCase())) {
                        completions.add(kt.name().toLowerCase());
                    }
                }
            }
        } else if (command.getName().equalsIgnoreCase("kit")) {
            if (args.length == 1) {
                // Completes the three subcommands the switch handles; for example i yields info.
                for (String sub : new String[]{"info", "list", "essences"}) {
                    if (sub.startsWith(args[0].toLowerCase())) {
                        completions.add(sub);
                    }
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase("info")) {
                for (KitType kt : KitType.values()) {
                    if (kt.name().toLowerCase().startsWith(args[1].toLowerCase())) {
                        completions.add(kt.name().toLowerCase());
                    }
                }
            }
        }
        return completions;
    }
}
