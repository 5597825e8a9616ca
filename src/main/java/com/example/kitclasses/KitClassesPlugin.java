/*
 * Bootstraps the kit-class plugin: on enable it writes the default config, initializes
 * ItemBuilder, builds one KitManager and one EssenceManager, hands both to a single listener and a
 * single command handler, and registers a crafting recipe for a reroll token. On disable it calls
 * shutdown on the kit manager and saves essences. The two managers are created once and shared by
 * reference with the listener, the command handler and any code using the getters.
 */
package com.example.kitclasses;

import com.example.kitclasses.commands.KitCommand;
import com.example.kitclasses.listeners.KitListener;
import com.example.kitclasses.managers.EssenceManager;
import com.example.kitclasses.managers.KitManager;
import com.example.kitclasses.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class KitClassesPlugin extends JavaPlugin {

    private KitManager kitManager;
    private EssenceManager essenceManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        // Runs before the managers are built and before registerRerollRecipe calls
        // ItemBuilder.createRerollToken.
        ItemBuilder.init(this);

        kitManager = new KitManager(this);
        essenceManager = new EssenceManager(this);

        KitListener kitListener = new KitListener(this, kitManager, essenceManager);
        Bukkit.getPluginManager().registerEvents(kitListener, this);

        // One KitCommand instance serves both kit and adminkit and tells them apart by command
        // name; getCommand returns null for a command the plugin does not declare, so both names
        // have to be declared for these calls to work.
        KitCommand kitCommand = new KitCommand(this, kitManager, essenceManager);
        getCommand("kit").setExecutor(kitCommand);
        getCommand("kit").setTabCompleter(kitCommand);
        getCommand("adminkit").setExecutor(kitCommand);
        getCommand("adminkit").setTabCompleter(kitCommand);

        registerRerollRecipe();

        getLogger().info("KitClasses plugin enabled! "
                + KitType.assignableValues().length + " classes loaded.");
    }

    @Override
    public void onDisable() {
        // The fields stay null if onEnable stopped before assigning them, so these checks keep
        // disable from failing in that case.
        if (kitManager != null) {
            kitManager.shutdown();
        }
        if (essenceManager != null) {
            essenceManager.saveEssences();
        }
        getLogger().info("KitClasses plugin disabled.");
    }

    private void registerRerollRecipe() {
        // The key is namespaced by this plugin, giving the recipe a fixed identity on the server.
        NamespacedKey recipeKey = new NamespacedKey(this, "reroll_token");
        ItemStack result = ItemBuilder.createRerollToken();
        ShapedRecipe recipe = new ShapedRecipe(recipeKey, result);

        // Pattern: DDD / DND / DDD  (D=Diamond Block, N=Nether Star)
        recipe.shape("DDD", "DND", "DDD");
        recipe.setIngredient('D', Material.DIAMOND_BLOCK);
        recipe.setIngredient('N', Material.NETHER_STAR);

        Bukkit.addRecipe(recipe);
    }

    public KitManager getKitManager() {
        return kitManager;
    }

    public EssenceManager getEssenceManager() {
        return essenceManager;
    }
}
