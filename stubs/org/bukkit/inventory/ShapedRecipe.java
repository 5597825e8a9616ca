// Stand-in for Bukkit's ShapedRecipe, 3x3 only.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String shape = "";

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.result = result;
    }

    public void shape(String... rows) {
        shape = String.join("", rows);
    }

    public void setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
    }

    public ItemStack getResult() {
        return new ItemStack(result);
    }

    /**
     * Exact cell-by-cell match; Bukkit also accepts shifted or mirrored placements of smaller
     * shapes.
     */
    public boolean matches(Material[] grid) {
        return shape.chars().mapToObj(c -> ingredients.getOrDefault((char) c, Material.AIR)).toList()
                .equals(List.of(grid));
    }
}
