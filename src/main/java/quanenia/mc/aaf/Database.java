/*
 * Wraps the SQLite file that holds player records. Constructing it opens one connection to log the
 * driver name, and connecting also creates the file if it is absent. It then runs CREATE TABLE IF
 * NOT EXISTS, so building it again is harmless. Other classes in the package and subclasses get a
 * fresh connection from each call to getConnection, query or prepQuery.
 */
package quanenia.mc.aaf;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Database {
	private static String url = "jdbc:sqlite:plugins/antiautofishing/aaf.db";
	
	public Database() {
		createDb();
		String tablePlayer = "CREATE TABLE IF NOT EXISTS playerData (id integer PRIMARY KEY,uuid text NOT NULL,warn integer, punishment int);";
		createTable(tablePlayer);
	}
	
	/**
	 * Prints the stack trace and returns null when the driver cannot connect; only createDb tests
	 * for null.
	 */
	protected Connection getConnection() {
		Connection conn = null;
		try {
			conn = DriverManager.getConnection(url);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conn;
	}
	/**
	 * Opens its own connection and leaves it open, because the returned ResultSet still depends on
	 * it.
	 */
	protected ResultSet query(String sql) throws SQLException {
		Statement stmt = getConnection().createStatement();
		return stmt.executeQuery(sql);
	}
	protected PreparedStatement prepQuery(String sql) throws SQLException {
		return getConnection().prepareStatement(sql);
	}
	
	private void createDb() {
		try {
			Connection conn = getConnection();
			if(conn != null) {
				DatabaseMetaData meta = conn.getMetaData();
				System.out.println("[AAF] : Database set " + meta.getDriverName());
				conn.close();
			}
		} catch (SQLException e) {
			System.out.println("[AAF] : Database Error [ " + e.getMessage() +" ]");
		}
	}
	/**
	 * Errors are logged with the message only and do not stop plugin start-up.
	 */
	private void createTable(String sql) {
		try {
			Connection conn = getConnection();
			Statement stmt = conn.createStatement();
			stmt.execute(sql);
			stmt.close();
			conn.close();
		} catch (SQLException e) {
			System.out.println("[AAF] : Table Error [ " + e.getMessage() +" ]");
		}
	}
}
