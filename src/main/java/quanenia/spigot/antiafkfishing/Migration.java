/*
 * Copies player records from the SQLite file aaf.db into PlayerManager, passing each row's uuid,
 * warn and punishment values. The constructor must open the connection before migrating, because
 * both steps share the conn field and migration does nothing while it is null. The database file
 * is deleted only if the player folder holds at least as many files as rows read.
 */
package quanenia.spigot.antiafkfishing;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import quanenia.spigot.antiafkfishing.player.PlayerManager;

public class Migration {

    /**
     * Relative JDBC path, resolved against the process working directory rather than the data
     * folder checked below.
     */
    private static String url =  "jdbc:sqlite:plugins/antiautofishing/aaf.db";
    private Connection conn = null;

    public Migration() {
        setConnection();
        migrationState();
    }

    private void setConnection() {
        File db = new File(AntiAfkFishing.getInstance().getDataFolder(),"aaf.db");
        // A missing file leaves conn null, so migrationState does nothing.
        if (!db.exists()) {conn = null;return;}
        try {
            conn = DriverManager.getConnection(url);
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conn = null;
        }
    }

    private void migrationState() {
        File db = new File(AntiAfkFishing.getInstance().getDataFolder(), "aaf.db");
        if (!db.exists()) {
            conn = null;
            return;
        }
        String sql = "SELECT * FROM playerData";
        try {
            if (conn != null && !conn.isClosed()){
                Statement stmt = conn.createStatement();
                ResultSet rs = stmt.executeQuery(sql);
                int count = 0;
                while (rs.next()) {
                    count++;
                    // A malformed uuid throws here and jumps to the catch, which keeps aaf.db
                    // while rows read earlier stay registered.
                    UUID key = UUID.fromString(rs.getString("uuid"));
                    PlayerManager.getInstance().registerMigration(key,rs.getInt("warn"),rs.getLong("punishment"));
                }
                // the old database is only removed once every row has a matching player file
                File folder = new File(AntiAfkFishing.getInstance().getDataFolder(), File.separator + "player");
                // Closes the connection and keeps aaf.db.
                if (!folder.exists()) {conn.close();return;}
                // Other players' files may sit beside the migrated ones, so only fewer files than
                // rows shows that some were not written.
                if (folder.listFiles().length < count) throw new Exception("some data not migrate");
                conn.close();
                if (conn == null || conn.isClosed()) {
                    db.delete();
                }
                System.out.println("[AAF] : Migration Success");
            }
        } catch (Exception ex) {
            try {
                // conn is non-null here, since every call that can throw sits behind the null
                // check.
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            System.out.println("[AAF] : Migration ERROR:  [ " + ex.getMessage()+" ]");
        }
    }
}
