// Stand-in for a game server: loads the plug-in, then plays the lines read from input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    public static void main(String[] args) throws Exception {
        run(new File("plugins"), System.in);
    }

    @SuppressWarnings("unchecked")
    public static void run(File pluginsFolder, InputStream input) throws Exception {
        Bukkit.players.clear();
        Bukkit.recipes.clear();
        Bukkit.pluginManager = new PluginManager();
        Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        String name = (String) yml.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        // Only name, main and commands are read from plugin.yml; Bukkit servers also apply
        // permissions, aliases and other fields.
        plugin.init(name, new File(pluginsFolder, name), ((Map<String, ?>) yml.get("commands")).keySet());
        plugin.onEnable();
        CommandSender console = new CommandSender("console", true);
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        for (String line; (line = reader.readLine()) != null && !line.equals("stop"); ) {
            boolean tab = line.startsWith("tab ");
            try {
                play(plugin, console, (line.contains(" /") && !tab ? "run " + line : line).split(" ", tab ? -1 : 0));
            } catch (Exception e) {
                System.out.println("Could not play \"" + line + "\": " + e);
            }
        }
        plugin.onDisable();
    }

    private static void play(JavaPlugin plugin, CommandSender console, String[] words) throws Exception {
        CommandSender sender = words[1].equals("console") ? console : Bukkit.players.get(words[1].toLowerCase());
        Player player = sender instanceof Player p ? p : null;
        PluginManager events = Bukkit.getPluginManager();
        switch (words[0]) {
            case "join" -> {
                Player joined = new Player(words[1], words.length > 2 && words[2].equals("op"));
                Bukkit.players.put(words[1].toLowerCase(), joined);
                events.callEvent(new PlayerJoinEvent(joined));
            }
            case "run", "tab" -> {
                String label = words[2].substring(1);
                String[] args = Arrays.copyOfRange(words, 3, words.length);
                Command command = plugin.getCommand(label);
                if (words[0].equals("run")) {
                    // The result is ignored, so a false return prints no usage message, unlike
                    // Bukkit.
                    command.execute(sender, label, args);
                } else {
                    System.out.println("Completions: " + command.tabComplete(sender, label, args));
                }
            }
            case "craft" -> {
                Material[] grid = Arrays.stream(words, 2, words.length).map(Material::valueOf).toArray(Material[]::new);
                Bukkit.recipes.stream().filter(recipe -> recipe.matches(grid)).findFirst().ifPresentOrElse(
                        recipe -> player.itemInHand = recipe.getResult(), () -> System.out.println("No recipe matches."));
            }
            case "use" -> events.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, itemInHand(player)));
            case "kill" -> {
                Player victim = Bukkit.players.get(words[2].toLowerCase());
                victim.killer = player;
                events.callEvent(new PlayerDeathEvent(victim));
            }
            case "hand" -> {
                ItemStack item = itemInHand(player);
                System.out.println(player.getName() + "'s hand: " + (item == null ? "empty" : item.getType() + " x"
                        + item.getAmount() + " " + item.getItemMeta().getDisplayName().replaceAll("\u00a7.", "")));
            }
            default -> System.out.println("Unknown action: " + words[0]);
        }
    }

    private static ItemStack itemInHand(Player player) {
        ItemStack item = player.itemInHand;
        return item == null || item.getAmount() < 1 ? null : item;
    }
}
