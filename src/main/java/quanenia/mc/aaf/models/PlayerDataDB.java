package quanenia.mc.aaf.models;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import quanenia.mc.aaf.Database;

public class PlayerDataDB extends Database {

    private HashMap<UUID, PlayerData> playerData;

    

    public PlayerDataDB(){
        playerData = new HashMap<UUID, PlayerData>();
    }



    /**
     * Fills and returns the same map on every call. After an SQLException, whatever rows were read
     * before it are still returned.
     */
    public HashMap<UUID, PlayerData> getAllPlayerData() {
        String sql = "SELECT * FROM playerData";
        try {
            ResultSet rs = query(sql);
            while (rs.next()) {
                UUID key = UUID.fromString(rs.getString("uuid"));
                PlayerData player = new PlayerData(Integer.parseInt(rs.getString("id")),key);
                player.setWarn(Integer.parseInt(rs.getString("warn")));
                // A stored 0 becomes the epoch, which is already past, so checkPunishment reports
                // no punishment.
                player.setPunishment(rs.getLong("punishment"));

                playerData.put(key, player);
            }
            // query left the statement and its connection open; closing the connection ends both.
            Connection conn = rs.getStatement().getConnection();
            rs.close();
            conn.close();
         
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("[AAF] : Get Data Error [ "+e.getMessage()+" ]");
        }
        return playerData;
    }


    /**
     * Rows are chosen by id, with id 0 inserted and any other id updated by uuid. An insert takes
     * the uuid kept in the data, so the player may be offline.
     */
    public void saveToDB(Map<UUID,PlayerData> saveData){
        if(saveData.isEmpty()){
            return;
        }
        String insert = "INSERT INTO playerData(uuid,warn,punishment) VALUES(?,?,?)";
        String update = "UPDATE playerData SET warn=? , punishment=? where uuid=?";
        try {
            PreparedStatement insertQ = prepQuery(insert);
            PreparedStatement updateQ = prepQuery(update);
            for(UUID key : saveData.keySet()){
                if(saveData.get(key).getId() != 0){
                updateQ.setInt(1, saveData.get(key).getWarn());
                // An expired punishment is written as 0.
                updateQ.setLong(2, saveData.get(key).getPunishment());
                updateQ.setString(3, saveData.get(key).getUuid());
                updateQ.executeUpdate();
                }
                else{
                    insertQ.setString(1, saveData.get(key).getUuid());
                    insertQ.setInt(2, saveData.get(key).getWarn());
                    insertQ.setLong(3, saveData.get(key).getPunishment());
                    insertQ.executeUpdate();
                }
            }
            // Each statement has its own connection from prepQuery; closing it ends the statement.
            insertQ.getConnection().close();
            updateQ.getConnection().close();
         
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("[AAF] : Get Data Error [ "+e.getMessage()+" ]");
        }
    }
    
}
