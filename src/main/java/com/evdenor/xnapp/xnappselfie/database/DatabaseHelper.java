package com.evdenor.xnapp.xnappselfie.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database and makes its tables on first use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "XnappSelfie.db";

    /**
     * The product hierarchy (a code is the parent's code with the node's own code appended), the
     * products under it, and the promotions with their tag group and the hierarchy code they fall under.
     */
    public static final String[] SCHEMA = {
            "CREATE TABLE OrderHierarchy (Distributor_Id INTEGER, Hierarchy_Level INTEGER, Parent_Hierarchy_Code TEXT, Hierarchy_Code TEXT, Hierarchy_Name TEXT, Hierarchy_NameA TEXT)",
            "CREATE TABLE Product (Product_Name TEXT, Hierarchy_Code TEXT)",
            "CREATE TABLE Promotion (Promotion_Description TEXT, Tag_Group_Code TEXT, Hierarchy_Code TEXT)"
    };

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String strStatement : SCHEMA) {
            db.execSQL(strStatement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
