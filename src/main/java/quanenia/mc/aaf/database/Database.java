/*
 * Stores each player's punishment and warning counts in an SQLite file under the plugin folder.
 * setupDB must run before saveData: it opens one connection so the driver creates the file and
 * logs its name, then creates the punishment table if it is absent. Each method opens its own
 * connection through getConnection and closes it before returning, so no connection is held
 * between calls. saveData writes by player UUID: it looks for an existing row, then inserts or
 * updates.
 */
package quanenia.mc.aaf.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Database {

    /**
     * The relative path resolves against the server's working directory, and SQLite creates the
     * file on first connect only if the antiautofishing folder already exists.
     */
    private static String url = "jdbc:sqlite:plugins/antiautofishing/playerData.db";

    // Set database when the plugin first run
    public static void setupDB(){
        createDb();
        createTable();
    }

    // Create a jdbc sqlite connection to the database
    public static Connection getConnection(){
        // Stays null when the driver cannot connect; the error is only printed, so callers get
        // null back and must check it, as createDb does.
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(url);
        } catch (SQLException e){
            e.printStackTrace();
        }
        return conn;
    }

    // Create Database name playerData
    private static void createDb(){
        try {
            Connection conn = getConnection();
            if (conn != null){
                DatabaseMetaData meta = conn.getMetaData();
                System.out.println("[AAF] : Database set " + meta.getDriverName());
                conn.close();
            }
        } catch (SQLException e){
            System.out.println("[AAF] : Database Error [ " + e.getMessage() + " ]");
        }

    }

    // Create Table name punishment
    private static void createTable(){
        // The integer primary key lets SQLite assign id on insert; userid holds the UUID string
        // that saveData matches on, and pun receives a long from saveData.
        String sql = "CREATE TABLE IF NOT EXISTS punishment (" +
                "id integer PRIMARY KEY," +
                "nickname text NOT NULL," +
                "userid text NOT NULL," +
                "pun integer, " +
                "warn integer" +
                ");";
        try {
            Connection conn = getConnection();
            Statement stmt = conn.createStatement();
            stmt.execute(sql);
            stmt.close();
            conn.close();
        }catch (SQLException e){
            System.out.println("[AAF] : Table Error [ " + e.getMessage() + " ]");
        }
    }


    // Save or update player data
    public static void saveData(UUID userId, int warn, long punishment){
        String sql = "SELECT * FROM punishment WHERE userid=?";
        String name;
        // The nickname is only written when a row is inserted; an update leaves the name from the
        // first save untouched.
        Player player = Bukkit.getPlayer(userId);
        if (player == null){
            System.out.println("tes her");
            name = Bukkit.getOfflinePlayer(userId).getName();
        }
        else name = player.getDisplayName();
        try{
            Connection conn = getConnection();
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, userId.toString());
            ResultSet rs = stmt.executeQuery();

            // isBeforeFirst is false when the query returned no rows, so an unknown UUID gets a
            // new row and a known one is updated in place.
            if (!rs.isBeforeFirst()){
                stmt.close();
                stmt = conn.prepareStatement("INSERT INTO punishment(nickname,userid,pun,warn) VALUES(?,?,?,?)");
                stmt.setString(1,name);
                stmt.setString(2,userId.toString());
                stmt.setLong(3,punishment);
                stmt.setInt(4,warn);
                stmt.executeUpdate();
            }
            else {
                stmt.close();
                // Overwrites warn and pun with the passed values instead of adding to them, so
                // callers must pass running totals.
                stmt = conn.prepareStatement("UPDATE punishment SET warn=? , pun=? where userid=?");
                stmt.setInt(1,warn);
                stmt.setLong(2,punishment);
                stmt.setString(3,userId.toString());
                stmt.executeUpdate();
            }

            rs.close();
            stmt.close();
            conn.close();
        } catch (SQLException e){
            System.out.println("[AAF] : Save Database Error [ " + e.getMessage() + " ]");
        }
    }
}
