/*
 * Counts down once per scheduler run for one player, starting at answer time plus fishing time
 * plus one. It announces verification 30 steps before the answer window, shows a 4-to-1 title
 * countdown, opens the given verification inventory when time equals the answer time, and kicks
 * the player with an added warning when time reaches zero. It can end early when the player has
 * moved, holds no rod and is not fishing. Every check reads the player's entry in the shared
 * playerData map, which must exist for the player's UUID.
 */
package quanenia.mc.aaf.timers;

import quanenia.mc.aaf.ConfigData;
import quanenia.mc.aaf.functions.Common;

import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.PacketPlayOutTitle;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class FishingTimer extends BukkitRunnable {
    private Player player;
    private Inventory gui;
    private int time;
    private PacketPlayOutTitle packet;
    private int delay;
    private int random;


    public FishingTimer(Player player, Inventory gui) {
        this.player = player;
        this.gui = gui;
        // The extra one offsets the decrement at the top of run: with answer 20 and fishing 60,
        // time starts at 81 and the first run sees 80.
        this.time = (ConfigData.getAnswerTime() + ConfigData.getFishingTime() + 1);
        this.delay = 0;
        this.random = 0;
    }

    private static int randomNumb(int min, int range){
        return (int)Math.round(Math.random() * range + min);
    }

    @Override
    public void run() {
        // Countdown
        time--;

        // Randomize delay
        if (random == 0 && delay == 0 && !Common.getMain().playerData.get(player.getUniqueId()).getFishingState() &&
                player.getInventory().getItemInMainHand().getType()!= Material.FISHING_ROD &&
                player.getInventory().getItemInOffHand().getType()!= Material.FISHING_ROD){
            // Set once, on the first run where the player is not fishing and holds no rod, since
            // delay then becomes nonzero; random falls in 0 to 10.
            delay = time;
            random = randomNumb(0,10);
        }

        // Plugin says delay
        if (time == ConfigData.getAnswerTime() + 30) Common.sendMessage(player,"&aVerification begin in &c30&as");


        // Start counting
        if (time < (ConfigData.getAnswerTime() + 5) && time > ConfigData.getAnswerTime()) {
            // Shows 4, 3, 2, 1 as a title in the four runs before the answer time, e.g. time 24
            // down to 21 when the answer time is 20. Timings are fade in 10, stay 5 and fade out
            // 10 ticks, sent first in their own packet, as a TITLE packet carries only the text.
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(10, 5, 10));
            packet = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,
                    IChatBaseComponent.ChatSerializer.a(Integer.toString(time - ConfigData.getAnswerTime())),10,5,10);
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
        }

        // Checking naive AutoFish?
        if (!Common.getMain().playerData.get(player.getUniqueId()).getLoc().equals(player.getLocation()) &&
                player.getInventory().getItemInMainHand().getType()!= Material.FISHING_ROD &&
                player.getInventory().getItemInOffHand().getType()!= Material.FISHING_ROD &&
                time >= ConfigData.getAnswerTime() &&
                (((delay-(ConfigData.getAnswerTime() + ConfigData.getFishingTime() - delay + random)
                    %50))%time == 0)
                && !Common.getMain().playerData.get(player.getUniqueId()).getFishingState()){
            // Reached only when the player moved from the stored location, holds no rod, is not
            // fishing and time is still at least the answer time. With answer 20, fishing 60,
            // delay 70 and random 5: (80 - 70 + 5) % 50 is 15, 70 - 15 is 55, so this fires at
            // time 55.
            Common.sendMessage(player,"&cDisabled, you are not fishing now.");
            // Closes the window only when the verification inventory is the one open.
            if (player.getOpenInventory().getTitle().equals("Verification"))
                player.closeInventory();
            time = 0;
            random = 0;
            Common.getMain().playerData.get(player.getUniqueId()).stopFishing();
            return;
        }

        // Open inventory(answer questions)
        if (time == ConfigData.getAnswerTime())
            player.openInventory(gui);

        // If player time out
        if (time <= 0){
            // Clears the counters, records a warning and ends the fishing session through the
            // player's data before the kick.
            time = 0;
            random = 0;
            Common.getMain().playerData.get(player.getUniqueId()).addWarn();
            Common.getMain().playerData.get(player.getUniqueId()).stopFishing();
            player.kickPlayer("Times Out \n You not answer the verification");
        }
    }
}
