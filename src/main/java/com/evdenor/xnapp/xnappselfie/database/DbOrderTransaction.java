package com.evdenor.xnapp.xnappselfie.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;

import java.util.ArrayList;

/**
 * Order-taking queries over the app's database.
 */
public class DbOrderTransaction {

    public static Context mContext;
    public static SQLiteDatabase database;

    /** Opens the database once for the given application context. */
    public static void openDatabase(Context context) {
        if (mContext != context || !database.isOpen()) {
            mContext = context;
            database = new DatabaseHelper(context).getWritableDatabase();
        }
    }

    /**
     * The "All" row, then the distributor's sub-categories under the given node whose name holds
     * the search text. The level, the condition and the mode are kept as the callers pass them.
     */
    public static Cursor getHierarchyList(int iDistributorId, int iHierarchyLevel, String strParentHierarchyCode, String strSearchText, String strCondition, int iHierarchyMode) {
        try {
            String strLike = toLikeArgument(strSearchText);
            String strAll = mContext.getString(R.string.LblText_All);
            return database.rawQuery("SELECT 0 AS Sort_Order, '' AS Hierarchy_Code, '' AS Parent_Hierarchy_Code, ? AS Hierarchy_Name, ? AS Hierarchy_NameA"
                            + " UNION ALL SELECT 1, Hierarchy_Code, Parent_Hierarchy_Code, Hierarchy_Name, Hierarchy_NameA FROM OrderHierarchy"
                            + " WHERE Distributor_Id = ? AND Parent_Hierarchy_Code = ? AND (Hierarchy_Name LIKE ? OR Hierarchy_NameA LIKE ?)"
                            + " ORDER BY Sort_Order, Hierarchy_Name",
                    new String[]{strAll, strAll, String.valueOf(iDistributorId), strParentHierarchyCode, strLike, strLike});
        } catch (Exception ex) {
            XnappLog.logException("getHierarchyList", ex, "DbOrderTransaction");
            return null;
        }
    }

    /** The full code and name of the distributor's hierarchy nodes at the given level. */
    public static Cursor getFilterHierarchy(int iDistributorId, int iHierarchyLevel) {
        return database.rawQuery("SELECT Parent_Hierarchy_Code || Hierarchy_Code, Hierarchy_Name FROM OrderHierarchy WHERE Distributor_Id = ? AND Hierarchy_Level = ? ORDER BY Hierarchy_Name",
                new String[]{String.valueOf(iDistributorId), String.valueOf(iHierarchyLevel)});
    }

    /**
     * The promotions of the tag group (all when no code is given) whose description holds the
     * search text and, with a selection (comma-separated hierarchy codes), that fall under one of
     * its codes.
     */
    public static Cursor getPromotionList(String strTagGroupCode, String strSearchText, String strSelection) {
        StringBuilder sbWhere = new StringBuilder("Promotion_Description LIKE ?");
        ArrayList<String> arrArgs = new ArrayList<>();
        arrArgs.add(toLikeArgument(strSearchText));
        if (strTagGroupCode != null && !strTagGroupCode.isEmpty()) {
            sbWhere.append(" AND Tag_Group_Code = ?");
            arrArgs.add(strTagGroupCode);
        }
        if (strSelection != null && !strSelection.isEmpty()) {
            sbWhere.append(" AND (0");
            for (String strCode : strSelection.split(",")) {
                sbWhere.append(" OR substr(Hierarchy_Code, 1, length(?)) = ?");
                arrArgs.add(strCode);
                arrArgs.add(strCode);
            }
            sbWhere.append(")");
        }
        return database.rawQuery("SELECT Promotion_Description FROM Promotion WHERE " + sbWhere + " ORDER BY Promotion_Description", arrArgs.toArray(new String[0]));
    }

    /** The callers double apostrophes for SQL built as text; the text is bound, so they are undone. */
    private static String toLikeArgument(String strSearchText) {
        return "%" + strSearchText.replace("''", "'") + "%";
    }

    /** The names of the products under the given hierarchy code. */
    public static Cursor getProductList(String strHierarchyCode) {
        return database.rawQuery("SELECT Product_Name FROM Product WHERE substr(Hierarchy_Code, 1, length(?)) = ? ORDER BY Product_Name",
                new String[]{strHierarchyCode, strHierarchyCode});
    }
}
