/*
 * Defines the fixed set of kit classes as enum constants, each carrying a display name, chat
 * color, icon material, essence material and plain-text buff and debuff lines used for chat
 * output. All data is immutable and read through getters. assignableValues returns every constant
 * except APEX in declaration order, and that list is what the command code shows as the available
 * classes and the essence slots.
 */
package com.example.kitclasses;

import org.bukkit.ChatColor;
import org.bukkit.Material;

/**
 * Enum representing all 9 kit classes plus the hidden Apex kit.
 * Each class has a display name, color, icon material, essence material,
 * and buff/debuff descriptions.
 */
public enum KitType {

    ASSASSIN(
        "Assassin",
        ChatColor.RED,
        Material.IRON_SWORD,
        Material.PHANTOM_MEMBRANE,
        "Speed II + Invisibility",
        "Limited to Protection III armor"
    ),
    TANK(
        "Tank",
        ChatColor.GRAY,
        Material.SHIELD,
        Material.NETHERITE_SCRAP,
        "Resistance I permanently",
        "Slowness I permanently"
    ),
    PYROMANCER(
        "Pyromancer",
        ChatColor.GOLD,
        Material.BLAZE_POWDER,
        Material.FIRE_CHARGE,
        "Fire Resistance + Fire attacks deal bonus damage",
        "Slowed in water"
    ),
    VAMPIRE(
        "Vampire",
        ChatColor.DARK_RED,
        Material.REDSTONE,
        Material.GHAST_TEAR,
        "Extra damage when below 4 hearts",
        "Permanent Darkness effect"
    ),
    GLADIATOR(
        "Gladiator",
        ChatColor.YELLOW,
        Material.GOLDEN_SWORD,
        Material.BLAZE_ROD,
        "3-hit combo forces a critical hit",
        "No special debuff"
    ),
    HUNTER(
        "Hunter",
        ChatColor.DARK_GREEN,
        Material.COMPASS,
        Material.ENDER_EYE,
        "Pick up loot from a kill to track that player",
        "No special debuff"
    ),
    MIDAS(
        "Midas",
        ChatColor.GOLD,
        Material.GOLD_INGOT,
        Material.GOLD_NUGGET,
        "Apples become golden, carrots become golden",
        "Hunger drains 2x faster"
    ),
    GUARDIAN(
        "Guardian",
        ChatColor.AQUA,
        Material.TOTEM_OF_UNDYING,
        Material.HEART_OF_THE_SEA,
        "Nearby allies gain Resistance I",
        "You don't get Resistance yourself"
    ),
    FROST(
        "Frost",
        ChatColor.BLUE,
        Material.BLUE_ICE,
        Material.BLUE_ICE,
        "Slow enemies on hit, speed on ice, heal in powder snow",
        "Fire and Flame deal 50% more to you"
    ),
    APEX(
        "Apex",
        ChatColor.LIGHT_PURPLE,
        Material.NETHER_STAR,
        Material.NETHER_STAR,
        "All class powers combined",
        "No debuffs"
    );

    private final String displayName;
    private final ChatColor color;
    private final Material icon;
    /**
     * Frost and Apex reuse one material for both icon and essence, so nothing here requires the
     * two materials to differ.
     */
    private final Material essenceMaterial;
    /**
     * The buff and debuff strings are only text shown to players; they drive no game logic inside
     * this enum.
     */
    private final String buffDescription;
    private final String debuffDescription;

    KitType(String displayName, ChatColor color, Material icon,
            Material essenceMaterial, String buffDescription, String debuffDescription) {
        this.displayName = displayName;
        this.color = color;
        this.icon = icon;
        this.essenceMaterial = essenceMaterial;
        this.buffDescription = buffDescription;
        this.debuffDescription = debuffDescription;
    }

    public String getDisplayName() { return displayName; }
    public ChatColor getColor() { return color; }
    public Material getIcon() { return icon; }
    public Material getEssenceMaterial() { return essenceMaterial; }
    public String getBuffDescription() { return buffDescription; }
    public String getDebuffDescription() { return debuffDescription; }
    /**
     * ChatColor's string form is a formatting code, so prefixing it colors the name: RED with
     * Assassin renders as a red Assassin in chat. The color is not reset afterward, so callers
     * append another color when more text follows.
     */
    public String getColoredName() { return color + displayName; }

    /**
     * Returns all classes except APEX.
     */
    public static KitType[] assignableValues() {
        // values() returns a new array in declaration order, so the result keeps that order.
        KitType[] all = values();
        // APEX is an enum constant and appears exactly once, so one slot fewer fits exactly: ten
        // constants give a nine-element array with every slot filled.
        KitType[] result = new KitType[all.length - 1];
        int i = 0;
        for (KitType kt : all) {
            if (kt != APEX) {
                result[i++] = kt;
            }
        }
        return result;
    }
}
