/*
 * Runs once per scheduler period for one fishing player, counting the remaining seconds down from
 * the fishing time plus the answer time. Along the way it warns 30 seconds before the prompt and
 * shows a 4-to-1 title countdown. It may disable the check if the player walked away without a
 * rod. It then shows the verification key on hover and finally kicks the player with a warning
 * when the count reaches zero. Each step reads or changes the PlayerData the main plugin holds for
 * this player.
 */
package quanenia.mc.aaf.models;

import quanenia.mc.aaf.ConfigData;
import quanenia.mc.aaf.utils.Common;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_14_R1.IChatBaseComponent;
import net.minecraft.server.v1_14_R1.PacketPlayOutTitle;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FishingTimer extends BukkitRunnable{
    private Player player;
    /**
     * Verification number the player must type back; it is shown only in the hover text.
     */
    private int key;
    /**
     * Seconds left; starts one above the sum so the first run, which decrements first, sees
     * exactly the sum.
     */
    private int time;
    private PacketPlayOutTitle packet;
    /**
     * Value of time when the player was first seen not fishing and holding no rod; 0 means not yet
     * recorded.
     */
    private int delay;
    /**
     * Random value from 0 to 10, taken together with delay and mixed into the disable check.
     */
    private int random;
    
    public FishingTimer(Player player,int key) {
        this.player = player;
        this.key = key;
        this.time = (ConfigData.getAnswerTime()+ConfigData.getFishingTime())+1;
        this.delay = 0;
        this.random = 0;
    }

    private static int randomNumb(int base,int range) {
        return (int) Math.round(Math.random() * range + base);
    }

    @Override
    public void run() {
        // Example with answer time 20 and fishing time 60: time is 81 before the first run and 80
        // during it, the countdown shows at 24 to 21, the prompt at 20 and the kick at 0.
        time--;

        // Remember when the player stopped fishing and holds no rod
        if ((this.random == 0) && (this.delay == 0) && !Common.getMain().playerData.get(player.getUniqueId()).getFishingState()){

            if((player.getInventory().getItemInMainHand().getType() != Material.FISHING_ROD) && (player.getInventory().getItemInOffHand().getType() != Material.FISHING_ROD)){
                this.delay = time;
                this.random = randomNumb(0, 10);
            }
        }



        // Only reached when the fishing time is at least 30, since time never exceeds the sum.
        if(time == (ConfigData.getAnswerTime()+30)){
            Common.sendMessage(player, "&aVerification begin in &c30&as");
        }

        // Shows 4, 3, 2, 1 as titles in the seconds just before the prompt; a TITLE packet carries
        // only the text, so the timings go first in their own packet.
        if(time < ConfigData.getAnswerTime()+5 && time > ConfigData.getAnswerTime()){
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(10, 5, 10));
            packet = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a(Integer.toString(time-ConfigData.getAnswerTime())), 10, 5, 10);
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
        }

        //Disables when the player is no longer fishing
        if( (!Common.getMain().playerData.get(player.getUniqueId()).getLoc().equals(player.getLocation())) && (player.getInventory().getItemInMainHand().getType() != Material.FISHING_ROD) && (player.getInventory().getItemInOffHand().getType() != Material.FISHING_ROD) ){
            // Disabling happens only while time is at or above the answer time and the player is
            // not flagged as fishing, and only when the delay minus the mixed value is divisible
            // by the time left; stopFishing cancels this task, so no kick follows.
            if((time>=ConfigData.getAnswerTime()) && ( ( this.delay-((ConfigData.getAnswerTime()+ConfigData.getFishingTime()-delay+random)%50))%time == 0) && !Common.getMain().playerData.get(player.getUniqueId()).getFishingState()){
            Common.sendMessage(player,"&cDisabled, you are not fishing now.");
            this.time = 0;
            this.random = 0;
            Common.getMain().playerData.get(player.getUniqueId()).stopFishing();
            return;
            }
        }


        //Shows the verification prompt when the answer time begins
        if(time == ConfigData.getAnswerTime()){
            // Marks the player as being verified; stopFishing clears it again.
            Common.getMain().playerData.get(player.getUniqueId()).setVerificationState(true);
            TextComponent prefixKey = new TextComponent(Common.colorchat(ConfigData.getPrefix()+" : &bVerification &a-> "));
            TextComponent keys = new TextComponent("Click me");

            StringBuilder hoverKeys = new StringBuilder();
            hoverKeys.append("Rewrite this : ");
            hoverKeys.append(key);
            

            keys.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT , new ComponentBuilder(hoverKeys.toString()).create() ));
            prefixKey.addExtra(keys);

            player.sendMessage("");
            player.spigot().sendMessage(prefixKey);
            player.sendMessage("");
        }

        // Reached when no answer ended the task first, about the answer time in seconds after the
        // prompt; adding the warning before stopFishing lets addWarn set a punishment, and the
        // kick comes last.
        if(time<=0){
            this.time = 0;
            this.random = 0;
            Common.getMain().playerData.get(player.getUniqueId()).addWarn();
            Common.getMain().playerData.get(player.getUniqueId()).stopFishing();
            player.kickPlayer("Times Out \n You not answer the verification");
        }


    }






}
