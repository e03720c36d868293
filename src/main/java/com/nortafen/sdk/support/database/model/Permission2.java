/*
 * Holds one access permission of a lock: grantee and grantor ids, names and usernames, plus its
 * start, end and validity strings. readPermission copies one cursor row into the constructor, and
 * loadPermissions collects every permission row for a given lock id. Through the Property
 * interface each permission exposes its id as key and its grantee id as value.
 */
package com.nortafen.sdk.support.database.model;

import com.nortafen.sdk.support.persistence.Property;
import com.nortafen.sdk.support.persistence.SecureDatabase;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.sqlcipher.Cursor;

public class Permission2 implements Property {
    private String id;
    private String grantorFirstName;
    private String grantorLastName;
    private String granteeFirstName;
    private String granteeLastName;
    private String name;
    private String type;
    private String status;
    /**
     * Start, end and validity values stay as the raw column text and are never parsed here.
     */
    private String  start, end;
    private String  expiry, validFrom, validTo;

    private String granteeId, grantorId;
    private String granteeUsername, grantorUsername;

    /**
     * The only field stored in parsed form.
     */
    private UUID lockId;

    /**
     * lockId must be a UUID string. UUID.fromString throws IllegalArgumentException on malformed
     * text and NullPointerException on null, so one such row stops the whole load. Note that
     * validTo comes before validFrom in the parameter list.
     */
    public Permission2(String id, String lockId, String name, String type, String status,

                       String granteeId,
                       String granteeFirstName,
                       String granteeLastName,
                       String granteeUsername,


                       String grantorId,
                       String grantorFirstName,
                       String grantorLastName,
                       String grantorUsername,

                       String start,
                       String end,
                       String  validTo,
                       String  validFrom,
                       String  expiry

    ) {
        this.id = id;
        this.lockId = UUID.fromString(lockId);
        this.type = type;
        this.granteeId = granteeId;

        this.name = name;
        this.status = status;
        this.granteeUsername = granteeUsername;
        this.granteeFirstName = granteeFirstName;
        this.granteeLastName = granteeLastName;

        this.grantorId = grantorId;
        this.grantorFirstName = grantorFirstName;
        this.grantorLastName = grantorLastName;
        this.grantorUsername = grantorUsername;

        this.start = start;
        this.end = end;
        this.validTo = validTo;
        this.validFrom = validFrom;
        this.expiry = expiry;
    }

    /**
     * Reads the cursor's current row, so the caller positions it. Arguments are passed in the
     * constructor's order, validTo ahead of validFrom, so reordering either side swaps the two
     * dates.
     */
    public static Permission2 readPermission(Cursor cursor) {
        String id  = cursor.getString(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String lockId = cursor.getString(cursor.getColumnIndex("lock_id"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String status = cursor.getString(cursor.getColumnIndex("status"));


        String granteeId = cursor.getString(cursor.getColumnIndex("grantee_id"));
        String granteeFirstName = cursor.getString(cursor.getColumnIndex("grantee_firstname"));
        String granteeLastName = cursor.getString(cursor.getColumnIndex("grantee_lastname"));
        String granteeUsername = cursor.getString(cursor.getColumnIndex("grantee_username"));


        String grantorId = cursor.getString(cursor.getColumnIndex("grantor_id"));
        String grantorFirstName = cursor.getString(cursor.getColumnIndex("grantor_firstname"));
        String grantorLastName = cursor.getString(cursor.getColumnIndex("grantor_lastname"));
        String grantorUsername = cursor.getString(cursor.getColumnIndex("grantor_username"));

        String start = cursor.getString(cursor.getColumnIndex("start"));
        String end = cursor.getString(cursor.getColumnIndex("end"));
        String validTo = cursor.getString(cursor.getColumnIndex("validTo"));
        String validFrom = cursor.getString(cursor.getColumnIndex("validFrom"));
        String expiry = cursor.getString(cursor.getColumnIndex("expiry"));

        return new Permission2( id,  lockId,  name,  type, status,

                         granteeId,  granteeFirstName,  granteeLastName,  granteeUsername,


                         grantorId,  grantorFirstName,  grantorLastName,  grantorUsername,

                         start, end, validTo, validFrom,
                         expiry);
    }




    /**
     * Package-private helper used while locks are loaded. A null lock_id becomes the text "null"
     * through String.valueOf. A null cursor gives an empty set.
     */
    static Set<Property> loadPermissions(SecureDatabase db, String lock_id) {
        // quotes are doubled so the id stays inside the SQL string literal
        Cursor cursor = db.query("permissions",null, "lock_id='"+String.valueOf(lock_id).replace("'", "''")+"'");
        // Permission2 does not override equals or hashCode, so the set compares by identity and
        // keeps every row, even rows with the same id.
        Set<Property> permissions = new HashSet<>();
		if(cursor != null) {
			int n = cursor.getCount();
			for (int i = 0; i < n; i++) {
				cursor.moveToPosition(i);

                permissions.add(readPermission(cursor));
            }
			cursor.close();
		}

		return permissions;
    }


    /**
     * The permission's own row id.
     */
    @Override
    public String getKey() {
        return id;
    }

    /**
     * The grantee's id, not a name or username.
     */
    @Override
    public String getValue() {
        return granteeId;
    }
}
