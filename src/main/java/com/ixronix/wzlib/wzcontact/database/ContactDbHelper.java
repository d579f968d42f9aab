/*
 * Creates and migrates the contact database schema through Android's SQLiteOpenHelper. The SQL for
 * each table is held in fields, and applyUpgradeStep maps a version number to the statements for
 * that version. onCreate builds the base tables and then replays every step from 1 to the helper's
 * version, while onUpgrade replays only the steps after the stored version. A schema change
 * therefore goes in a new step number, matched by a higher version passed to the constructor.
 */
package com.ixronix.wzlib.wzcontact.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ContactDbHelper extends SQLiteOpenHelper {
    /**
     * Kept so that onCreate knows how many upgrade steps to replay.
     */
    int version;
    private String assistantIconTableSql = "create table Tb_AssistantIcon( id integer primary key autoincrement, tzbm varchar(10),tzmc varchar(20),plsx varchar(10),dqzt varchar(10),url varchar(100) ) ";
    private String assistantTableSql = "create table Tb_Assistant( id integer primary key autoincrement, dmbh varchar(10),dmnr varchar(20),plsx varchar(10),dqzt varchar(10),bz varchar(100) ) ";
    private String chatGroupTableSql = "create table TB_ChatGroupRecord (ID integer primary key autoincrement, GroupName varchar(40), Name varchar(20), Text varchar(1000), DateTime datetime, IsMsgType integer, SuccessSend integer, IsRead integer )";
    private String chatTableSql = "create table TB_ChatRecord (ID integer primary key autoincrement, Name varchar(20), Text varchar(1000), DateTime datetime, IsMsgType integer, SuccessSend integer, IsRead integer )";
    private String favoriteTableSql = "create table t_sc( CH text, SC text ) ";
    private String bookTableSql = "create table tb_book (id integer primary key autoincrement, Name varchar(50), Describe varchar(50), LocalPath varchar(50), OnlinePath varchar(50), IsDownload varchar(2) )";
    private String groupTableSql = "create table t_fzxx (_id integer primary key autoincrement, name integer )";
    private String localContactsTableSql = "create table t_localcontacts (_id integer primary key , LID integer, HASPHONE text, NAME text, PHONENUMBER text,  PHONETYPE text  )";
    private String personImageTableSql = "create table t_ryxx_image( ID integer primary key autoincrement, userid text,usernickname text,userdescription text,userhead text,ishavehead varchar(2) ) ";
    private String personTableSql = "create table t_ryxx (_id integer primary key autoincrement, JGBM text, JTBM text, DH text not null, JTMC text , QY text , BMMC text , XM text not null, QP text not null, JP text not null, CH text not null, SJLX text , ZJ text , CZ text , EMAIL text , QQ text )";
    private String visitTableSql = "create table t_tzxx (_id integer primary key autoincrement, AID integer, TZLX text , BT text , NR text , CZSJ text , DQZT text IsRead integer)";
    private String roomTableSql = "create table tb_RoomData ( Jid varchar(50) primary key, PassWord varchar(50), Title varchar(50), Des text  ) ";
    private String branchTableSql = "create table bmmc_table ( id integer primary key autoincrement, name text, level varchar(10), qy text, parent_name text, all_name text, is_node varchar(10) )";

    public ContactDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.version = version;
    }

    /**
     * Steps with no case, such as 1 or any number above 8, do nothing.
     */
    void applyUpgradeStep(int step, SQLiteDatabase db) {
        switch (step) {
            default:
                return;
            case 2:
                // Adds IsRead with a default of 0, then marks every existing row as 1.
                db.execSQL("Alter Table t_tzxx Add Column IsRead integer default 0");
                db.execSQL("Update   t_tzxx set IsRead = 1");
                return;
            // Step 3 creates five tables at once, including t_sc, which ContactDao uses for
            // favorites.
            case 3:
                db.execSQL(this.chatTableSql);
                db.execSQL(this.chatGroupTableSql);
                db.execSQL(this.bookTableSql);
                db.execSQL(this.localContactsTableSql);
                db.execSQL(this.favoriteTableSql);
                Log.v("favorite", this.bookTableSql);
                return;
            case 4:
                db.execSQL("Alter Table TB_ChatGroupRecord Add Column GroupId varchar(10)");
                return;
            case 5:
                db.execSQL(this.assistantTableSql);
                db.execSQL(this.assistantIconTableSql);
                return;
            case 6:
                db.execSQL(this.personImageTableSql);
                return;
            case 7:
                Log.v("roomdate", this.roomTableSql);
                db.execSQL(this.roomTableSql);
                return;
            case 8:
                Log.v("bmmc_table", this.branchTableSql);
                db.execSQL(this.branchTableSql);
                return;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any SQLiteException is only logged, so a failing statement stops the remaining steps and
        // leaves a partial schema.
        try {
            db.execSQL(this.personTableSql);
            db.execSQL(this.visitTableSql);
            db.execSQL(this.groupTableSql);
            Log.v("favorite1", this.favoriteTableSql);
            // Steps start at 1, so with version 8 this runs steps 1 through 8 after the base
            // tables.
            for (int i = 1; i <= this.version; i++)
                applyUpgradeStep(i, db);
        } catch (SQLiteException e) {
            Log.v("Create table exception", e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs steps oldVersion+1 through newVersion in order; for example, going from 5 to 8
        // applies 6, 7 and 8. Exceptions are not caught here, so a failing step propagates out of
        // the upgrade.
        for (int i = oldVersion; i < newVersion; i++)
            applyUpgradeStep(i + 1, db);
    }
}
