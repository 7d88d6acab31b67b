/*
 * Holds one player's anti-autofishing state: warnings and a punishment end time kept across
 * sessions, plus per-session fishing, verification and key values. startFishing draws a key,
 * starts a FishingTimer and records where the player stood; stopFishing cancels that timer and
 * resets the session values. Warnings build up through addWarn until the configured count sets a
 * punishment lasting the configured number of days.
 */
package quanenia.mc.aaf.models;

import java.util.Date;
import java.util.UUID;

import quanenia.mc.aaf.ConfigData;
import quanenia.mc.aaf.utils.Common;
import quanenia.mc.aaf.utils.Verification;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerData {

    /**
     * Stays 0 when built from the uuid alone; PlayerDataDB inserts a row for such data and
     * otherwise updates by uuid.
     */
    private int id;
    private boolean fishingState;
    private boolean verificationState;
    private boolean answer;
    private Location loc;
    private int warn; //Warning Count
    private Date punishment;
    private UUID uuid;
    /**
     * Non-null only between startFishing and stopFishing.
     */
    private FishingTimer timer;
    private int key;
    
    public PlayerData(UUID uuid){
        this.uuid = uuid;
    }
    public PlayerData(int id,UUID uuid) {
        this.id = id;
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public boolean getVerificationState() {
        return verificationState;
    }

    public void setVerificationState(boolean state) {
        this.verificationState = state;
    }

    public String getUuid() {
        return uuid.toString();
    }

    public boolean getFishingState() {
        return fishingState;
    }

    public boolean getAnswer() {
        return answer;
    }

    public Location getLoc() {
        return loc;
    }

    public int getWarn() {
        return warn;
    }

    public Player getPlayer(){
        return Bukkit.getServer().getPlayer(uuid);
    }

    /**
     * Does nothing while punishment is off; once the count reaches the configured limit, every
     * further warning restarts the punishment from now.
     */
    public void addWarn() {
        if(!ConfigData.getPunishmentActive()){
            return;
        }
        this.warn++;
        if(this.warn>=ConfigData.getPunishmentWarn()){
            setPunishment();
        }
    
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }
    public void setFishingState(boolean fishingState) {
        this.fishingState = fishingState;
    }

    public boolean checkTimer(){
        if(this.timer != null){
            return true;
        }
        return false;
    }

    public void setKey(){
        key = Verification.set();
    }

    public int getKey(){
        return key;
    }

    /**
     * The player must be online; the timer's first run is 20 ticks later and then every 20 ticks,
     * one second each at the normal tick rate.
     */
    public void startFishing(){
        setKey();
        timer = new FishingTimer(getPlayer(), key);
        timer.runTaskTimer(Common.getMain(), 20, 20);
        answer = false;
        fishingState = true;
        loc = getPlayer().getLocation();
    }

    /**
     * Needs a running timer, since it is cancelled without a check.
     */
    public void stopFishing(){
        timer.cancel();
        timer = null;
        answer = true;
        fishingState = false;
        verificationState = false;
        key = 0;
    }

    /**
     * Gives 0 when no punishment is active, so an expired end time reads the same as none.
     */
    public long getPunishment(){
        if(!checkPunishment()){
            return 0L;
        }
        return punishment.getTime();
    }

    public void setWarn(int warn){
        this.warn = warn;
    }

    public void setPunishment(long time){
        this.punishment = new Date(time);
    }

    public void setPunishment(){
        if(!ConfigData.getPunishmentActive()){
            return;
        }
        // 86400000 ms is one day, so a duration of 3 puts the end 259200000 ms from now.
        long time = new Date().getTime() + (86400000L*ConfigData.getPunishmentDuration());
        this.punishment = new Date(time);
    }

    public boolean checkPunishment(){
        Date date = new Date(); //Now
        if(this.punishment == null){
            return false;
        }
        // A punishment ending exactly now still counts as active.
        if(this.punishment.getTime() < date.getTime()){
            return false;
        }
        return true;
    }


    public void clearPunishment(){
        this.punishment = null;
        this.warn = 0;
    }

    
}
