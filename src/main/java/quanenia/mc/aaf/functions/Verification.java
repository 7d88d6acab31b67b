package quanenia.mc.aaf.functions;

import java.util.ArrayList;

import quanenia.mc.aaf.models.KeyList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Verification {

    // Randomize number
    private static int getRandom(int min, int range){
        // The result runs from min to min+range inclusive. For getRandom(0,8), rounding makes 0 and
        // 8 half as likely as each of 1 to 7.
        return (int)Math.round(Math.random() * range + min);
    }

    private static Material getRandomItem(){
        // Custom key list
        int key = getRandom(0,KeyList.getMaterial().size() -1);
        return (Material) KeyList.getMaterial().get(key);
    }

    // Set random item inventory for verification
    public static Inventory set(Player player){
        // Set key
        ItemStack key = new ItemStack(getRandomItem(),1);
        ItemMeta metaKey = key.getItemMeta();
        // The key and every decoy get the same hidden enchant, so the glint cannot single out the
        // key.
        metaKey.addEnchant(Enchantment.DURABILITY,1,false);
        metaKey.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        key.setItemMeta(metaKey);

        // Number of the key
        int randomKey = getRandom(0,8);

        // List of item
        ArrayList<ItemStack> dataKey = new ArrayList<>();

        // Randomize inventory verification
        for(int i = 0; i < 9; i++){
            if (i != randomKey){
                ItemStack temp = new ItemStack(getRandomItem(),1);

                // Check if the key and item is different
                while (temp.getType() == key.getType()){
                    temp = new ItemStack(getRandomItem(),1);
                }

                ItemMeta meta = temp.getItemMeta();
                meta.addEnchant(Enchantment.DURABILITY,1,false);
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                temp.setItemMeta(meta);
                dataKey.add(temp);
            } else {
                dataKey.add(key);
            }
        }

        // Creating inventory verification
        Inventory gui = Bukkit.createInventory(null,27,"Verification");
        gui.setItem(11,key);
        gui.setItem(5,dataKey.get(0));
        gui.setItem(6,dataKey.get(1));
        gui.setItem(7,dataKey.get(2));
        gui.setItem(14, dataKey.get(3));
        gui.setItem(15, dataKey.get(4));
        gui.setItem(16, dataKey.get(5));
        gui.setItem(23, dataKey.get(6));
        gui.setItem(24, dataKey.get(7));
        gui.setItem(25, dataKey.get(8));

        return gui;
    }


}
